package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

/**
 * Dispatches the {@link Packet} to the server to notify it that the player
 * has exited a level.
 *
 */
public class LevelExitDispatcher implements PacketDispatcher {

    @Override
    public Packet send(Channel channel) {
        // Id 4 with no payload; FIXED packets carry no length prefix, so only the id byte is sent.
        return new Packet(4, PacketLengthType.FIXED, 0, channel.alloc().buffer(0));
    }
}
