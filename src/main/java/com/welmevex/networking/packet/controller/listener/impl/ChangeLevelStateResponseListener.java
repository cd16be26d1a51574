/*
 * Pauses or resumes the current level from one state byte.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.level.Level;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class ChangeLevelStateResponseListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        /* a state of 0 means paused */
        boolean paused = packet.getPayload().readByte() == 0;

        /* update level state */
        Level level = TowerDefenseApplication.getSingleton().getLevel();

        // When no level is active, the state byte is still consumed but ignored; any nonzero byte,
        // such as 1 or 5, resumes.
        if (level != null) {
            if (paused) {
                level.pause();
            } else {
                level.resume();
            }
        }
    }
}
