/*
 * Shows or hides one game interface on the application's font stage, using a short interface id
 * and a visibility byte from the packet. Showing adds the interface to the stage once, raises it
 * to the front, hides all tooltips and fades it in unless its definition is marked multi. Hiding
 * removes it from the stage. In both cases the visibility flag is set, the interface's
 * onChangeVisibility hook runs and the change is logged.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TooltipManager;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.Definitions;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

import java.util.logging.Logger;

public class ChangeGameInterfaceVisibilityListener implements PacketListener {

    private static final Logger logger = Logger.getLogger(ChangeGameInterfaceVisibilityListener.class.getName());

    @Override
    public void receive(Packet packet) {
        /* read contents */
        short interfaceId = packet.getPayload().readShort();
        boolean visible = packet.getPayload().readByte() == 0x1;

        /* references */
        TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        // A hide request for an interface that isNull reports as null returns early, before get is
        // ever called.
        if (application.getGameInterfaces().isNull(interfaceId) && !visible) {
            return;
        }

        GameInterface gi = application.getGameInterfaces().get((int) interfaceId);
        if (gi == null) {
            return;
        }

        Stage fontStage = application.getFontStage();

        if (visible) {
            /* only add the interface when it is not on the stage yet */
            boolean notOnStage = true;
            // Scans the stage for a GameInterface with the same id, so a repeated show request
            // does not add the interface a second time.
            for (Actor actor : fontStage.getActors()) {
                if (actor instanceof GameInterface) {
                    if (((GameInterface) actor).getId() == interfaceId) {
                        notOnStage = false;
                        break;
                    }
                }
            }
            if (notOnStage) {
                fontStage.addActor(gi);
                // Integer.MAX_VALUE places the interface in front of every other actor on the
                // stage.
                gi.setZIndex(Integer.MAX_VALUE);
            }
        } else {
            gi.remove();
        }

        /* change and activate */
        gi.setVisible(visible);
        if (visible) {

            GameInterfaceDefinition definitionOrNull = (GameInterfaceDefinition) Definitions.getDefinitionOrNull(Definitions.WIDGET, gi.getId());

            /* hide tooltips and animate */
            TooltipManager.getInstance().hideAll();

            // A missing definition, or one marked multi, skips the fade-in entirely.
            if(definitionOrNull != null && !definitionOrNull.isMulti()) {
                // Alpha is set to 0 first, so the 0.2 second fade always starts from fully
                // transparent, even if the interface was already showing.
                gi.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.2f)));
            }

        }
        /* perform tasks */
        gi.onChangeVisibility();

        /* alert console */
        logger.info(String.format("Changing interface visibility of %s to %s", interfaceId, visible));
    }
}
