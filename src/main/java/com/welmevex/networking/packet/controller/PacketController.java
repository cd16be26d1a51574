package com.welmevex.networking.packet.controller;

/**
 * Represents a class that is responsible for a specific type of data.
 *
 */
public interface PacketController {

}
