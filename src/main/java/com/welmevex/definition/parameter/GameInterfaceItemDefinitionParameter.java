/*
 * Parameter for interface item definitions that carries only its id, paired in the superclass with
 * the INTERFACE_ITEM type.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.item.GameInterfaceItemDefinition;

public class GameInterfaceItemDefinitionParameter extends DefinitionParameter<GameInterfaceItemDefinition> {
    public GameInterfaceItemDefinitionParameter(int id) {
        super(id, DefinitionType.INTERFACE_ITEM);
    }
}
