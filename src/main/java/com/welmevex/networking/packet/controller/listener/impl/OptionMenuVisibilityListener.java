/*
 * Shows or hides one option menu widget, using a packet that holds its definition id and a
 * visibility byte. The widget is found through the definition's parent interface. A missing
 * definition, interface, widget or scene2d Actor ends the call with no change. A shown actor is
 * also moved to the front of its parent's children, so it draws over its siblings.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class OptionMenuVisibilityListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        short definitionId = packet.getPayload().readUnsignedByte();
        byte visibilityIndex = packet.getPayload().readByte();

        // Only a byte of exactly 1 means visible. Values such as 0, 2 or -1 all hide the menu.
        boolean visibility = visibilityIndex == 1;
        TowerDefenseApplication application = TowerDefenseApplication.getSingleton();

        GameInterfaceOptionMenuDefinition definition = application.getDefinitionManager().getOrNull(DefinitionType.OPTION_MENU, definitionId);
        if(definition == null) {
            return;
        }

        GameInterface gameInterface = application.getGameInterfaces().get(definition.getParentInterface());
        if(gameInterface == null) {
            return;
        }

        GameInterfaceWidget widget = gameInterface.getWidget(GameInterfaceWidgetType.OPTION_MENU, definitionId);
        if(widget == null) {
            return;
        }

        Actor actor = widget.getActor();
        if(actor == null) {
            return;
        }

        actor.setVisible(visibility);
        // The actor is raised only when it is shown. Hiding it leaves the draw order as it was.
        if(actor.isVisible()) {
            actor.toFront();
        }
    }
}
