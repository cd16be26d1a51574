package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateActorEvent;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

/**
 * Passes a height to one actor widget that is addressed directly by interface id, with no
 * definition lookup.
 */
public class UpdateGameInterfaceActorListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        // Field order is widget id, then interface id, then a signed int height. The animated
        // actor packet sends the two ids in the opposite order.
        int id = packet.getPayload().readUnsignedShort();
        int interfaceId = packet.getPayload().readUnsignedShort();
        int height = packet.getPayload().readInt();

        GameInterface gameInterface = TowerDefenseApplication.getSingleton().getGameInterfaces().get(interfaceId);

        if(gameInterface == null) {
            return;
        }

        GameInterfaceWidget widget = gameInterface.getWidget(GameInterfaceWidgetType.ACTOR, id);
        if(widget == null) {
            return;
        }

        widget.fire(GameInterfaceWidgetEventType.UPDATE_ACTOR, new GameInterfaceUpdateActorEvent(widget, height));
    }
}
