/*
 * Reads an unsigned byte id and then a UTF-8 unit string from the payload. It stores both on the
 * application's Admob manager, then notifies the Admob listener with the same pair.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class AdmobUnitPacketListener implements PacketListener{
    @Override
    public void receive(Packet packet) {
        // The id byte comes before the string, so swapping these two reads would misparse both
        // values.
        short id = packet.getPayload().readUnsignedByte();
        String unit = ByteBufUtils.readUTF8String(packet.getPayload());

        TowerDefenseApplication.getSingleton().getAdmobManager().setId(id);
        TowerDefenseApplication.getSingleton().getAdmobManager().setUnit(unit);

        TowerDefenseApplication.getSingleton().getAdmobListener().onReceived(id, unit);
    }
}
