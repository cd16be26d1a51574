/*
 * Reports an interface button click as two bytes, the parent interface id and then the widget id,
 * in a fixed-length packet with id 16.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

/**
 * Dispatches a {@link com.welmevex.networking.packet.Packet} to the server
 * to notify the player has clicked on an interface button.
 *
 */
public class ClickInterfaceButtonDispatcher implements PacketDispatcher {

    private final int parentInterfaceId;
    private final int widgetId;

    public ClickInterfaceButtonDispatcher(int parentInterfaceId, int widgetId) {
        this.parentInterfaceId = parentInterfaceId;
        this.widgetId = widgetId;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // Each id is one byte, so only values from 0 to 255 arrive unchanged, and the bytes carry
        // no tags, so their order is all that tells them apart.
        buffer.writeByte(parentInterfaceId);
        buffer.writeByte(widgetId);
        // The declared length of 2 matches the two bytes written.
        return new Packet(16, PacketLengthType.FIXED, 2, buffer);
    }
}
