/*
 * Sends the selected store entry id as a single byte in a fixed-length packet with id 10.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

public class ClickStoreButtonDispatcher implements PacketDispatcher {

    private final int selectedId;

    public ClickStoreButtonDispatcher(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // Only the low 8 bits of selectedId are kept, which fills the declared length of 1.
        buffer.writeByte(selectedId);
        return new Packet(10, PacketLengthType.FIXED, 1, buffer);
    }
}
