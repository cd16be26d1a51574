/*
 * Spawns a reward drop on the font stage. The payload is read in fixed order: a long experience,
 * three ints for silver, gold and vip, and two floats x and y, 28 bytes in all. When a level is
 * active, these values build an EntityDropActor at that location, which is added to the stage and
 * then started.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.entity.EntityDropActor;
import com.welmevex.entity.Location;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class LevelAddDropListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        /* content of payload */
        long experience = packet.getPayload().readLong();
        int silver = packet.getPayload().readInt();
        int gold = packet.getPayload().readInt();
        int vip = packet.getPayload().readInt();
        float x = packet.getPayload().readFloat();
        float y = packet.getPayload().readFloat();

        /* make sure there is a level active */
        TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        // With no active level, the payload is still consumed but the drop is discarded.
        if (application.getLevel() != null) {
            /* create entity drop actor */
            EntityDropActor actor = new EntityDropActor(new Location(x, y), experience, silver, gold, vip);

            /* add actor into font stage */
            application.getFontStage().addActor(actor);

            /* start tweens */
            actor.start();
        }
    }
}
