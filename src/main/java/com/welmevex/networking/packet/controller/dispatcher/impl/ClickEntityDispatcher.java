/*
 * Reports a click on an entity by packing its id, its type id and the click coordinates into a
 * fixed-length packet with id 12.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.entity.EntityType;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

/**
 * Dispatches a {@link com.welmevex.networking.packet.Packet} to the server
 * to notify the player has clicked on an entity.
 *
 */
public class ClickEntityDispatcher implements PacketDispatcher {

    private final int entityId;
    private final EntityType entityType;
    private final float x, y;

    public ClickEntityDispatcher(int entityId, EntityType entityType, float x, float y) {
        this.entityId = entityId;
        this.entityType = entityType;
        this.x = x;
        this.y = y;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // writeShort keeps the low 16 bits, so entity ids above 65535 wrap.
        buffer.writeShort(entityId);
        // The entity type is sent by its numeric id, as one byte.
        buffer.writeByte(entityType.getId());
        // Each float takes four bytes, so the payload is 2 + 1 + 4 + 4 = 11 bytes.
        buffer.writeFloat(x);
        buffer.writeFloat(y);
        // No length argument is passed; the buffer holds the 11 bytes written above.
        return new Packet(12, PacketLengthType.FIXED, buffer);
    }
}
