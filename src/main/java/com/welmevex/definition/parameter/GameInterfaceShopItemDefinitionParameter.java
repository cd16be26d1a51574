/*
 * Parameter for shop item definitions that carries only its id, paired in the superclass with the
 * INTERFACE_SHOP_ITEM definition type.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;

public class GameInterfaceShopItemDefinitionParameter extends DefinitionParameter<GameInterfaceShopItemDefinition> {
    public GameInterfaceShopItemDefinitionParameter(int id) {
        super(id, DefinitionType.INTERFACE_SHOP_ITEM);
    }
}
