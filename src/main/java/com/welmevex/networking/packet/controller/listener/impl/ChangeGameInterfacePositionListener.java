/*
 * Moves a game interface to a new position taken from the packet. Three signed shorts are read in
 * order: the interface id, then x, then y. An unknown interface id leaves everything unchanged.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class ChangeGameInterfacePositionListener implements PacketListener {

	@Override
	public void receive(Packet packet) {
	    short interfaceId = packet.getPayload().readShort();
	    short x = packet.getPayload().readShort();
	    short y = packet.getPayload().readShort();

	    /* find interface */
	    GameInterface gi = TowerDefenseApplication.getSingleton().getGameInterfaces().get((int) interfaceId);
		if(gi == null) {
			return;
		}

		/* modify location */
		gi.setPosition(x, y);
	}
}
