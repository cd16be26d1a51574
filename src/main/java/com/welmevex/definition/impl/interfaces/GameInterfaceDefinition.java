/*
 * Pairs an interface id with a supplier that builds GameInterface instances and a multi flag.
 * Callers obtain interfaces by calling get on the supplier from getGameInterface, so each call may
 * produce a fresh instance.
 */
package com.welmevex.definition.impl.interfaces;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;
import com.welmevex.interfaces.GameInterface;

import java.util.function.Supplier;

public class GameInterfaceDefinition extends AbstractDefinition {

    @SerializedName("gameInterface")
    private final Supplier<GameInterface> gameInterface;

    @SerializedName("multi")
    private final boolean multi;

    public GameInterfaceDefinition(int id, Supplier<GameInterface> gameInterface, boolean multi) {
        super(id);
        this.gameInterface = gameInterface;
        this.multi = multi;
    }

    public boolean isMulti() {
        return multi;
    }

    /**
     * Returns the supplier and not an interface, so nothing is built until the caller invokes it.
     */
    public Supplier<GameInterface> getGameInterface() {
        return gameInterface;
    }

    @Override
    public void dispose() {
    }

}
