/*
 * Decodes a world-update packet into changes on the npcs and game objects held by the world stage.
 * receive checks that a world stage exists and is active, then reads the npc section and the
 * object section in that order from one payload cursor. Each section is a run of records, each
 * starting with a type byte of 1, and the first other value ends the section. A record holds a
 * uuid and then eleven flag bytes in fixed order. Each flag byte is followed by its data only when
 * it equals its own position, so every read must match the sender's layout exactly.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.StageType;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.Definitions;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.objects.ObjectDefinition;
import com.welmevex.entity.Location;
import com.welmevex.entity.movement.Direction;
import com.welmevex.entity.npc.Npc;
import com.welmevex.entity.object.GameObject;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;
import com.welmevex.stages.world.WorldStage;

/**
 * A class used to handle updates on entities.
 * 
 */
public class WorldUpdateEntitiesListener implements PacketListener {
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void receive(Packet packet) {
        final TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        final WorldStage stage = application.getWorldStage();
        // With no world stage built yet there is nothing to update, so the packet is left
        // undecoded.
        if (stage == null) {
            return;
        }
        // Another stage is showing: bytes already read are discarded and the rest of the payload
        // is not decoded.
        if (application.getStageType() != StageType.WORLD) {
            packet.getPayload().discardReadBytes();
            return;
        }
        // An empty payload carries no sections, so neither loop runs.
        if (packet.getPayload().readableBytes() <= 0) {
            return;
        }
        // Order matters: the object section starts right after the byte that ended the npc
        // section.
        updateNpcs(stage, packet);
        updateObjects(stage, packet);
    }

    /**
     * Updates all the npcs which exist within the specified <code>stage</code>.
     * 
     * @param stage
     *      the stage containing all of the entities within this client instance.
     * @param packet
     *      the packet instance which is being decoded.
     */
    private void updateNpcs(WorldStage stage, Packet packet) {
        // Loops until a type byte other than 1 arrives; that byte is consumed and acts as the
        // section terminator.
        while (true) {
            final byte entityType = packet.getPayload().readByte();
            if (entityType != 1) {
                break;
            }
            final String uuid = ByteBufUtils.readUTF8String(packet.getPayload());
            // May be null for a uuid not yet known; later sections then still read their data but
            // skip applying it.
            Npc npc = stage.getNpcOrNull(uuid);
            // Section 1 builds a new npc from the record and registers it; the local variable is
            // replaced, so later sections in this record act on the new instance.
            if (packet.getPayload().readByte() == 1) {
                final int id = packet.getPayload().readInt();
                // Positions and sizes are multiplied by 64, so 2.5 on the wire becomes
                // 160.
                final float x = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final float y = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final float width = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final float height = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final int health = packet.getPayload().readInt();
                final int maximum = packet.getPayload().readInt();
                // An unknown id gives a null definition, which is passed to the Npc constructor as
                // is.
                final EntityDefinition definition = (TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ENTITY, id));
                npc = new Npc(definition, uuid, new Location(x, y), width, height);
                npc.getCombatAttributes().setHealth(health);
                npc.getCombatAttributes().setMaximumHealth(maximum);
                stage.add(npc);
            }
            // Section 2 drops the uuid from the stage's npc lookup; the local reference stays set,
            // so later sections of this record still apply to it.
            if (packet.getPayload().readByte() == 2) {
                if (npc != null) {
                    stage.removeNpc(npc.getUuid());
                }
            }
            if (packet.getPayload().readByte() == 3) {
                final byte direction = packet.getPayload().readByte();
                final Direction[] values = Direction.values();
                if (npc != null) {
                    // The byte is an index into Direction.values(); values the check rejects are
                    // read and dropped.
                    if (direction > 0 && direction < values.length) {
                        npc.setDirection(values[direction]);
                    }
                }
            }
            // Section 4 moves toward the new position using the npc's current direction, so a
            // direction sent in section 3 of the same record is applied first.
            if (packet.getPayload().readByte() == 4) {
                final float x = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final float y = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                if (npc != null) {
                    npc.moveTo(npc.getDirection(), new Location(x, y));
                }
            }
            if (packet.getPayload().readByte() == 5) {
                // The animation id is unsigned, 0 to 65535; ids with no definition are ignored.
                final int animationId = packet.getPayload().readUnsignedShort();
                final AnimationDefinition animationDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ANIMATION, animationId);
                if (npc != null && animationDefinition != null) {
                    npc.animate(animationDefinition);
                }
            }
            if (packet.getPayload().readByte() == 6) {
                // Damage is a signed 16-bit value, -32768 to 32767, passed through unscaled.
                final short damage = packet.getPayload().readShort();
                if (npc != null) {
                    npc.damage(damage);
                }
            }
            if (packet.getPayload().readByte() == 7) {
                // Only a byte of exactly 1 shows the bar; any other value hides it.
                final boolean visible = packet.getPayload().readByte() == 1;
                if (npc != null) {
                    npc.getHealthBarActor().setVisible(visible);
                }
            }
            if (packet.getPayload().readByte() == 8) {
                final String text = ByteBufUtils.readUTF8String(packet.getPayload());
                // Unlike the positions above, tooltip width and height are not multiplied by the
                // tile size.
                final float width = packet.getPayload().readFloat();
                final float height = packet.getPayload().readFloat();
                if (npc != null) {
                    npc.setTooltip(text, width, height);
                }
            }
            if (packet.getPayload().readByte() == 9) {
                // Here health arrives as unsigned shorts, 0 to 65535, while section 1 sends full
                // ints.
                final int health = packet.getPayload().readUnsignedShort();
                final int maxHealth = packet.getPayload().readUnsignedShort();
                if (npc != null) {
                    npc.updateHealth(health, maxHealth);
                }
            }
            if (packet.getPayload().readByte() == 10) {
                final boolean visible = packet.getPayload().readBoolean();
                if (npc != null) {
                    npc.getDistanceActor().setDrawable(visible);
                }
                // The distance float follows only when the flag is true, so the record's length
                // depends on this byte.
                if (visible) {
                    final float distance = packet.getPayload().readFloat();
                    if (npc != null) {
                        npc.getCombatAttributes().setDistance(distance);
                    }
                }
            }
            // The boolean of section 11 must still be consumed so that the next type byte is read
            // from the right place.
            if (packet.getPayload().readByte() == 11) {
                // the flag is read but not used
                packet.getPayload().readBoolean();
            }
        }
    }
    
    /**
     * Updates all the game objects which exist within the specified
     * <code>stage</code>.
     * 
     * @param stage
     *          the stage containing all of the entities within this client instance.
     * @param packet
     *          the packet instance which is being decoded.
     */
    private void updateObjects(WorldStage stage, Packet packet) {
        // Same record layout and terminator as the npc loop, but records are matched against the
        // stage's object map.
        while (true) {
            final byte entityType = packet.getPayload().readByte();
            if (entityType != 1) {
                break;
            }
            final String uuid = ByteBufUtils.readUTF8String(packet.getPayload());
            GameObject gameObject = stage.getGameObjectOrNull(uuid);
            if (packet.getPayload().readByte() == 1) {
                // There are two ids: the first resolves an entity definition from the definition
                // manager, the second an object definition through the static Definitions lookup.
                final int id = packet.getPayload().readInt();                
                final int objectId = packet.getPayload().readInt();
                final float x = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final float y = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final float width = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final float height = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final int health = packet.getPayload().readInt();
                final int maximum = packet.getPayload().readInt();
                final EntityDefinition definition = (TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ENTITY, id));
                final ObjectDefinition objectDefinition = (ObjectDefinition) Definitions.getDefinitionOrNull(Definitions.OBJECT, objectId);
                gameObject = new GameObject(objectDefinition, uuid, definition, new Location(x, y), width, height);
                // Objects created here respond to hover; the npc loop does not set this.
                gameObject.setHoverEnabled(true);
                gameObject.getCombatAttributes().setHealth(health);
                gameObject.getCombatAttributes().setMaximumHealth(maximum);
                stage.add(gameObject);
            }
            if (packet.getPayload().readByte() == 2) {
                if (gameObject != null) {
                    stage.removeGameObject(gameObject.getUuid());
                }
            }
            if (packet.getPayload().readByte() == 3) {
                final byte direction = packet.getPayload().readByte();
                final Direction[] values = Direction.values();
                // Any index from 0 to values.length - 1 is applied; other values are read and
                // dropped.
                if (direction > -1 && direction < values.length) {
                    if (gameObject != null) {
                        gameObject.setDirection(values[direction]);
                    }
                }
            }
            // Movement uses the object's current direction, picking up any section 3 change from
            // this record.
            if (packet.getPayload().readByte() == 4) {
                final float x = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                final float y = packet.getPayload().readFloat() * TowerDefenseApplication.TILE_SIZE;
                if (gameObject != null) {
                    gameObject.moveTo(gameObject.getDirection(), new Location(x, y));
                }
            }
            if (packet.getPayload().readByte() == 5) {
                final int animationId = packet.getPayload().readUnsignedShort();
                final AnimationDefinition animationDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ANIMATION, animationId);
                if (animationDefinition != null) {
                    if (gameObject != null) {
                        gameObject.animate(animationDefinition);
                    }
                }
            }
            if (packet.getPayload().readByte() == 6) {
                final short damage = packet.getPayload().readShort();
                if (gameObject != null) {
                    gameObject.damage(damage);
                }
            }
            if (packet.getPayload().readByte() == 7) {
                final boolean visible = packet.getPayload().readByte() == 1;
                if (gameObject != null) {
                    gameObject.getHealthBarActor().setVisible(visible);
                }
            }
            if (packet.getPayload().readByte() == 8) {
                final String text = ByteBufUtils.readUTF8String(packet.getPayload());
                final float width = packet.getPayload().readFloat();
                final float height = packet.getPayload().readFloat();
                if (gameObject != null) {
                    gameObject.setTooltip(text, width, height);
                }
            }
            // Same unsigned-short encoding as the npc health update, 0 to 65535 for each value.
            if (packet.getPayload().readByte() == 9) {
                final int health = packet.getPayload().readUnsignedShort();
                final int maxHealth = packet.getPayload().readUnsignedShort();
                if (gameObject != null) {
                    gameObject.updateHealth(health, maxHealth);
                }
            }
            if (packet.getPayload().readByte() == 10) {
                final boolean visible = packet.getPayload().readBoolean();
                if (gameObject != null) {
                    gameObject.getDistanceActor().setDrawable(visible);
                }
                // As with npcs, the distance float is present only when the flag is true.
                if (visible) {
                    final float distance = packet.getPayload().readFloat();
                    if (gameObject != null) {
                        gameObject.getCombatAttributes().setDistance(distance);
                    }
                }
            }
            // Consumed only to keep the cursor aligned for the next record's type byte.
            if (packet.getPayload().readByte() == 11) {
                // the flag is read but not used
                packet.getPayload().readBoolean();
            }
        }
    }
}
