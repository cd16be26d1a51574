package com.welmevex.networking.packet.codec;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.packet.PacketLengthDefinitionSet;
import com.welmevex.networking.NetworkStatistics;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * This class is responsible for incoming packet streams and
 * constructing them into {@link Packet} objects.
 *
 */
public class PacketDecoder extends ByteToMessageDecoder {

    /**
     * Reads incoming {@link ByteBuf}'s into {@link Packet}s and outputs them to the next
     * available context.
     *
     * @param context the context of the receiving channel.
     * @param data the data that was received.
     * @param list the container of packets to be sent to the next channel.
     * @throws Exception if there is an issue reading packet data.
     */
    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf data, List<Object> list) throws Exception {
        // Each call decodes at most one packet; ByteToMessageDecoder keeps calling decode while
        // bytes remain and the previous call consumed some.
        if (data.isReadable()) {
            NetworkStatistics statistics = TowerDefenseApplication.getSingleton().getNetworkStatistics();
            // A frame that is not complete yet is left unread until the rest of it arrives.
            final int start = data.readerIndex();
            byte id = data.readByte();

            // The cast to int keeps the sign, so wire bytes from 0x80 up are looked up as negative
            // keys, e.g. 0xC8 as -56.
            PacketLengthDefinitionSet packetLengthDefinitionSet = PacketLengthDefinitionSet.DEFINITION_TO_ID.get((int) id);

            if (packetLengthDefinitionSet == null) {
                // Unknown ids still show in the statistics.
                statistics.increaseBytesRead(1);
                throw new IllegalStateException(String.format("No definition found for packet, id=%s", id));
            }

            int length;

            // Variable packets carry a two-byte length after the id; fixed packets send no prefix
            // and take the length from the definition.
            if (packetLengthDefinitionSet.getDefinition().getLengthType() == PacketLengthType.VARIABLE) {
                if (!data.isReadable(2)) {
                    data.readerIndex(start);
                    return;
                }
                length = data.readUnsignedShort();
            } else {
                length = packetLengthDefinitionSet.getDefinition().getLength();
            }

            if (!data.isReadable(length)) {
                data.readerIndex(start);
                return;
            }

            // The id and length bytes are counted with the payload, once the frame is whole.
            statistics.increaseBytesRead(data.readerIndex() - start);
            statistics.increaseBytesRead(length);
            // readBytes returns a new buffer holding the payload, so the Packet does not share the
            // incoming buffer.
            list.add(new Packet(id, packetLengthDefinitionSet.getDefinition().getLengthType(), length, data.readBytes(length)));
        }
    }
}
