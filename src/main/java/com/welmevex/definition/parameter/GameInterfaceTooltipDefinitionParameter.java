/*
 * Parameter for tooltip definitions that carries only its id, paired in the superclass with the
 * TOOLTIP definition type.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.tooltip.GameInterfaceTooltipDefinition;

public class GameInterfaceTooltipDefinitionParameter extends DefinitionParameter<GameInterfaceTooltipDefinition> {
    public GameInterfaceTooltipDefinitionParameter(int id) {
        super(id, DefinitionType.TOOLTIP);
    }
}
