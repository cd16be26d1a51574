/*
 * Describes a ShopItemActor as a bundle of references to other definitions: a menu, an item
 * widget, a background image and an amount label, each held as an int id. Only numbers are kept,
 * so it holds no resources and dispose frees nothing.
 */
package com.welmevex.definition.impl.interfaces.widgets.shop_item;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.libgdx.ShopItemActor;

public class GameInterfaceShopItemDefinition extends GameInterfaceWidgetDefinition<ShopItemActor> {

    @SerializedName("menuDefinitionId")
    private final int menuDefinitionId;

    @SerializedName("itemInterfaceDefinitionId")
    private final int itemInterfaceDefinitionId;

    @SerializedName("backgroundImageDefinitionId")
    private final int backgroundImageDefinitionId;

    @SerializedName("amountLabelDefinitionId")
    private final int amountLabelDefinitionId;

    /**
     * The four trailing parameters are all ints, in the order menu, item interface, background
     * image, amount label; the compiler cannot catch two swapped arguments, so callers must keep
     * this order.
     */
    public GameInterfaceShopItemDefinition(int id, int parentInterface, int menuDefinitionId, int itemInterfaceDefinitionId, int backgroundImageDefinitionId, int amountLabelDefinitionId) {
        super(id, parentInterface);
        this.menuDefinitionId = menuDefinitionId;
        this.itemInterfaceDefinitionId = itemInterfaceDefinitionId;
        this.backgroundImageDefinitionId = backgroundImageDefinitionId;
        this.amountLabelDefinitionId = amountLabelDefinitionId;
    }

    public int getItemInterfaceDefinitionId() {
        return itemInterfaceDefinitionId;
    }

    public int getBackgroundImageDefinitionId() {
        return backgroundImageDefinitionId;
    }

    public int getMenuDefinitionId() {
        return menuDefinitionId;
    }

    public int getAmountLabelDefinitionId() {
        return amountLabelDefinitionId;
    }

    @Override
    public void dispose() {
        //do nothing
    }
}
