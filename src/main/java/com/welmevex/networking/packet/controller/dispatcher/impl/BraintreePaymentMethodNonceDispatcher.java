/*
 * Sends a payment method nonce string to the server as a variable-length packet with id 11.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

public class BraintreePaymentMethodNonceDispatcher implements PacketDispatcher {

    private final String nonce;

    public BraintreePaymentMethodNonceDispatcher(String nonce) {
        this.nonce = nonce;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        ByteBufUtils.writeUTF8String(buffer, nonce);
        // The length is read from readableBytes after the string is written, so it counts every
        // byte ByteBufUtils produced; the encoder then writes it as the two-byte length prefix.
        return new Packet(11, PacketLengthType.VARIABLE, buffer.readableBytes(), buffer);
    }
}
