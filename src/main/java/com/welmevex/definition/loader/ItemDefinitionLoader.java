/*
 * Binds the generic JSON definition loader to item definitions and their parameter type,
 * inheriting all loading and only forwarding Gson upward.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.item.ItemDefinition;
import com.welmevex.definition.parameter.ItemDefinitionParameter;

public class ItemDefinitionLoader extends JSONDefinitionLoader<ItemDefinition, ItemDefinitionParameter> {
    public ItemDefinitionLoader(Gson gson) {
        super(gson);
    }
}
