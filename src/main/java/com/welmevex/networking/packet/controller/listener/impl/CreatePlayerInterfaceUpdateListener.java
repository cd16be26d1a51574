/*
 * Reads an entity id byte and an entity type id byte, then looks up their ENTITY and ENTITY_TYPE
 * definitions. It passes both to the current level's create interface update, type first.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.level.Level;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class CreatePlayerInterfaceUpdateListener implements PacketListener {
	@Override
	public void receive(Packet packet) {
		/* entity information */
		byte entityId = packet.getPayload().readByte();
		byte entityTypeId = packet.getPayload().readByte();

		/* get current level */
		Level level = TowerDefenseApplication.getSingleton().getLevel();

		/* level is active */
		if(level != null) {
			// Both lookup results are passed on without null checks, and nothing happens when no
			// level is active.
			level.updateCreateInterface(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ENTITY_TYPE, entityTypeId), TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ENTITY, entityId));
		}

	}
}
