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
        // level, experience, attack delay and attack step, then the same four for the next level.
        // Reordering any read here shifts every later field.
        final byte ordinal = packet.getPayload().readByte();
        final byte toolIndex = packet.getPayload().readByte();

        final short healthPoints = packet.getPayload().readShort();
        final int level = packet.getPayload().readInt();
        final int experience = packet.getPayload().readInt();
        final float attackDelay = packet.getPayload().readFloat();
        final float attackStep = packet.getPayload().readFloat();
        final int nextLevel = packet.getPayload().readInt();
        final int nextExperience = packet.getPayload().readInt();
        final float nextAttackDelay = packet.getPayload().readFloat();
        final float nextAttackStep = packet.getPayload().readFloat();

        final UpgradePlayerGameInterface gameInterface = (UpgradePlayerGameInterface) TowerDefenseApplication.getSingleton().getGameInterfaces().get(GameInterfaceDefinitionSet.UPDATE_PLAYER_WIDGET.getDefinition());

        gameInterface.update(ordinal, toolIndex, healthPoints, level, experience, attackDelay, attackStep, nextLevel, nextExperience, nextAttackDelay, nextAttackStep);
    }

}
