/*
 * Applies a batch of NPC changes from the server to the current level. Each record starts with a
 * continuation byte of 1 and the NPC's UUID, followed by eleven section slots in a fixed order.
 * Every slot begins with one byte that either equals its tag (1 to 11) and is followed by that
 * section's fields, or holds any other value and carries nothing more. Sections for an NPC that
 * cannot be found are still read but not applied, so the stream stays aligned for the next record.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.entity.Location;
import com.welmevex.entity.movement.Direction;
import com.welmevex.entity.npc.Npc;
import com.welmevex.level.Level;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class LevelUpdateNpcsListener implements PacketListener {

    @Override
    public void receive(final Packet packet) {
        final TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        final Level level = application.getLevel();

        if (level == null)
            return;

        // The batch ends at the first continuation byte that is not 1. For example, a record that
        // only moves an NPC is 1, the UUID, 0, 0, 0, 4, x, y, then seven more 0 bytes, and a
        // trailing 0 ends the batch.
        while (packet.getPayload().readByte() == 1) {
            final String uuid = ByteBufUtils.readUTF8String(packet.getPayload());

            // This is null when no NPC with this UUID exists yet, and tag 1 below then creates it.
            Npc npc = level.getNpcs().stream().filter(other -> other != null && other.getUuid().equals(uuid)).findAny().orElse(null);

            if (packet.getPayload().readByte() == 1) {
                final int definitionId = packet.getPayload().readInt();
                final float x = packet.getPayload().readFloat();
                final float y = packet.getPayload().readFloat();
                final float width = packet.getPayload().readFloat();
                final float height = packet.getPayload().readFloat();
                final int health = packet.getPayload().readInt();
                final int maximumHealth = packet.getPayload().readInt();

                final EntityDefinition entityDefinition = application.getDefinitionManager().getOrNull(DefinitionType.ENTITY, definitionId);

                // The new NPC replaces the looked-up one in this variable, so the later sections
                // of the same record apply to it.
                npc = new Npc(entityDefinition, uuid, new Location(x, y), width, height);
                npc.getCombatAttributes().setHealth(health);
                npc.getCombatAttributes().setMaximumHealth(maximumHealth);

                application.getLevel().add(npc);
            }

            // The byte is read before the null test, so the slot is consumed even when the NPC is
            // unknown.
            if (packet.getPayload().readByte() == 2 && npc != null)
                application.getLevel().remove(npc);

            if (packet.getPayload().readByte() == 3) {
                final byte index = packet.getPayload().readByte();
                final Direction[] directions = Direction.values();

                // The index is a signed byte checked against Direction.values(), so values outside
                // the enum's range are ignored.
                if (npc != null && index > -1 && index < directions.length)
                    npc.setDirection(directions[index]);
            }

            if (packet.getPayload().readByte() == 4) {
                final float newX = packet.getPayload().readFloat();
                final float newY = packet.getPayload().readFloat();

                if (npc != null)
                    npc.moveTo(npc.getDirection(), new Location(newX, newY));
            }

            if (packet.getPayload().readByte() == 5) {
                final int animationId = packet.getPayload().readUnsignedShort();
                final AnimationDefinition animation = application.getDefinitionManager().getOrNull(DefinitionType.ANIMATION, animationId);

                if (npc != null && animation != null)
                    npc.animate(animation);
            }

            if (packet.getPayload().readByte() == 6) {
                final short damage = packet.getPayload().readShort();

                if (npc != null)
                    npc.damage(damage);
            }

            if (packet.getPayload().readByte() == 7) {
                // Only a byte of exactly 1 shows the bar, unlike tag 10, whose flag is read with
                // readBoolean and treats any non-zero byte as true.
                final boolean visible = packet.getPayload().readByte() == 1;

                if (npc != null)
                    npc.getHealthBarActor().setVisible(visible);
            }

            if (packet.getPayload().readByte() == 8) {
                final String text = ByteBufUtils.readUTF8String(packet.getPayload());
                final float width = packet.getPayload().readFloat();
                final float height = packet.getPayload().readFloat();

                if (npc != null)
                    npc.setTooltip(text, width, height);
            }

            if (packet.getPayload().readByte() == 9) {
                final int health = packet.getPayload().readUnsignedShort();
                final int maximumHealth = packet.getPayload().readUnsignedShort();

                if (npc != null)
                    npc.updateHealth(health, maximumHealth);
            }

            if (packet.getPayload().readByte() == 10) {
                final boolean drawable = packet.getPayload().readBoolean();

                if (npc != null)
                    npc.getDistanceActor().setDrawable(drawable);

                // The distance float is sent only when drawable is true, so this read must stay
                // inside the condition.
                if (drawable) {
                    final float distance = packet.getPayload().readFloat();

                    if (npc != null)
                        npc.getCombatAttributes().setDistance(distance);
                }
            }

            // the flag is read to keep the stream aligned but not used for npcs
            if (packet.getPayload().readByte() == 11)
                packet.getPayload().readBoolean();
        }
    }

}
