/*
 * Sends a chat message string to the server as a variable-length packet with id 19.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

public class ChatboxNewMessageDispatcher implements PacketDispatcher {

    private final String message;

    public ChatboxNewMessageDispatcher(String message) {
        this.message = message;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        ByteBufUtils.writeUTF8String(buffer, message);
        // Only the buffer holding the encoded message is passed here, with no explicit length
        // argument, and the encoder adds a two-byte length prefix because the type is variable.
        return new Packet(19, PacketLengthType.VARIABLE, buffer);
    }
}
