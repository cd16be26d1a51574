/*
 * Reads an unsigned short count followed by that many UTF-8 item id strings. It collects them into
 * a new GoogleInAppClient and hands the client's details to the in-app launcher.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;
import com.welmevex.store.GoogleInAppClient;

public class GoogleInAppDetailsListener implements PacketListener {
	@Override
	public void receive(Packet packet) {
		int storefronts = packet.getPayload().readUnsignedShort();

		GoogleInAppClient client = new GoogleInAppClient();

		// A count of 0 still launches the client, with no item ids added.
		for(int i=0;i<storefronts;i++) {
			String itemId = ByteBufUtils.readUTF8String(packet.getPayload());
			client.add(itemId);
		}

		/* launch client */
		TowerDefenseApplication.getSingleton().getGoogleInAppLauncher().launchClient(client.getDetails());
	}
}
