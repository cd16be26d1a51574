/*
 * Builds a fixed-length packet with id 23 that carries the response code from the constructor as a
 * single byte.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

public class AdmobFinishedDispatcher implements PacketDispatcher {

    private final int response;

    public AdmobFinishedDispatcher(int response) {
        this.response = response;
    }

    @Override
    public Packet send(Channel channel) {
        // The buffer starts with no capacity and grows on write; response values above 255 lose
        // their high bits.
        return new Packet(23, PacketLengthType.FIXED, 1,
                channel.alloc().buffer(0)
                .writeByte(response));
    }
}
