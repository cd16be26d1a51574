package com.welmevex.networking.packet;

import com.welmevex.definition.impl.packet.PacketDefinition;
import com.welmevex.definition.impl.packet.PacketDefinitionSet;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;
import com.welmevex.networking.packet.controller.listener.PacketListener;

/**
 * Represents the group controller for all other {@link com.welmevex.networking.packet.controller.PacketController}
 * objects. The packet manager is solely responsible for loading each
 * {@link com.welmevex.networking.packet.controller.PacketController} object to their proper
 * {@link PacketControllerGroup} instance.
 */
public class PacketManager {

    /**
     * The {@link PacketControllerGroup} set that represents {@link PacketListener} objects.
     */
    private final PacketControllerGroup<PacketListener> listeners = new PacketControllerGroup<>();

    /**
     * The {@link PacketControllerGroup} set that represents {@link PacketDispatcher} objects.
     */
    private final PacketControllerGroup<PacketDispatcher> dispatchers = new PacketControllerGroup<>();

    /**
     * Initializes the {@link PacketManager} instance.
     */
    public PacketManager() {
        final PacketDefinitionSet[] sets = PacketDefinitionSet.values();

        // Sets are walked in declaration order. Since each group keeps the first controller per
        // id, an earlier definition wins a duplicate id.
        for (PacketDefinitionSet set : sets) {
            final PacketDefinition definition = set.getDefinition();

            // A controller that is neither a listener nor a dispatcher is not registered.
            // Listeners and dispatchers are kept apart, so one id may hold one of each.
            if (definition.getController() instanceof PacketListener) {
                listeners.put(definition.id(), (PacketListener) definition.getController());
            } else if (definition.getController() instanceof PacketDispatcher) {
                dispatchers.put(definition.id(), (PacketDispatcher) definition.getController());
            }
        }
    }

    /**
     * Gets a {@link PacketListener} from the {@link #listeners} set.
     *
     * @param id the ID of the {@link PacketListener} to get.
     * @return the {@link PacketListener}.
     */
    public PacketListener getListener(int id) {
        // Returns null when no listener has this id, and PacketQueue then skips the packet.
        return listeners.get(id);
    }

    /**
     * Gets a {@link PacketDispatcher} from the {@link #dispatchers} set.
     *
     * @param id the ID of the {@link PacketDispatcher} to get.
     * @return the {@link PacketDispatcher}.
     */
    public PacketDispatcher getDispatcher(int id) {
        return dispatchers.get(id);
    }

}
