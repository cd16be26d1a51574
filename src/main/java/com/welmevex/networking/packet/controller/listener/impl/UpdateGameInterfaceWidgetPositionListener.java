/*
 * Moves any kind of interface widget to a new position. The packet gives x and y as signed shorts,
 * then a widget type index and a widget id. The type index selects a GameInterfaceWidgetType, and
 * its definition type is used to find the definition, whose parent interface holds the widget. An
 * unknown type, definition, interface or widget ends the call. A found widget gets a
 * CHANGE_POSITION event with the coordinates.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdatePositionEvent;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class UpdateGameInterfaceWidgetPositionListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        // The coordinates are signed, so they run from -32768 to 32767, and negative positions are
        // allowed.
        short x = packet.getPayload().readShort();
        short y = packet.getPayload().readShort();
        short widgetIndex = packet.getPayload().readUnsignedByte();
        int widgetId = packet.getPayload().readUnsignedShort();
        // The same type is used for both the definition lookup and the widget lookup, so the id is
        // matched only within that one kind of widget.
        GameInterfaceWidgetType type = GameInterfaceWidgetType.valueOf(widgetIndex);
        if(type == null) {
            return;
        }

        GameInterfaceWidgetDefinition widgetDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(type.getDefinitionType(), widgetId);
        if(widgetDefinition == null) {
            return;
        }

        GameInterface gameInterface = TowerDefenseApplication.getSingleton().getGameInterfaces().get(widgetDefinition.getParentInterface());
        if(gameInterface == null) {
            return;
        }

        GameInterfaceWidget widget = gameInterface.getWidget(type, widgetId);
        if(widget == null) {
            return;
        }

        widget.fire(GameInterfaceWidgetEventType.CHANGE_POSITION, new GameInterfaceUpdatePositionEvent(widget, x, y));
    }
}
