/*
 * Reacts to any incoming packet by calling onShowRequest on the application's Admob listener,
 * without reading the payload.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class AdmobShowListener implements PacketListener{
    @Override
    public void receive(Packet packet) {
        TowerDefenseApplication.getSingleton().getAdmobListener().onShowRequest();
    }
}
