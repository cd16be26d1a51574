/*
 * Wraps an Item as an interface widget of type ITEM. It registers the item-change listener at
 * construction, so change events for this widget are handled from the moment it is built. dispose
 * releases nothing.
 */
package com.welmevex.interfaces.widgets.impl;

import com.welmevex.definition.impl.interfaces.widgets.item.GameInterfaceItemDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceChangeItemListener;
import com.welmevex.item.Item;

public class GameInterfaceItem extends GameInterfaceWidget<GameInterfaceItemDefinition, Item> {

    public GameInterfaceItem(GameInterfaceItemDefinition definition, Item item) {
        super(definition, item);
        addListener(new GameInterfaceChangeItemListener());
    }

    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.ITEM;
    }

    @Override
    public void dispose() {

    }
}
