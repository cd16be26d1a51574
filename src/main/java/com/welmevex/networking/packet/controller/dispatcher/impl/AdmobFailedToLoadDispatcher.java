/*
 * Builds a fixed-length packet with id 24 whose one-byte payload is the failure response code
 * given at construction.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

public class AdmobFailedToLoadDispatcher implements PacketDispatcher {

    private final int failureResponse;

    public AdmobFailedToLoadDispatcher(int failureResponse) {
        this.failureResponse = failureResponse;
    }

    @Override
    public Packet send(Channel channel) {
        // Only the low 8 bits of failureResponse are written, filling the declared length of 1;
        // the buffer starts empty and grows on write.
        return new Packet(24, PacketLengthType.FIXED, 1,
                channel.alloc().buffer(0)
                .writeByte(failureResponse));
    }
}
