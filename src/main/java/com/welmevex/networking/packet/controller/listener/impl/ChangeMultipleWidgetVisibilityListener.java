/*
 * Applies a batch of widget visibility changes from one packet. A short count is followed by that
 * many records, each holding an unsigned byte parent interface id, an unsigned short widget id, an
 * unsigned byte widget type id and a boolean. All records are parsed into Update objects first.
 * Each update is then applied by resolving the interface, the type and the widget and setting the
 * widget actor's visibility. A record that fails any lookup is skipped without stopping the rest.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

import java.util.ArrayList;
import java.util.List;

public class ChangeMultipleWidgetVisibilityListener implements PacketListener {

    @Override
    public void receive(Packet packet) {
        // The count is read as a signed short, so a value of 0 or below parses no records and
        // changes nothing.
        int updates = packet.getPayload().readShort();

        /* read updated payload */
        List<Update> updateList = new ArrayList<>();
        // Each pass consumes five bytes (1 + 2 + 1 + 1); for example, a count of 3 reads 15 bytes
        // after the count.
        for (; updates > 0; updates--) {
            short parentInterface = packet.getPayload().readUnsignedByte();
            int componentId = packet.getPayload().readUnsignedShort();
            short componentTypeId = packet.getPayload().readUnsignedByte();
            boolean visible = packet.getPayload().readBoolean();

            /* create update */
            Update update = new Update(parentInterface, componentId, componentTypeId, visible);

            /* add to update list */
            updateList.add(update);
        }

        /* update each component */
        for (Update update : updateList) {
            /* get interface */
            GameInterface gi = TowerDefenseApplication.getSingleton().getGameInterfaces().get(update.parentInterface);
            if (gi == null) {
                continue;
            }

            /* get type */
            GameInterfaceWidgetType type = GameInterfaceWidgetType.valueOf(update.widgetTypeId);
            if (type == null) {
                continue;
            }

            /* get widget */
            GameInterfaceWidget widget = gi.getWidget(type, update.widgetId);
            if (widget == null) {
                continue;
            }

            /* change widget visibility */
            widget.getActor().setVisible(update.visible);
        }
    }


    /**
     * Holds one parsed record; the narrower wire values are widened to int here and then used for
     * the lookups.
     */
    private static class Update {
        private final int parentInterface;
        private final int widgetId;
        private final int widgetTypeId;
        private final boolean visible;

        private Update(int parentInterface, int widgetId, int widgetTypeId, boolean visible) {
            this.parentInterface = parentInterface;
            this.widgetId = widgetId;
            this.widgetTypeId = widgetTypeId;
            this.visible = visible;
        }
    }
}
