/*
 * Shows or hides a single widget. The packet holds an unsigned byte interface id, an unsigned
 * short widget id, an unsigned byte widget type id and a boolean. The interface, the widget type
 * and then the widget are resolved in turn. Any null result ends handling before the widget
 * actor's visibility is set.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class ChangeWidgetVisibilityListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        /* read contents */
        short parentInterface = packet.getPayload().readUnsignedByte();
        int componentId = packet.getPayload().readUnsignedShort();
        short componentTypeId = packet.getPayload().readUnsignedByte();
        boolean visible = packet.getPayload().readBoolean();

        /* get interface containing widgets */
        GameInterface gi = TowerDefenseApplication.getSingleton().getGameInterfaces().get((int) parentInterface);
        if (gi == null) {
            return;
        }

        /* get widget type */
        GameInterfaceWidgetType type = GameInterfaceWidgetType.valueOf(componentTypeId);
        if (type == null) {
            return;
        }

        /* get widget */
        GameInterfaceWidget widget = gi.getWidget(type, componentId);
        if (widget == null) {
            return;
        }

        /* change details */
        widget.getActor().setVisible(visible);
    }
}
