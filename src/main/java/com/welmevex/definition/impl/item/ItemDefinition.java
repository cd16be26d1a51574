/*
 * Describes an item by its name and the path of its image file, both strings. Only the path is
 * stored, not a loaded texture, so dispose has nothing to release.
 */
package com.welmevex.definition.impl.item;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;

public class ItemDefinition extends AbstractDefinition {

    @SerializedName("name")
    private final String name;

    @SerializedName("pathToImage")
    private final String pathToImage;

    public ItemDefinition(int id, String name, String pathToImage) {
        super(id);
        this.name = name;
        this.pathToImage = pathToImage;
    }

    public String getName() {
        return name;
    }

    public String getPathToImage() {
        return pathToImage;
    }

    @Override
    public void dispose() {
        //no disposable items here
    }
}
