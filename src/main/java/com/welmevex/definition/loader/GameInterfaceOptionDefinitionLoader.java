/*
 * Binds the generic JSON definition loader to option menu definitions and their option menu
 * parameter type; loading is inherited unchanged, the constructor only forwarding Gson.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.definition.parameter.GameInterfaceOptionMenuDefinitionParameter;

public class GameInterfaceOptionDefinitionLoader extends JSONDefinitionLoader<GameInterfaceOptionMenuDefinition, GameInterfaceOptionMenuDefinitionParameter> {
    public GameInterfaceOptionDefinitionLoader(Gson gson) {
        super(gson);
    }
}
