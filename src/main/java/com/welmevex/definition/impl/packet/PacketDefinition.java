/*
 * Couples a numeric packet id, passed up to AbstractDefinition, with the controller that handles
 * that packet. The generic parameter lets callers get the concrete controller type back from
 * getController().
 */
package com.welmevex.definition.impl.packet;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;
import com.welmevex.networking.packet.controller.PacketController;

public class PacketDefinition<T extends PacketController> extends AbstractDefinition {

    @SerializedName("controller")
    private final T controller;

    public PacketDefinition(int id, T controller) {
        super(id);

        this.controller = controller;
    }

    public T getController() {
        return controller;
    }

    /**
     * Disposal does nothing here: neither the id nor the controller is released or reset.
     */
    @Override
    public void dispose() {

    }
}
