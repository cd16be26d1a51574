package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.StageType;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

/**
 * Dispatches a {@link Packet} to the server indicating the game is ready
 * to start rendering.
 *
 */
public class StageLoadingFinishedDispatcher implements PacketDispatcher {

    private final StageType type;

    public StageLoadingFinishedDispatcher(StageType type) {
        this.type = type;
    }

    @Override
    public Packet send(Channel channel) {
        // Id 13; the stage type goes as its one-byte id. No length is passed, so the receiver's
        // definition for 13 has to expect one byte.
        return new Packet(13, PacketLengthType.FIXED, channel.alloc().buffer(0).writeByte(type.getId()));
    }
}
