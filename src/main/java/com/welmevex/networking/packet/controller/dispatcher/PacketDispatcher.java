package com.welmevex.networking.packet.controller.dispatcher;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.PacketController;

import io.netty.channel.Channel;

/**
 * Represents a {@link PacketController} that creates outgoing packets.
 *
 */
public interface PacketDispatcher extends PacketController {

    /**
     * Creates the {@link Packet} to be dispatched.
     *
     * @param channel the channel used to allocate the payload.
     * @return the packet.
     */
    Packet send(Channel channel);

}
