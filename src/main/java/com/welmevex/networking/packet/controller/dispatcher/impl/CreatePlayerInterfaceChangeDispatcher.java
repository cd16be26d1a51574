package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

/**
 * Dispatches a change on the create player interface to the server, sending
 * whether the change is to the next option.
 *
 */
public class CreatePlayerInterfaceChangeDispatcher implements PacketDispatcher {

    private final boolean next;

    public CreatePlayerInterfaceChangeDispatcher(boolean next) {
        this.next = next;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // Sends 1 for the next option and 0 otherwise.
        buffer.writeByte(next ? 1 : 0);
        // Id 6 with a fixed one-byte payload, matching the single flag written above.
        return new Packet(6, PacketLengthType.FIXED, 1, buffer);
    }
}
