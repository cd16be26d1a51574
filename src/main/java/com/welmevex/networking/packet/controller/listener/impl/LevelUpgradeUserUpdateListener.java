package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinitionSet;
import com.welmevex.interfaces.impl.UpgradePlayerGameInterface;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

/**
 * Passes a player upgrade snapshot to the upgrade interface: current values followed by next-level
 * values.
 */
public class LevelUpgradeUserUpdateListener implements PacketListener {

    @Override
    public void receive(final Packet packet) {
        // Fields are read in a fixed wire order: two signed bytes, a short, then the current
        // damage, speed, distance and critical percentage, then the same four for the next level.
        // Reordering any read here shifts every later field.
        final byte currentEntityId = packet.getPayload().readByte();
        final byte nextEntityId = packet.getPayload().readByte();

        final short entityMaxLevel = packet.getPayload().readShort();
        final int damage = packet.getPayload().readInt();
        final int speed = packet.getPayload().readInt();
        final float distance = packet.getPayload().readFloat();
        final float criticalPercentage = packet.getPayload().readFloat();
        final int nextDamage = packet.getPayload().readInt();
        final int nextSpeed = packet.getPayload().readInt();
        final float nextDistance = packet.getPayload().readFloat();
        final float nextCriticalPercentage = packet.getPayload().readFloat();

        final UpgradePlayerGameInterface gameInterface = TowerDefenseApplication.getSingleton().getGameInterfaces().get(GameInterfaceDefinitionSet.UPDATE_PLAYER_WIDGET.getDefinition());

        gameInterface.update(currentEntityId, nextEntityId, entityMaxLevel, damage, speed, distance, criticalPercentage, nextDamage, nextSpeed, nextDistance, nextCriticalPercentage);
    }

}
