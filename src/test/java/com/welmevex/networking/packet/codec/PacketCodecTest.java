/*
 * Runs the client's PacketEncoder and PacketDecoder in Netty's EmbeddedChannel, which passes bytes
 * through the handler in memory with no socket. Each test first builds a new
 * TowerDefenseApplication with null arguments and sets it as the singleton, and the decoder tests
 * read the bytes counted from that application's network statistics.
 */
package com.welmevex.networking.packet.codec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.dispatcher.impl.ChatboxNewMessageDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Frames packets through the client's own encoder and decoder.
 */
class PacketCodecTest {

    private TowerDefenseApplication application;

    /**
     * Runs before each test, so each test's byte count is read from an application made just for
     * it.
     */
    @BeforeEach
    void createApplication() {
        application = new TowerDefenseApplication(null, null, null);
        TowerDefenseApplication.setSingleton(application);
    }

    @Test
    void encodesAVariablePacketWithItsLength() {
        final EmbeddedChannel channel = new EmbeddedChannel(new PacketEncoder());
        channel.writeOutbound(new ChatboxNewMessageDispatcher("hi").send(channel));
        final ByteBuf wire = channel.readOutbound();
        // Worked: 13 is id 19, 0004 the payload length, and the payload is a two-byte string
        // length 0002 followed by 68 69, "hi", which is 4 bytes.
        assertEquals("13000400026869", ByteBufUtil.hexDump(wire));
    }

    @Test
    void decodesFixedAndVariablePacketsAndCountsTheirBytes() {
        final EmbeddedChannel channel = new EmbeddedChannel(new PacketDecoder());
        final ByteBuf wire = Unpooled.buffer();
        // Packet 8 carries no length, so the decoder must know from its id that it takes three
        // payload bytes: 0, 5 and 1.
        wire.writeByte(8).writeShort(5).writeByte(1);
        // Packet 28 carries a 2-byte length, 4, covering the string's 2-byte length and its 2
        // characters.
        wire.writeByte(28).writeShort(4);
        ByteBufUtils.writeUTF8String(wire, "hi");
        channel.writeInbound(wire);

        final Packet fixed = channel.readInbound();
        assertEquals(8, fixed.getId());
        assertArrayEquals(new byte[]{0, 5, 1}, ByteBufUtil.getBytes(fixed.getPayload()));
        final Packet variable = channel.readInbound();
        assertEquals(28, variable.getId());
        assertEquals("hi", ByteBufUtils.readUTF8String(variable.getPayload()));
        // 11 bytes is 4 for packet 8 (1 id and 3 payload) plus 7 for packet 28 (1 id, 2 length and
        // 4 payload).
        assertEquals(11, application.getNetworkStatistics().getBytesRead());
    }

    @Test
    void waitsForTheRestOfAFrameThatArrivesInParts() {
        final EmbeddedChannel channel = new EmbeddedChannel(new PacketDecoder());
        channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{28, 0}));
        channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{4, 0, 2, 'h'}));
        // After the first two writes only 6 of the frame's 7 bytes have arrived, so the decoder
        // emits nothing.
        assertNull(channel.readInbound());

        channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{'i'}));
        final Packet packet = channel.readInbound();
        assertEquals("hi", ByteBufUtils.readUTF8String(packet.getPayload()));
        assertEquals(7, application.getNetworkStatistics().getBytesRead());
    }

    @Test
    void rejectsAnUnknownPacketId() {
        final EmbeddedChannel channel = new EmbeddedChannel(new PacketDecoder());
        // Netty's ByteToMessageDecoder wraps any exception that is not already a DecoderException
        // in one, so this is what the write throws for id 0.
        assertThrows(DecoderException.class, () -> channel.writeInbound(Unpooled.wrappedBuffer(new byte[]{0})));
    }
}
