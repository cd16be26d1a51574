/*
 * Applies a server-sent change to one option menu widget. The whole payload is read first: the
 * menu definition id, a clear-list string, a count, then that many index and text pairs. Because
 * of that order, an early return below leaves none of this message's fields unread. The widget is
 * then found in three steps: the definition by id, the parent interface named by that definition,
 * and the OPTION_MENU widget with the same id. A miss at any step drops the packet without any
 * change. The pairs are copied into a GameInterfaceUpdateOptionMenuEvent, which is fired as
 * UPDATE_OPTION_MENU.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateOptionMenuEvent;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

import java.util.ArrayList;
import java.util.List;

public class OptionMenuUpdateListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        // The id and the count are unsigned bytes, so both run from 0 to 255. A count of 0 still
        // fires an event, with no options in it.
        short definitionId = packet.getPayload().readUnsignedByte();
        String clearList = ByteBufUtils.readUTF8String(packet.getPayload());
        int updateCount = packet.getPayload().readUnsignedByte();
        List<Update> updateList = new ArrayList<>();
        // This is a post-decrement. A count of 3 runs the body with values 3, 2 and 1, and stops
        // when the value tested is 0.
        while(updateCount-- > 0) {
            short index = packet.getPayload().readUnsignedByte();
            String content = ByteBufUtils.readUTF8String(packet.getPayload());
            updateList.add(new Update(index, content));
        }

        GameInterfaceOptionMenuDefinition definition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.OPTION_MENU, definitionId);
        if(definition == null) {
            return;
        }

        GameInterface gameInterface = TowerDefenseApplication.getSingleton().getGameInterfaces().get(definition.getParentInterface());

        if(gameInterface == null) {
            return;
        }

        GameInterfaceWidget widget = gameInterface.getWidget(GameInterfaceWidgetType.OPTION_MENU, definitionId);
        if(widget == null) {
            return;
        }

        GameInterfaceUpdateOptionMenuEvent menuEvent = new GameInterfaceUpdateOptionMenuEvent(clearList, widget);
        // Pairs are put in packet order. If getOptions is a Map, a repeated index keeps the text
        // of the later pair.
        updateList.forEach((update) -> {
            menuEvent.getOptions().put(update.index, update.option);
        });

        widget.fire(GameInterfaceWidgetEventType.UPDATE_OPTION_MENU, menuEvent);
    }

    /**
     * Holds one decoded index and text pair until the widget has been found. The unsigned byte
     * index is widened to int.
     */
    private static class Update {
        private final int index;
        private final String option;

        private Update(final int index, final String option) {
            this.index = index;
            this.option = option;
        }
    }
}
