/*
 * Sets the text of one label widget, named by an unsigned short id. The label is found through its
 * LABEL definition's parent interface and the LABEL widget with the same id. If any of the three
 * is missing, the packet is dropped. The widget gets a TEXT_UPDATE event holding the text,
 * interface and widget. This is the same event the ranged text packet fires for each label.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateTextEvent;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class UpdateGameInterfaceTextListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        int labelId = packet.getPayload().readUnsignedShort();
        // Both fields are read before any lookup, so an update that is dropped still consumes its
        // text.
        String text = ByteBufUtils.readUTF8String(packet.getPayload());

        GameInterfaceWidgetDefinition definition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, labelId);
        if(definition == null) {
            return;
        }

        GameInterface gameInterface = TowerDefenseApplication.getSingleton().getGameInterfaces().get(definition.getParentInterface());

        if(gameInterface == null) {
            return;
        }

        GameInterfaceWidget widget = gameInterface.getWidget(GameInterfaceWidgetType.LABEL, labelId);
        if(widget == null) {
            return;
        }

        widget.fire(GameInterfaceWidgetEventType.TEXT_UPDATE, new GameInterfaceUpdateTextEvent(text, gameInterface, widget));
    }
}
