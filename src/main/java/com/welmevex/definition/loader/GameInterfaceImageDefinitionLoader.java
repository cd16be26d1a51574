/*
 * Binds the generic JSON definition loader to interface image definitions and their parameter
 * type; all loading is inherited, and the constructor just forwards the Gson instance.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.interfaces.widgets.image.GameInterfaceImageDefinition;
import com.welmevex.definition.parameter.GameInterfaceImageDefinitionParameter;

public class GameInterfaceImageDefinitionLoader extends JSONDefinitionLoader<GameInterfaceImageDefinition, GameInterfaceImageDefinitionParameter> {
    public GameInterfaceImageDefinitionLoader(Gson gson) {
        super(gson);
    }
}
