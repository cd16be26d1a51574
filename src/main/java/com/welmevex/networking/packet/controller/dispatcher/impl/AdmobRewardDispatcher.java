package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

/**
 * Responds to the server that an admob video was watched and
 * the player is awarded.
 *
 */
public class AdmobRewardDispatcher implements PacketDispatcher {

    /**
     * Written as one byte, so only the low eight bits of the tier id reach the server.
     */
    private final int id;

    /**
     * Creates a new {@link AdmobRewardDispatcher}.
     *
     * @param id the id of the reward tier.
     */
    public AdmobRewardDispatcher(int id) {
        this.id = id;
    }

    @Override
    public Packet send(Channel channel) {
        // Id 22, fixed; the payload is the reward tier id.
        return new Packet(22, PacketLengthType.FIXED, 1, channel.alloc().buffer(0).writeByte(id));
    }
}
