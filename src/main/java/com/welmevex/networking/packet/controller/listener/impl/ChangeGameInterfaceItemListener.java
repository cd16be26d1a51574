/*
 * Handles a packet that replaces the item shown in an item widget. It reads two unsigned bytes, a
 * new item id and a widget id, and uses the widget id to look up an INTERFACE_ITEM definition.
 * From that definition's parent interface it takes the ITEM widget with the same id and fires a
 * CHANGE_ITEM event with the new item id. Each lookup that comes back null is logged and ends
 * handling, so nothing changes on screen.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.item.GameInterfaceItemDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceChangeItemEvent;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

import java.util.logging.Logger;

public class ChangeGameInterfaceItemListener implements PacketListener {

    private static final Logger logger = Logger.getLogger(ChangeGameInterfaceItemListener.class.getName());

    @Override
    public void receive(Packet packet) {
        // The new item id precedes the widget id in the payload, and both lie in 0 to 255, so
        // widget ids above 255 can never be addressed here.
        short newItemId = packet.getPayload().readUnsignedByte();
        short widgetId = packet.getPayload().readUnsignedByte();

        /* find item definition */
        GameInterfaceItemDefinition itemDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.INTERFACE_ITEM, widgetId);
        if (itemDefinition == null) {
            logger.info("item interface definition is null");
            return;
        }

        /* find interface */
        GameInterface gi = TowerDefenseApplication.getSingleton().getGameInterfaces().get(itemDefinition.getParentInterface());
        if (gi == null) {
            logger.info("parent interface is null");
            return;
        }

        /* find widget */
        GameInterfaceWidget widget = gi.getWidget(GameInterfaceWidgetType.ITEM, widgetId);
        if (widget == null) {
            logger.info("item is null: " + widgetId);
            return;
        }

        logger.info("changing item " + widgetId + " with item " + newItemId + ".");
        widget.fire(GameInterfaceWidgetEventType.CHANGE_ITEM, new GameInterfaceChangeItemEvent(widget, newItemId));
    }
}
