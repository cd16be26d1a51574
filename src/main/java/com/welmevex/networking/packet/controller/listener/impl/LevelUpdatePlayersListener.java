/*
 * Applies a batch of player changes from the server to the current level, with the same record
 * layout as the NPC and object updates: a continuation byte of 1, the player's UUID, then eleven
 * tagged slots read in order. The level's player list holds location actors, and the player is
 * taken from the actor whose player has the matching UUID. Unlike the other two update listeners,
 * tag 11 is applied here, setting that actor's background visibility.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.entity.Location;
import com.welmevex.entity.movement.Direction;
import com.welmevex.entity.player.Player;
import com.welmevex.entity.player.PlayerLocationActor;
import com.welmevex.level.Level;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class LevelUpdatePlayersListener implements PacketListener {

    @Override
    public void receive(final Packet packet) {
        final TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        final Level level = application.getLevel();

        if (level == null)
            return;

        // The batch ends when a continuation byte other than 1 is read.
        while (packet.getPayload().readByte() == 1) {
            final String uuid = ByteBufUtils.readUTF8String(packet.getPayload());

            // Both the actor and its player are null when no player with this UUID is in the level
            // yet.
            PlayerLocationActor location = level.getPlayers().stream().filter(actor -> actor.getPlayer() != null && actor.getPlayer().getUuid().equals(uuid)).findAny().orElse(null);

            Player player = location == null ? null : location.getPlayer();

            if (packet.getPayload().readByte() == 1) {
                final int definitionId = packet.getPayload().readInt();
                final float x = packet.getPayload().readFloat();
                final float y = packet.getPayload().readFloat();
                final float width = packet.getPayload().readFloat();
                final float height = packet.getPayload().readFloat();
                final int health = packet.getPayload().readInt();
                final int maximumHealth = packet.getPayload().readInt();

                final EntityDefinition definition = application.getDefinitionManager().getOrNull(DefinitionType.ENTITY, definitionId);

                // The newly built player replaces any earlier one in the local variable, so later
                // sections in this record act on it.
                player = new Player(definition, uuid, new Location(x, y), width, height);
                player.getCombatAttributes().setHealth(health);
                player.getCombatAttributes().setMaximumHealth(maximumHealth);

                level.add(player);

                // When no actor existed before, the list is searched again after add so that tag
                // 11 can reach an actor registered for the new player, and an actor found earlier
                // is kept as it is.
                if (location == null)
                    location = level.getPlayers().stream().filter(actor -> actor.getPlayer() != null && actor.getPlayer().getUuid().equals(uuid)).findAny().orElse(null);
            }

            // The tag byte is always consumed here, which keeps the stream aligned.
            if (packet.getPayload().readByte() == 2)
                application.getLevel().remove(player);

            if (packet.getPayload().readByte() == 3) {
                final byte index = packet.getPayload().readByte();
                final Direction[] directions = Direction.values();

                // Indexes outside Direction.values(), including negatives from the signed byte,
                // leave the direction unchanged.
                if (index > -1 && index < directions.length && player != null)
                    player.setDirection(directions[index]);
            }

            if (packet.getPayload().readByte() == 4) {
                final float newX = packet.getPayload().readFloat();
                final float newY = packet.getPayload().readFloat();

                if (player != null)
                    player.moveTo(player.getDirection(), new Location(newX, newY));
            }

            if (packet.getPayload().readByte() == 5) {
                final int animationId = packet.getPayload().readUnsignedShort();
                final AnimationDefinition animation = application.getDefinitionManager().getOrNull(DefinitionType.ANIMATION, animationId);

                // Animation ids are unsigned shorts, and an id with no definition is ignored.
                if (animation != null && player != null)
                    player.animate(animation);
            }

            if (packet.getPayload().readByte() == 6) {
                // Damage is a signed short, so values range from -32768 to 32767.
                final short damage = packet.getPayload().readShort();

                if (player != null)
                    player.damage(damage);
            }

            if (packet.getPayload().readByte() == 7) {
                // Visibility is true only for a byte of exactly 1.
                final boolean visible = packet.getPayload().readByte() == 1;

                if (player != null)
                    player.getHealthBarActor().setVisible(visible);
            }

            if (packet.getPayload().readByte() == 8) {
                final String text = ByteBufUtils.readUTF8String(packet.getPayload());
                final float width = packet.getPayload().readFloat();
                final float height = packet.getPayload().readFloat();

                if (player != null)
                    player.setTooltip(text, width, height);
            }

            if (packet.getPayload().readByte() == 9) {
                final int health = packet.getPayload().readUnsignedShort();
                final int maximumHealth = packet.getPayload().readUnsignedShort();

                if (player != null)
                    player.updateHealth(health, maximumHealth);
            }

            if (packet.getPayload().readByte() == 10) {
                final boolean drawable = packet.getPayload().readBoolean();

                if (player != null)
                    player.getDistanceActor().setDrawable(drawable);

                // The distance float is present only when drawable is true, so the read must stay
                // inside this condition.
                if (drawable) {
                    final float distance = packet.getPayload().readFloat();

                    if (player != null)
                        player.getCombatAttributes().setDistance(distance);
                }
            }

            if (packet.getPayload().readByte() == 11) {
                // The flag is read even without a player or actor, so the next record starts at
                // the right byte.
                final boolean backgroundVisible = packet.getPayload().readBoolean();

                if (player != null) {
                    if(location != null)
                        location.setBackgroundVisible(backgroundVisible);
                }
            }
        }
    }

}
