package com.welmevex.server;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: frames the packets the client sends, by the lengths its
 * dispatchers write.
 */
class ClientPacketDecoder extends ByteToMessageDecoder {

    /**
     * The payload length of each fixed packet; the others carry their length.
     */
    private static final Map<Integer, Integer> FIXED_LENGTHS = Map.ofEntries(
            Map.entry(2, 4), Map.entry(3, 0), Map.entry(4, 0), Map.entry(5, 8), Map.entry(6, 1), Map.entry(7, 1),
            Map.entry(8, 0), Map.entry(9, 0), Map.entry(10, 1), Map.entry(12, 11), Map.entry(13, 1), Map.entry(14, 4),
            Map.entry(15, 0), Map.entry(16, 2), Map.entry(17, 8), Map.entry(18, 5), Map.entry(22, 1), Map.entry(23, 1),
            Map.entry(24, 1));

    /**
     * The packets that carry their length.
     */
    private static final List<Integer> VARIABLE = List.of(11, 19, 20, 21);

    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) {
        final int start = in.readerIndex();
        final int id = in.readUnsignedByte();
        final boolean variable = VARIABLE.contains(id);
        if (!variable && !FIXED_LENGTHS.containsKey(id)) {
            throw new IllegalStateException("Unknown packet " + id);
        }
        if (variable && !in.isReadable(2)) {
            in.readerIndex(start);
            return;
        }
        final int length = variable ? in.readUnsignedShort() : FIXED_LENGTHS.get(id);
        if (!in.isReadable(length)) {
            in.readerIndex(start);
            return;
        }
        out.add(new Packet(id, variable ? PacketLengthType.VARIABLE : PacketLengthType.FIXED, in.readRetainedSlice(length)));
    }
}
