/*
 * Parameter for item definitions that passes only its id and the ITEM type to the superclass.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.item.ItemDefinition;

public class ItemDefinitionParameter extends DefinitionParameter<ItemDefinition> {
    public ItemDefinitionParameter(int id) {
        super(id, DefinitionType.ITEM);
    }
}
