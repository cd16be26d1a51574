/*
 * Shows text sent by the server on the level selection screen. The UTF-8 string is read first,
 * then the selection interface is looked up in the application's interface map by its definition.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinitionSet;
import com.welmevex.interfaces.impl.LevelSelectionGameInterface;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class LevelSelectorMessageListener implements PacketListener {

    @Override
    public void receive(final Packet packet) {
        final String message = ByteBufUtils.readUTF8String(packet.getPayload());

        final LevelSelectionGameInterface gameInterface =
                TowerDefenseApplication.getSingleton()
                        .getGameInterfaces().get(GameInterfaceDefinitionSet.SELECT_LEVEL_INTERFACE.getDefinition());

        // The interface may not be present in the map, and in that case the message is discarded.
        if(gameInterface == null)
            return;

        gameInterface.setMessage(message);
    }

}
