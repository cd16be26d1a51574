/*
 * Writes each outgoing Packet as a one-byte id, then a two-byte length only for variable-length
 * packets, then the payload bytes, giving the same frame layout the decoder reads.
 */
package com.welmevex.networking.packet.codec;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Handles outgoing packets and writes the data to the response stream.
 *
 */
public class PacketEncoder extends MessageToByteEncoder<Packet> {

    @Override
    protected void encode(ChannelHandlerContext context, Packet packet, ByteBuf output) throws Exception {
        output.writeByte(packet.getId());

        if (packet.getLengthType() == PacketLengthType.VARIABLE) {
            // writeShort keeps only the low 16 bits, so a length above 65535 is cut short on the
            // wire.
            output.writeShort(packet.getLength());
        }

        output.writeBytes(packet.getPayload());
    }

}
