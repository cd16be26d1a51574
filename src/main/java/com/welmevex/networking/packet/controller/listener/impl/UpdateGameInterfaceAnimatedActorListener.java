/*
 * Passes an animation id to one animated actor widget, addressed directly by interface id and
 * widget id with no definition lookup. The widget is looked up with type ANIMATED_ACTOR. It gets
 * an UPDATE_ENTITY event only if it is actually a GameInterfaceAnimatedActor. An unknown
 * interface, an unknown widget or a widget of another class is dropped without any change.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateAnimatedActorEvent;
import com.welmevex.interfaces.widgets.impl.GameInterfaceAnimatedActor;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class UpdateGameInterfaceAnimatedActorListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        // Interface id comes before widget id here, the reverse of the plain actor packet. The
        // animation id is an unsigned short from 0 to 65535.
        int interfaceId = packet.getPayload().readUnsignedShort();
        int id = packet.getPayload().readUnsignedShort();
        int animationId = packet.getPayload().readUnsignedShort();

        // The interface id is the raw value from the packet, not one taken from a definition.
        GameInterface gameInterface = TowerDefenseApplication.getSingleton().getGameInterfaces().get(interfaceId);
        if(gameInterface == null) {
            return;
        }

        GameInterfaceWidget widget = gameInterface.getWidget(GameInterfaceWidgetType.ANIMATED_ACTOR, id);
        if(widget == null) {
            return;
        }

        // The type check guards the cast. A widget registered as ANIMATED_ACTOR but of another
        // class gets no event and raises no ClassCastException.
        if(widget instanceof GameInterfaceAnimatedActor) {
            GameInterfaceAnimatedActor animatedActor = (GameInterfaceAnimatedActor) widget;
            widget.fire(GameInterfaceWidgetEventType.UPDATE_ENTITY, new GameInterfaceUpdateAnimatedActorEvent(animatedActor, animationId));
        }
    }
}
