/*
 * Tells the server which game interface was closed by sending the interface definition's id in a
 * fixed-length packet with id 14.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.definition.impl.interfaces.GameInterfaceDefinition;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

public class CloseGameInterfaceDispatcher implements PacketDispatcher {

    private final GameInterfaceDefinition interfaceDefinition;

    public CloseGameInterfaceDispatcher(GameInterfaceDefinition interfaceDefinition) {
        this.interfaceDefinition = interfaceDefinition;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // The id is written as a four-byte int, so the buffer passed on below holds exactly 4
        // bytes, and no length argument is given.
        buffer.writeInt(interfaceDefinition.id());
        return new Packet(14, PacketLengthType.FIXED, buffer);
    }
}
