/*
 * Defines the PacketController kind that consumes an incoming Packet through receive and returns
 * nothing.
 */
package com.welmevex.networking.packet.controller.listener;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.PacketController;

public interface PacketListener extends PacketController {
    void receive(Packet packet);
}
