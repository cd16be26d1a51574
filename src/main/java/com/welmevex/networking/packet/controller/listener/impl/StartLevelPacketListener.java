/*
 * Starts the level chosen by a one-byte id from the server. The payload is read in full: the id,
 * then four floats, a short and two more floats. The id is matched against the definition id of
 * each LevelMapDefinitions constant. The matching level map is passed to the application's
 * startLevel.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.map.LevelMapDefinitions;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

import java.util.stream.Stream;

public class StartLevelPacketListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        byte id = packet.getPayload().readByte();
        // the remaining level data is read but not used
        packet.getPayload().readFloat();
        packet.getPayload().readFloat();
        packet.getPayload().readFloat();
        packet.getPayload().readFloat();
        packet.getPayload().readShort();

        packet.getPayload().readFloat();
        packet.getPayload().readFloat();

        TowerDefenseApplication application = TowerDefenseApplication.getSingleton();

        // The id is a signed byte, from -128 to 127, and is compared with the id of each
        // constant's definition. findAny gives the matching constant, or null when no constant
        // matches.
        LevelMapDefinitions mapDefinition = Stream.of(LevelMapDefinitions.values()).filter( (definition) -> definition.getDefinition().id() == id).findAny().orElse(null);
        application.startLevel(mapDefinition.getDefinition().getLevelMap());
    }
}
