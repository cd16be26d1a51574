/*
 * Binds the generic JSON definition loader to shop item definitions and their parameter type;
 * loading is inherited unchanged and the constructor only passes Gson to the superclass.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.definition.parameter.GameInterfaceShopItemDefinitionParameter;

public class GameInterfaceShopItemDefinitionLoader extends JSONDefinitionLoader<GameInterfaceShopItemDefinition, GameInterfaceShopItemDefinitionParameter> {
    public GameInterfaceShopItemDefinitionLoader(Gson gson) {
        super(gson);
    }
}
