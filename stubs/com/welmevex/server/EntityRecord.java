package com.welmevex.server;

import com.welmevex.networking.ByteBufUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * Part of the stand-in server: one entity's record in an entity update, the uuid then its eleven
 * slots, each sent only when set.
 */
class EntityRecord {

    private final String uuid;
    private final ByteBuf[] slots = new ByteBuf[12];

    EntityRecord(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Creates the entity; the object id is written only for objects.
     */
    EntityRecord create(int entity, Integer object, float x, float y, float width, float height, int health) {
        final ByteBuf slot = slot(1).writeInt(entity);
        if (object != null) {
            slot.writeInt(object);
        }
        slot.writeFloat(x).writeFloat(y).writeFloat(width).writeFloat(height).writeInt(health).writeInt(health);
        return this;
    }

    EntityRecord remove() {
        slot(2);
        return this;
    }

    EntityRecord direction(int direction) {
        slot(3).writeByte(direction);
        return this;
    }

    EntityRecord move(float x, float y) {
        slot(4).writeFloat(x).writeFloat(y);
        return this;
    }

    EntityRecord animate(int animation) {
        slot(5).writeShort(animation);
        return this;
    }

    EntityRecord damage(int damage) {
        slot(6).writeShort(damage);
        return this;
    }

    EntityRecord healthBar(boolean visible) {
        slot(7).writeBoolean(visible);
        return this;
    }

    EntityRecord tooltip(String text) {
        ByteBufUtils.writeUTF8String(slot(8), text).writeFloat(0).writeFloat(0);
        return this;
    }

    private ByteBuf slot(int slot) {
        slots[slot] = Unpooled.buffer();
        return slots[slot];
    }

    /**
     * Writes the record: a 1, the uuid, then each slot's number and data, or 0 for a slot not set.
     */
    void write(ByteBuf out) {
        ByteBufUtils.writeUTF8String(out.writeByte(1), uuid);
        for (int slot = 1; slot < slots.length; slot++) {
            if (slots[slot] == null) {
                out.writeByte(0);
            } else {
                out.writeByte(slot).writeBytes(slots[slot]);
            }
        }
    }
}
