package com.welmevex.networking.packet;

import io.netty.buffer.ByteBuf;

/**
 * Represents a Packet message with an identification value, a length type and a payload.
 */
public class Packet {

    /**
     * The identification value for this packet.
     */
    private final int id;

    /**
     * The length type of the packet, either fixed or variable.
     */
    private final PacketLengthType lengthType;

    /**
     * The length of the packet payload.
     */
    private final int length;

    /**
     * The payload container for the Packet message.
     */
    private final ByteBuf payload;

    /**
     * Creates a new {@link Packet} object with the given payload.
     *
     * @param id         the identification value for this packet.
     * @param lengthType the length type of the packet.
     * @param length     the length of the packet payload.
     * @param payload    the payload container for the Packet message.
     */
    public Packet(int id, PacketLengthType lengthType, int length, ByteBuf payload) {
        // No check ties length to the payload's size, so the caller must keep them consistent.
        this.id = id;
        this.lengthType = lengthType;
        this.length = length;
        // The buffer is stored, not copied, so this Packet and the caller share it and its
        // reference count.
        this.payload = payload;
    }

    /**
     * Creates a new {@link Packet} object with the given payload and length set to the readable bytes of the given
     * payload.
     *
     * @param id         the ID to set for the Packet.
     * @param lengthType the length type of the packet.
     * @param payload    the payload for the Packet to have.
     */
    public Packet(int id, PacketLengthType lengthType, ByteBuf payload) {
        // Length is fixed at the readable bytes when the packet is built. A buffer holding 12
        // readable bytes gives a length of 12, and it stays 12 even after a listener reads some of
        // them.
        this(id, lengthType, payload.readableBytes(), payload);
    }

    /**
     * Gets the identification value for this packet.
     *
     * @return the packet identification value.
     */
    public int getId() {
        return id;
    }

    /**
     * Gets the length of the payload for this Packet.
     *
     * @return the length of the payload.
     */
    public int getLength() {
        return length;
    }

    /**
     * Gets the payload for this Packet.
     *
     * @return the payload.
     */
    public ByteBuf getPayload() {
        return payload;
    }

    /**
     * The length type of the packet, either fixed or variable.
     *
     * @return the length type of the packet, either fixed or variable.
     */
    public PacketLengthType getLengthType() {
        return lengthType;
    }

    @Override
    public String toString() {
        // Omits lengthType, and prints the buffer's own string form rather than its bytes.
        return "Packet{" +
                "id=" + id +
                ", length=" + length +
                ", payload=" + payload +
                '}';
    }
}
