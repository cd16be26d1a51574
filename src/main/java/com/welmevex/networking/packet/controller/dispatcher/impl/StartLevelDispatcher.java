package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

/**
 * Represents the {@link PacketDispatcher} that notifies the server
 * that the level should be started.
 *
 */
public class StartLevelDispatcher implements PacketDispatcher {

    @Override
    public Packet send(Channel channel) {
        // Id 3 with an empty fixed payload, so the encoder writes only the id byte.
        return new Packet(3, PacketLengthType.FIXED, 0, channel.alloc().buffer(0));
    }
}
