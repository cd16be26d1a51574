package com.welmevex.networking.packet;

import com.welmevex.networking.packet.controller.listener.PacketListener;

import io.netty.util.ReferenceCountUtil;

import java.util.Queue;

/**
 * Represents a processing queue for incoming packets.
 */
public class PacketQueue {

    /**
     * The maximum cap of packets allowed to be read in a single cycle.
     */
    private final int capacityPerCycle;

    /**
     * The packet queue for processing incoming packets in a queued manner.
     */
    private final Queue<Packet> packets;

    /**
     * The packet manager that holds {@link PacketListener} objects that correctly handle incoming packets.
     */
    private final PacketManager manager;

    /**
     * Constructs a new {@link PacketQueue} object which will start to hold and process incoming packet messages in its
     * queue.
     *
     * @param capacityPerCycle the maximum cap of packets allowed to be read in a single cycle.
     * @param packets          the queue holding the incoming packets.
     * @param manager          the packet manager that holds {@link PacketListener} objects that correctly handle
     *                         incoming packets.
     */
    public PacketQueue(int capacityPerCycle, Queue<Packet> packets, PacketManager manager) {
        this.capacityPerCycle = capacityPerCycle;
        this.packets = packets;
        this.manager = manager;
    }


    /**
     * Adds the given {@link Packet} message into the queue.
     *
     * @param packet the packet to add.
     */
    public void add(Packet packet) {
        packets.add(packet);
    }

    /**
     * Starts the processing sequence to iterate through the incoming {@link Packet} messages, up to the capacity per
     * cycle. Processing stops at the first packet that fails.
     */
    public void process() {
        Packet packet;

        // The cap is checked before polling, so no packet is taken and lost once the cap is
        // reached. Unpolled packets wait for the next call, and a cap of zero or less processes
        // nothing.
        for (int processed = 0; processed < capacityPerCycle && (packet = packets.poll()) != null; processed++) {
            try {
                process(packet);
            } catch (Exception e) {
                e.printStackTrace();
                // A failing packet ends this cycle, and the rest stay queued for the next process
                // call.
                break;
            } finally {
                // The payload is released even on failure or break. A listener that keeps it past
                // receive must retain it first.
                ReferenceCountUtil.release(packet.getPayload());
            }
        }
    }

    /**
     * Processes the {@link Packet} by attempting to find the proper {@link PacketListener} assigned to that {@link
     * Packet} ID through the {@link PacketManager} instance provided in the constructor.
     *
     * @param packet the packet to process.
     */
    protected void process(Packet packet) {
        // Packets with no registered listener are skipped, and the caller still releases them.
        final PacketListener listener = manager.getListener(packet.getId());

        if (listener != null) {
            listener.receive(packet);
        }
    }
}
