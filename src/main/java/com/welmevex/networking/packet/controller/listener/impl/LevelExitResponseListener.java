/*
 * Handles the server's answer to a request to leave the level: a byte of 1 grants it and the
 * current level, if any, is disposed, while any other value leaves everything as it is.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.level.Level;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class LevelExitResponseListener implements PacketListener {

    @Override
    public void receive(final Packet packet) {
        final boolean canExit = packet.getPayload().readByte() == 1;

        if (!canExit) return;

        final TowerDefenseApplication application = TowerDefenseApplication.getSingleton();

        final Level level = application.getLevel();

        if(level != null)
            level.dispose();
    }

}
