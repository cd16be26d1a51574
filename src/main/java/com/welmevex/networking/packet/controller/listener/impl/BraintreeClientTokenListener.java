/*
 * Reads one UTF-8 string from the payload as a client token and passes it directly to the
 * application's payment launcher to start a payment.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class BraintreeClientTokenListener implements PacketListener {
	@Override
	public void receive(Packet packet) {
	    String token = ByteBufUtils.readUTF8String(packet.getPayload());
        TowerDefenseApplication.getSingleton().getPaymentLauncher().launch(token);
	}
}
