/*
 * Holds one packet id's length value and a PacketLengthType saying how that value is meant; both
 * fields are final, and Gson maps them to the keys length and lengthType.
 */
package com.welmevex.definition.impl.packet;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;
import com.welmevex.networking.packet.PacketLengthType;

/**
 * Describes the packet lengths
 *
 */
public class PacketLengthDefinition extends AbstractDefinition {

    /**
     * In PacketLengthDefinitionSet, most VARIABLE entries store -1 here.
     */
    @SerializedName("length")
    private final int length;

    @SerializedName("lengthType")
    private final PacketLengthType lengthType;

    public PacketLengthDefinition(int id, int length, PacketLengthType lengthType) {
        super(id);
        this.length = length;
        this.lengthType = lengthType;
    }

    public int getLength() {
        return length;
    }

    public PacketLengthType getLengthType() {
        return lengthType;
    }

    @Override
    public void dispose() {

    }
}
