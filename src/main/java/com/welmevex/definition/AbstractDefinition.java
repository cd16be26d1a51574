package com.welmevex.definition;

import com.google.gson.annotations.SerializedName;

/***
 * Represents simple data imported from a
 * Gson file.
 *
 */
public abstract class AbstractDefinition implements Definition {
    /**
     * Gson fills this final field by reflection from the json key "id", bypassing the constructor.
     */
    @SerializedName("id") private final int id;

    public AbstractDefinition(int id) {
        this.id = id;
    }

    @Override
    public int id() {
        return id;
    }
}
