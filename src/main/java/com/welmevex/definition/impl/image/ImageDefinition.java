/*
 * Records an image by its internal path, serialized as internalPath; it holds no loaded resource,
 * so dispose has nothing to release.
 */
package com.welmevex.definition.impl.image;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;

public class ImageDefinition extends AbstractDefinition {

    @SerializedName("internalPath")
    private final String internalPath;

    public ImageDefinition(int id, String internalPath) {
        super(id);
        this.internalPath = internalPath;
    }

    public String getInternalPath() {
        return internalPath;
    }

    @Override
    public void dispose() {
    }

}
