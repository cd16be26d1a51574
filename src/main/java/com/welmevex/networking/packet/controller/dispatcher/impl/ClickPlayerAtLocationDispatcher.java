/*
 * Reports a click at a map location by sending its x and y as floats in a fixed-length packet with
 * id 5.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.entity.Location;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

/**
 * Dispatches when the player has clicked an empty location on the map.
 *
 */
public class ClickPlayerAtLocationDispatcher implements PacketDispatcher {

    private final Location location;

    public ClickPlayerAtLocationDispatcher(Location location) {
        this.location = location;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // The coordinates are read from the Location when send runs, not when the dispatcher is
        // built, so the values sent are those the object holds at that moment.
        buffer.writeFloat(location.getX());
        buffer.writeFloat(location.getY());
        // Two four-byte floats give the declared length of 8.
        return new Packet(5, PacketLengthType.FIXED, 8, buffer);
    }
}
