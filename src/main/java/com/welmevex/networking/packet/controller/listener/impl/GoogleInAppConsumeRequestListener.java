/*
 * Reads two UTF-8 strings, a purchase token followed by an order id, and asks the application's
 * Google in-app launcher to consume that purchase using both.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class GoogleInAppConsumeRequestListener implements PacketListener {
	@Override
	public void receive(Packet packet) {
        String purchaseToken = ByteBufUtils.readUTF8String(packet.getPayload());
        String orderId = ByteBufUtils.readUTF8String(packet.getPayload());

		TowerDefenseApplication.getSingleton().getGoogleInAppLauncher().consume(purchaseToken, orderId);
	}
}
