/*
 * Toggles the background of one player's location actor in the current level. It reads a UTF-8
 * uuid string and a boolean, then searches the level's players for the actor whose player has that
 * uuid.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.entity.player.PlayerLocationActor;
import com.welmevex.level.Level;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class ChangePlayerLocationVisibilityListener implements PacketListener {
    @Override
    public void receive(Packet packet) {
        String uuid = ByteBufUtils.readUTF8String(packet.getPayload());
        boolean visible = packet.getPayload().readBoolean();

        /* attempt to find player */
        Level level = TowerDefenseApplication.getSingleton().getLevel();
        if (level != null) {
            // Null actors and actors without a player are filtered out first. If several actors
            // match, findAny may return any one of them; no match leaves everything unchanged.
            PlayerLocationActor actor = level.getPlayers().stream()
                    .filter(l -> l != null && l.getPlayer() != null && l.getPlayer().getUuid().equals(uuid))
                    .findAny()
                    .orElse(null);
            if (actor != null) {
                actor.setBackgroundVisible(visible);
            }
        }
    }
}
