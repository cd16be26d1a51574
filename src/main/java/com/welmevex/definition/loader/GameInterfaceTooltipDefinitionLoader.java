/*
 * Binds the generic JSON definition loader to tooltip definitions and their parameter type;
 * nothing is overridden, and the constructor only forwards the given Gson instance upward.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.interfaces.widgets.tooltip.GameInterfaceTooltipDefinition;
import com.welmevex.definition.parameter.GameInterfaceTooltipDefinitionParameter;

public class GameInterfaceTooltipDefinitionLoader extends JSONDefinitionLoader<GameInterfaceTooltipDefinition, GameInterfaceTooltipDefinitionParameter> {
    public GameInterfaceTooltipDefinitionLoader(Gson gson) {
        super(gson);
    }
}
