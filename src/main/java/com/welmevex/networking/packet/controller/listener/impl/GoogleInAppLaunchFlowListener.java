/*
 * Reads one UTF-8 item id string from the payload and starts the Google in-app purchase flow for
 * it through the application's launcher.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class GoogleInAppLaunchFlowListener implements PacketListener {
	@Override
	public void receive(Packet packet) {
		String itemId = ByteBufUtils.readUTF8String(packet.getPayload());

		/* launch flow */
		TowerDefenseApplication.getSingleton().getGoogleInAppLauncher().launchFlow(itemId);
	}
}
