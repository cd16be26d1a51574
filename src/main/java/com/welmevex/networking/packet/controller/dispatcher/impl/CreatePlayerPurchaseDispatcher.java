package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

/**
 * Dispatches a purchase on the create player interface to the server,
 * sending 0 for silver and 1 otherwise.
 *
 */
public class CreatePlayerPurchaseDispatcher implements PacketDispatcher {

    private final boolean silver;

    public CreatePlayerPurchaseDispatcher(boolean silver) {
        this.silver = silver;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // The flag is inverted: silver sends 0, anything else sends 1. Swapping the ternary would
        // flip every purchase type.
        buffer.writeByte(!silver ? 1 : 0);
        return new Packet(7, PacketLengthType.FIXED, 1, buffer);
    }
}
