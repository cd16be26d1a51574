/*
 * Passes a new value to one percentage bar widget. The packet holds the bar's definition id and
 * its value, each an unsigned byte from 0 to 255. The bar is found through its definition's parent
 * interface, and a miss at any step drops the update. The event carries the value with the
 * interface id and bar id, not the widget object.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.bar.GameInterfacePercentageBarDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdatePercentageBarEvent;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class UpdateGameInterfacePercentageBarListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        short id = packet.getPayload().readUnsignedByte();
        // No range check is made here, so any value from 0 to 255 reaches the event as it was
        // sent.
        short value = packet.getPayload().readUnsignedByte();

        TowerDefenseApplication application = TowerDefenseApplication.getSingleton();

        GameInterfacePercentageBarDefinition definition = application.getDefinitionManager().getOrNull(DefinitionType.PERCENTAGE_BAR, id);
        if(definition == null) {
            return;
        }

        GameInterface gameInterface = application.getGameInterfaces().get(definition.getParentInterface());
        if(gameInterface == null) {
            return;
        }

        GameInterfaceWidget widget = gameInterface.getWidget(GameInterfaceWidgetType.PERCENTAGE_BAR, id);
        if(widget == null) {
            return;
        }

        // getId comes from the interface resolved through the definition, so the event names the
        // same interface the widget was found in.
        widget.fire(GameInterfaceWidgetEventType.UPDATE_PERCENTAGE_BAR, new GameInterfaceUpdatePercentageBarEvent(value, gameInterface.getId(), id));
    }
}
