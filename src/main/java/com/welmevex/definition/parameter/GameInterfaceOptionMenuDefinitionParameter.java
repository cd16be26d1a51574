/*
 * Parameter for option menu definitions that carries only its id, paired in the superclass with
 * the OPTION_MENU definition type.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;

public class GameInterfaceOptionMenuDefinitionParameter extends DefinitionParameter<GameInterfaceOptionMenuDefinition> {
    public GameInterfaceOptionMenuDefinitionParameter(int id) {
        super(id, DefinitionType.OPTION_MENU);
    }
}
