/*
 * Sends the result of consuming a purchase, a one-byte response code followed by a token string,
 * as a variable-length packet with id 21.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

/**
 * Represents a {@link PacketDispatcher} that dispatches to consume a purchase.
 *
 */
public class GoogleInAppPurchaseConsumeDispatcher implements PacketDispatcher {

    private final int response;
    private final String token;

    public GoogleInAppPurchaseConsumeDispatcher(int response, String token) {
        this.response = response;
        this.token = token;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // The response code goes first as one byte, keeping only its low 8 bits.
        buffer.writeByte(response);
        // A null token is sent as an empty string, so the string writer always gets a value and a
        // string field always follows the response byte.
        ByteBufUtils.writeUTF8String(buffer, token == null ? "" : token);
        return new Packet(21, PacketLengthType.VARIABLE, buffer);
    }
}
