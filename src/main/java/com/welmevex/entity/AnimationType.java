/*
 * Animation kinds, each serialized by Gson under its constant name, with a region name; Entity
 * loops IDLE and WALK and returns to IDLE after the others.
 */
package com.welmevex.entity;

import com.google.gson.annotations.SerializedName;

public enum AnimationType {

    @SerializedName("ATTACK")
    ATTACK("Attacking/Attacking"),

    @SerializedName("DEATH")
    DEATH("Dying/Dying"),

    @SerializedName("IDLE")
    IDLE("Idle/Idle"),

    @SerializedName("WALK")
    WALK("Walking/Walking");

    private final String regionName;

    AnimationType(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionName() {
        return regionName;
    }

}
