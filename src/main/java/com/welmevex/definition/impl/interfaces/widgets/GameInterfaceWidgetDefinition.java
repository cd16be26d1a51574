/*
 * Base for interface widget definitions: on top of the id kept by AbstractDefinition it stores the
 * id of the interface a widget sits in, serialized as "parentInterface".
 */
package com.welmevex.definition.impl.interfaces.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;

public abstract class GameInterfaceWidgetDefinition<T extends Actor> extends AbstractDefinition {

    @SerializedName("parentInterface")
    private final int parentInterface;

    public GameInterfaceWidgetDefinition(int id, int parentInterface) {
        super(id);
        this.parentInterface = parentInterface;
    }

    public int getParentInterface() {
        return parentInterface;
    }
}
