/*
 * Refreshes the level selection screen from a list of records, one per level. Each record is three
 * bytes: a level identification, a record placement and an availability flag. Each record updates
 * the matching SelectableLevel in the level selection interface.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinitionSet;
import com.welmevex.interfaces.impl.LevelSelectionGameInterface;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;
import com.welmevex.stages.world.level_selector.LevelIdentification;
import com.welmevex.stages.world.level_selector.LevelRecordPlacement;
import com.welmevex.stages.world.level_selector.SelectableLevel;

public class UpdateSelectLevelInterfaceListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        LevelSelectionGameInterface gameInterface = TowerDefenseApplication.getSingleton().getGameInterfaces().get(GameInterfaceDefinitionSet.SELECT_LEVEL_INTERFACE.getDefinition());
        // No record count is sent; it follows from the payload length. For example, 9 readable
        // bytes give 3 records, and an empty payload changes nothing.
        while(packet.getPayload().isReadable()) {
            LevelIdentification levelIdentification = LevelIdentification.valueOf(packet.getPayload().readByte());
            LevelRecordPlacement placement = LevelRecordPlacement.valueOf(packet.getPayload().readByte());
            // Only a byte of 1 marks the level available. Any other byte marks it unavailable.
            boolean availability = packet.getPayload().readByte() == 1;
            SelectableLevel level = gameInterface.getSelectableLevel(levelIdentification);
            level.setCurrentPlacement(placement);
            level.setAvailability(availability);
        }
    }
}
