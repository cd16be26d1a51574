/*
 * Reads one 8-byte experience value and hands it to the current level, and when no level is loaded
 * the value is ignored.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.level.Level;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class LevelUpdateExperienceListener implements PacketListener {

    @Override
    public void receive(final Packet packet) {
        final long experience = packet.getPayload().readLong();

        final Level level = TowerDefenseApplication.getSingleton().getLevel();

        if (level == null)
            return;

        level.updateExperience(experience);
    }

}
