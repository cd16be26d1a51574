/*
 * Shows or hides every game interface at once, based on one payload byte.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class ChangeAllGameInterfaceVisibilityListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        // Only the exact byte 1 means visible; 0 or any other value, such as 2, hides them all.
        boolean visible = packet.getPayload().readByte() == 0x1;
        TowerDefenseApplication.getSingleton().getGameInterfaces().setVisibilityOfAll(visible);
    }
}
