/*
 * Sends an empty fixed-length packet with id 8, so the id alone signals the change and the payload
 * is an empty buffer with length 0.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

public class ChangeLevelStateDispatcher implements PacketDispatcher {

    @Override
    public Packet send(Channel channel) {
        return new Packet(8, PacketLengthType.FIXED, 0, channel.alloc().buffer(0));
    }
}
