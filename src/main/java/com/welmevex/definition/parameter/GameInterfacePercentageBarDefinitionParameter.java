/*
 * Parameter for percentage bar definitions that carries only its id, paired in the superclass with
 * the PERCENTAGE_BAR definition type.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.bar.GameInterfacePercentageBarDefinition;

public class GameInterfacePercentageBarDefinitionParameter extends DefinitionParameter<GameInterfacePercentageBarDefinition> {
    public GameInterfacePercentageBarDefinitionParameter(int id) {
        super(id, DefinitionType.PERCENTAGE_BAR);
    }
}
