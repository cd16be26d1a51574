/*
 * Three combat levels, serialized by Gson under their constant names, each mapped to the integer
 * 1, 2 or 3 returned by getNumericalRepresentation.
 */
package com.welmevex.entity;

import com.google.gson.annotations.SerializedName;

public enum CombatLevel {

    @SerializedName("LEVEL_ONE")
    LEVEL_ONE(1),

    @SerializedName("LEVEL_TWO")
    LEVEL_TWO(2),

    @SerializedName("LEVEL_THREE")
    LEVEL_THREE(3);

    private final int numericalRepresentation;

    CombatLevel(int numericalRepresentation) {
        this.numericalRepresentation = numericalRepresentation;
    }

    public int getNumericalRepresentation() {
        return numericalRepresentation;
    }

}
