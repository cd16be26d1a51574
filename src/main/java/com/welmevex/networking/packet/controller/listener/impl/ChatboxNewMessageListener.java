/*
 * Adds a server message to the chatbox interface. Empty messages and messages longer than 127
 * characters are dropped silently. A message that the chatbox's own messageTooLong check rejects
 * is replaced by the text "Message too long.".
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinitionSet;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.impl.ChatboxUserInterface;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class ChatboxNewMessageListener implements PacketListener {
	@Override
	public void receive(Packet packet) {
		String message = ByteBufUtils.readUTF8String(packet.getPayload());
		if(message.isEmpty()) {
			return;
		}
		
		if(message.length() > 127) {
			return;
		}
		
		GameInterface gi = TowerDefenseApplication.getSingleton().getGameInterfaces().get(GameInterfaceDefinitionSet.CHATBOX_INTERFACE.getDefinition());
		// The instanceof test also covers a null lookup result, since null is never an instance,
		// so no message is added in that case.
		if(gi instanceof ChatboxUserInterface) {
			ChatboxUserInterface cui = (ChatboxUserInterface) gi;
            
            if(cui.messageTooLong(message)) {
                cui.addMessage("Message too long.");
            } else {
			    cui.addMessage(message);
            }
		}
	}
}
