/*
 * Decodes a texture atlas definition by building a new libGDX TextureAtlas from the internal file
 * at the definition's path. Each call loads a separate atlas.
 */
package com.welmevex.definition.impl.sequential.object.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.welmevex.definition.impl.sequential.object.SequentialDefinitionDecoder;
import com.welmevex.definition.impl.texture_atlas.TextureAtlasDefinition;

public class TextureAtlasDefinitionSequentialDefinitionDecoder implements SequentialDefinitionDecoder<TextureAtlasDefinition, TextureAtlas> {
    @Override
    public TextureAtlas decode(TextureAtlasDefinition definition) {
        // The TextureAtlas constructor reads the pack file and loads its page textures, so the
        // returned atlas owns textures that need disposing.
        return new TextureAtlas(Gdx.files.internal(definition.getPath()));
    }
}
