/*
 * Sets the same text on a run of label widgets whose ids lie in a closed range. The packet gives
 * the first and last label id as unsigned shorts, then the text. A reversed range is ignored. Each
 * id is resolved through its LABEL definition, that definition's parent interface, and the LABEL
 * widget with the same id. Each resolved widget then gets a TEXT_UPDATE event.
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

public class UpdateAllGameInterfaceTextListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        int labelFirstID = packet.getPayload().readUnsignedShort();
        int labelLastID = packet.getPayload().readUnsignedShort();
        String text = ByteBufUtils.readUTF8String(packet.getPayload());

        // Equal ids are allowed and update a single label. For example, a range from 5 to 5 runs
        // the loop once.
        if(labelFirstID > labelLastID) {
            return;
        }

        // Both bounds are at most 65535, so the int counter cannot overflow. A missing definition,
        // interface or widget returns from the whole method, so ids after it in the range get no
        // update.
        for(int i = labelFirstID; i <= labelLastID; i++) {
            GameInterfaceWidgetDefinition definition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, i);
            if(definition == null) {
                return;
            }

            GameInterface gameInterface = TowerDefenseApplication.getSingleton().getGameInterfaces().get(definition.getParentInterface());

            if(gameInterface == null) {
                return;
            }

            GameInterfaceWidget widget = gameInterface.getWidget(GameInterfaceWidgetType.LABEL, i);
            if(widget == null) {
                return;
            }

            // A new event is built for each label, holding that label's own interface and widget.
            widget.fire(GameInterfaceWidgetEventType.TEXT_UPDATE, new GameInterfaceUpdateTextEvent(text, gameInterface, widget));
        }
    }
}
