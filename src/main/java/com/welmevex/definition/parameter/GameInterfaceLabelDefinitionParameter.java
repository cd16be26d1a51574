/*
 * Parameter for label definitions that carries only its id, paired in the superclass with the
 * LABEL definition type.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;

public class GameInterfaceLabelDefinitionParameter extends DefinitionParameter<GameInterfaceLabelDefinition> {
    public GameInterfaceLabelDefinitionParameter(int id) {
        super(id, DefinitionType.LABEL);
    }
}
