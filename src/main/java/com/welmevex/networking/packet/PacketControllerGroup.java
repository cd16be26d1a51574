/*
 * Maps packet IDs to controllers of one kind; controllers are stored by ID and later looked up by
 * ID.
 */
package com.welmevex.networking.packet;

import com.welmevex.networking.packet.controller.PacketController;

import java.util.HashMap;
import java.util.Map;

public class PacketControllerGroup<T extends PacketController> {

    private final Map<Integer, T> controllers = new HashMap<>();

    public void put(Integer id, T controller) {
        // The first controller stored for an ID wins; a later put with the same ID is ignored.
        controllers.putIfAbsent(id, controller);
    }

    public T get(Integer id) {
        // Returns null when no controller is stored for the ID.
        return controllers.get(id);
    }

}
