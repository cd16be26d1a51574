/*
 * Binds the generic JSON definition loader to percentage bar definitions and their parameter type;
 * no loading step is overridden, and the constructor only forwards the given Gson instance.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.interfaces.widgets.bar.GameInterfacePercentageBarDefinition;
import com.welmevex.definition.parameter.GameInterfacePercentageBarDefinitionParameter;

public class GameInterfacePercentageBarDefinitionLoader extends JSONDefinitionLoader<GameInterfacePercentageBarDefinition, GameInterfacePercentageBarDefinitionParameter> {
    public GameInterfacePercentageBarDefinitionLoader(Gson gson) {
        super(gson);
    }
}
