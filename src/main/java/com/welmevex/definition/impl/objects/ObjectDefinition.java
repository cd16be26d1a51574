/*
 * Describes a placeable object by a texture region and a width and height, serialized under their
 * field names.
 */
package com.welmevex.definition.impl.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;

public class ObjectDefinition extends AbstractDefinition {

    @SerializedName("texture")
    private final TextureRegion texture;

    @SerializedName("width")
    private final int width;

    @SerializedName("height")
    private final int height;

    public ObjectDefinition(int id, TextureRegion texture, int width, int height) {
        super(id);
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    public TextureRegion getTexture() {
        return texture;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void dispose() {
        // Frees the whole Texture behind the region, not just the region; after this the region
        // cannot be drawn, and any other region sharing that texture loses it too.
        texture.getTexture().dispose();
    }
}
