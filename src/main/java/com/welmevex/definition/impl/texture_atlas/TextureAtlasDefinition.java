/*
 * Describes a texture atlas by an id and an internal asset path, and holds the TextureAtlas loaded
 * for it once decoded. Because the atlas field is transient, Gson skips it when reading or
 * writing. Dispose releases it if it is set.
 */
package com.welmevex.definition.impl.texture_atlas;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;

public class TextureAtlasDefinition extends AbstractDefinition {
    @SerializedName("atlas")
    private transient TextureAtlas atlas;
    @SerializedName("path")
    private final String path;

    public TextureAtlasDefinition(int id, String path) {
        super(id);

        this.path = path;
    }

    /**
     * A null argument leaves the current atlas in place, and a non-null argument is stored.
     */
    public void setAtlasIfNull(TextureAtlas atlas) {
        if(atlas == null) {
            return;
        }

        this.atlas = atlas;
    }

    /**
     * @return The texture atlas.
     */
    public TextureAtlas getAtlas() {
        return atlas;
    }

    /**
     * @return The texture atlas path.
     */
    public String getPath() {
        return path;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose() {
        // Until an atlas is set the field is null, so there is nothing to dispose.
        if(atlas != null) {
            atlas.dispose();
        }
    }
}
