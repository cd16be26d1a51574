/*
 * Handles a packet that swaps the image on one widget of a game interface. It reads an int
 * interface id, an int force flag, an int widget id and an unsigned short image id, then looks the
 * interface up. It takes an IMAGE widget with that id or falls back to a BUTTON widget, and fires
 * a CHANGE_IMAGE event carrying the image id.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceChangeImageEvent;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class ChangeGameInterfaceImageListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        int interfaceId = packet.getPayload().readInt();
        // Only an int equal to 1 forces the button lookup; any other value, such as 0 or 2, tries
        // an IMAGE widget first.
        boolean forceButton = packet.getPayload().readInt() == 1;
        int widgetId = packet.getPayload().readInt();
        int imageId = packet.getPayload().readUnsignedShort();

        /* find interface */
        GameInterface gi = TowerDefenseApplication.getSingleton().getGameInterfaces().get(interfaceId);
        if (gi == null) {
            return;
        }

        /* find widget, falling back to a button */
        GameInterfaceWidget widget = gi.getWidget(GameInterfaceWidgetType.IMAGE, widgetId);

        // When forced, a BUTTON widget is used even if an IMAGE widget with the same id exists; if
        // neither fits, nothing is fired.
        if (widget == null || forceButton) {
            widget = gi.getWidget(GameInterfaceWidgetType.BUTTON, widgetId);
            if (widget == null) {
                return;
            }
        }

        /* fire event */
        widget.fire(GameInterfaceWidgetEventType.CHANGE_IMAGE, new GameInterfaceChangeImageEvent(widget, imageId));
    }
}
