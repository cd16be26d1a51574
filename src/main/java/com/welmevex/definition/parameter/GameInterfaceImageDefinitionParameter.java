/*
 * Parameter for interface image definitions that carries only its id, paired in the superclass
 * with the INTERFACE_IMAGE type.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.image.GameInterfaceImageDefinition;

public class GameInterfaceImageDefinitionParameter extends DefinitionParameter<GameInterfaceImageDefinition> {
    public GameInterfaceImageDefinitionParameter(int id) {
        super(id, DefinitionType.INTERFACE_IMAGE);
    }
}
