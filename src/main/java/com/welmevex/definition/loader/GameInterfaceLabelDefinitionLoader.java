/*
 * Binds the generic JSON definition loader to label definitions and their parameter type; nothing
 * is overridden, and the constructor only hands the Gson instance upward.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.definition.parameter.GameInterfaceLabelDefinitionParameter;

public class GameInterfaceLabelDefinitionLoader extends JSONDefinitionLoader<GameInterfaceLabelDefinition, GameInterfaceLabelDefinitionParameter> {
    public GameInterfaceLabelDefinitionLoader(Gson gson) {
        super(gson);
    }
}
