/*
 * Parameter for button definitions that carries only its id, paired in the superclass with the
 * BUTTON definition type.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.button.GameInterfaceButtonDefinition;

public class GameInterfaceButtonDefinitionParameter extends DefinitionParameter<GameInterfaceButtonDefinition> {
    public GameInterfaceButtonDefinitionParameter(int id) {
        super(id, DefinitionType.BUTTON);
    }
}
