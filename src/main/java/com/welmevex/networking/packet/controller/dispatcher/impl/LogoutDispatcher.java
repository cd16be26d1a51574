/*
 * Yields no packet: send always returns null, so callers get nothing to encode from this
 * dispatcher.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

/**
 * Logout dispatcher that creates no packet.
 *
 */
public class LogoutDispatcher implements PacketDispatcher {

    @Override
    public Packet send(Channel channel) {
        return null;
    }
}
