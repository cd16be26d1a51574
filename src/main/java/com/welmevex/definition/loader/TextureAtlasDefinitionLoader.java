/*
 * Loads a texture atlas definition through the generic loader, then builds a libGDX TextureAtlas
 * from the path stored in that definition and passes it back to the definition.
 */
package com.welmevex.definition.loader;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.texture_atlas.TextureAtlasDefinition;
import com.welmevex.definition.parameter.TextureAtlasDefinitionParameter;

public class TextureAtlasDefinitionLoader extends JSONDefinitionLoader<TextureAtlasDefinition, TextureAtlasDefinitionParameter> {
    public TextureAtlasDefinitionLoader(Gson gson) {
        super(gson);
    }

    /**
     * super.load must run first, since the atlas path is read from the definition it returns.
     */
    @Override
    public TextureAtlasDefinition load(AssetManager assetManager, String fileName, FileHandle file, TextureAtlasDefinitionParameter parameter) {
        final TextureAtlasDefinition definition = super.load(assetManager, fileName, file, parameter);
        // The TextureAtlas is constructed before setAtlasIfNull is called, whatever the definition
        // already holds.
        definition.setAtlasIfNull(new TextureAtlas(definition.getPath()));
        return definition;
    }
}
