/*
 * Applies a batch of game object changes from the server to the current level, using the same
 * record layout as the NPC and player updates. Each record is a continuation byte of 1, the
 * object's UUID, then eleven tagged slots read in order. Each slot is one byte that equals its tag
 * when that section's fields follow. Objects are found by UUID among the values of the level's
 * object map, and a missing object still has its sections read so later records stay aligned.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.Definitions;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.objects.ObjectDefinition;
import com.welmevex.entity.Location;
import com.welmevex.entity.movement.Direction;
import com.welmevex.entity.object.GameObject;
import com.welmevex.level.Level;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class LevelUpdateObjectsListener implements PacketListener {

    @Override
    public void receive(final Packet packet) {
        final TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        final Level level = application.getLevel();

        if (level == null)
            return;

        // Any continuation byte other than 1 ends the batch, and with no level the loop is never
        // reached and nothing is read.
        while (packet.getPayload().readByte() == 1) {
            final String uuid = ByteBufUtils.readUTF8String(packet.getPayload());

            GameObject object = level.getObjects().values().stream().filter(other -> other != null && other.getUuid().equals(uuid)).findAny().orElse(null);

            // Creation carries two ids: an entity definition id resolved through the definition
            // manager, and an object id resolved through the static Definitions table and cast to
            // ObjectDefinition. A creation section is the byte 1, two ints, four floats for
            // position and size, then two ints for health and maximum health.
            if (packet.getPayload().readByte() == 1) {
                final int definitionId = packet.getPayload().readInt();
                final int objectId = packet.getPayload().readInt();
                final float x = packet.getPayload().readFloat();
                final float y = packet.getPayload().readFloat();
                final float width = packet.getPayload().readFloat();
                final float height = packet.getPayload().readFloat();
                final int health = packet.getPayload().readInt();
                final int maximumHealth = packet.getPayload().readInt();

                final EntityDefinition entityDefinition = application.getDefinitionManager().getOrNull(DefinitionType.ENTITY, definitionId);
                final ObjectDefinition objectDefinition = (ObjectDefinition) Definitions.getDefinitionOrNull(Definitions.OBJECT, objectId);

                // The new object takes over the local variable, so any later sections in this
                // record apply to it.
                object = new GameObject(objectDefinition, uuid, entityDefinition, new Location(x, y), width, height);
                object.getCombatAttributes().setHealth(health);
                object.getCombatAttributes().setMaximumHealth(maximumHealth);

                level.add(object);
            }

            // The tag byte is consumed first, and the null test only guards the removal.
            if (packet.getPayload().readByte() == 2 && object != null)
                application.getLevel().remove(object);

            if (packet.getPayload().readByte() == 3) {
                final byte index = packet.getPayload().readByte();
                final Direction[] directions = Direction.values();

                // The signed index must lie within Direction.values(), so a negative or too-large
                // index leaves the direction unchanged.
                if (index > -1 && index < directions.length && object != null)
                    object.setDirection(directions[index]);
            }

            if (packet.getPayload().readByte() == 4) {
                final float newX = packet.getPayload().readFloat();
                final float newY = packet.getPayload().readFloat();

                if (object != null)
                    object.moveTo(object.getDirection(), new Location(newX, newY));
            }

            if (packet.getPayload().readByte() == 5) {
                final int animationId = packet.getPayload().readUnsignedShort();
                final AnimationDefinition animation = application.getDefinitionManager().getOrNull(DefinitionType.ANIMATION, animationId);

                // Unknown animation ids resolve to null and are skipped.
                if (animation != null && object != null)
                    object.animate(animation);
            }

            if (packet.getPayload().readByte() == 6) {
                final short damage = packet.getPayload().readShort();

                if (object != null)
                    object.damage(damage);
            }

            if (packet.getPayload().readByte() == 7) {
                final boolean visible = packet.getPayload().readByte() == 1;

                if (object != null)
                    object.getHealthBarActor().setVisible(visible);
            }

            if (packet.getPayload().readByte() == 8) {
                final String text = ByteBufUtils.readUTF8String(packet.getPayload());
                final float width = packet.getPayload().readFloat();
                final float height = packet.getPayload().readFloat();

                if (object != null)
                    object.setTooltip(text, width, height);
            }

            if (packet.getPayload().readByte() == 9) {
                // Tag 9 sends health as unsigned shorts from 0 to 65535, while creation sends it
                // as ints.
                final int health = packet.getPayload().readUnsignedShort();
                final int maximumHealth = packet.getPayload().readUnsignedShort();

                if (object != null)
                    object.updateHealth(health, maximumHealth);
            }

            if (packet.getPayload().readByte() == 10) {
                final boolean drawable = packet.getPayload().readBoolean();

                if (object != null)
                    object.getDistanceActor().setDrawable(drawable);

                // The distance follows only when drawable is true, and reading it unconditionally
                // would misalign every later slot.
                if (drawable) {
                    final float distance = packet.getPayload().readFloat();

                    if (object != null)
                        object.getCombatAttributes().setDistance(distance);
                }
            }

            // the flag is read to keep the stream aligned but not used for objects
            if (packet.getPayload().readByte() == 11)
                packet.getPayload().readBoolean();
        }
    }

}
