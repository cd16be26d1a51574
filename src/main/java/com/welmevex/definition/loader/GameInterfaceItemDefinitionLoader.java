/*
 * Binds the generic JSON definition loader to interface item definitions and their parameter type;
 * loading is fully inherited, the constructor only passing Gson to the superclass.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.interfaces.widgets.item.GameInterfaceItemDefinition;
import com.welmevex.definition.parameter.GameInterfaceItemDefinitionParameter;

public class GameInterfaceItemDefinitionLoader extends JSONDefinitionLoader<GameInterfaceItemDefinition, GameInterfaceItemDefinitionParameter> {
    public GameInterfaceItemDefinitionLoader(Gson gson) {
        super(gson);
    }
}
