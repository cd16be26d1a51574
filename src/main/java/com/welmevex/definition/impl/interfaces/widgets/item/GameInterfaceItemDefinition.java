/*
 * Describes an Item widget by the item definition id it shows, stored under "itemDefinitionId".
 * Because the base bounds T by Actor, Item has to be an Actor subtype; dispose frees nothing.
 */
package com.welmevex.definition.impl.interfaces.widgets.item;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.item.Item;

public class GameInterfaceItemDefinition extends GameInterfaceWidgetDefinition<Item> {

    @SerializedName("itemDefinitionId")
    private final int itemDefinitionId;

    public GameInterfaceItemDefinition(int id, int parentInterface, int itemDefinitionId) {
        super(id, parentInterface);
        this.itemDefinitionId = itemDefinitionId;
    }

    public int getItemDefinitionId() {
        return itemDefinitionId;
    }

    @Override
    public void dispose() {
        //no disposable items
    }
}
