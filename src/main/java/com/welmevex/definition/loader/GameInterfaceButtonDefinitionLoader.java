/*
 * Binds the generic JSON definition loader to button definitions and their parameter type, adding
 * no logic; the constructor only forwards the given Gson instance upward.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.interfaces.widgets.button.GameInterfaceButtonDefinition;
import com.welmevex.definition.parameter.GameInterfaceButtonDefinitionParameter;

public class GameInterfaceButtonDefinitionLoader extends JSONDefinitionLoader<GameInterfaceButtonDefinition, GameInterfaceButtonDefinitionParameter> {
    public GameInterfaceButtonDefinitionLoader(Gson gson) {
        super(gson);
    }
}
