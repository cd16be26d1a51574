/*
 * Produces an empty outgoing Packet for the channel. It is built with 15, PacketLengthType.FIXED,
 * 0 and a zero-capacity buffer from the channel's allocator, so no payload bytes follow.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

public class UpgradePlayerPurchaseDispatcher implements PacketDispatcher {
    @Override
    public Packet send(Channel channel) {
        return new Packet(15, PacketLengthType.FIXED, 0, channel.alloc().buffer(0));
    }
}
