/*
 * Switches the application to the stage type given by one payload byte, then reports finished
 * loading for that type through the packet sender. A request for the stage that is already active
 * returns early, so neither the switch nor the reply happens.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.StageType;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class ChangeStageListener implements PacketListener {
	@Override
	public void receive(Packet packet) {
		/* get stage type */
		StageType type = StageType.valueOf(packet.getPayload().readByte());

		/* prevent duplicate stage switch from being called */
		TowerDefenseApplication singleton = TowerDefenseApplication.getSingleton();
		if (singleton.getStageType() == type) {
			return;
		}

		/* switch stages */
		singleton.switchStages(type);

		/* reply */
		singleton.getPacketSender().sendFinishedLoading(type);
	}
}
