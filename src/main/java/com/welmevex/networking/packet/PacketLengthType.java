package com.welmevex.networking.packet;

import com.google.gson.annotations.SerializedName;

/**
 * An enumerated for the type of packet.
 */
public enum PacketLengthType {

    /**
     * A fixed length packet means that the data that is sent retains the same size.
     */
    @SerializedName("FIXED")
    FIXED,

    /**
     * A variable length packet retains a different size of data.
     */
    @SerializedName("VARIABLE")
    VARIABLE
}
