/*
 * Turns texture atlas definitions into loaded TextureAtlas objects, using the sequential loader's
 * time-sliced update. Each decoded atlas is stored back onto the definition it came from.
 */
package com.welmevex.definition.impl.sequential.impl;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.sequential.SequentialDefinitionLoader;
import com.welmevex.definition.impl.sequential.object.impl.TextureAtlasDefinitionSequentialDefinitionDecoder;
import com.welmevex.definition.impl.texture_atlas.TextureAtlasDefinition;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TextureAtlasDefinitionSequentialDefinitionLoader extends SequentialDefinitionLoader<
        TextureAtlasDefinition, TextureAtlas, TextureAtlasDefinitionSequentialDefinitionDecoder> {

    public TextureAtlasDefinitionSequentialDefinitionLoader(TimeUnit unit, long period, List<Integer> priority, DefinitionType... dependencies) {
        super(unit, period, priority, dependencies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TextureAtlasDefinitionSequentialDefinitionDecoder decoder() {
        // A new decoder is built on every call, and the base update calls this once per definition
        // it decodes.
        return new TextureAtlasDefinitionSequentialDefinitionDecoder();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(TextureAtlasDefinition definition, TextureAtlas result) {
        // A null result leaves the definition's atlas as it was, and a non-null result is stored
        // on it.
        definition.setAtlasIfNull(result);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DefinitionType type() {
        // The base update uses this type's definition class to pick which definitions to take from
        // the manager's assets.
        return DefinitionType.TEXTURE_ATLAS;
    }
}
