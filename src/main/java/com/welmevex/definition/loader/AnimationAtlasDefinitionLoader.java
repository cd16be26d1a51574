/*
 * Loads animation atlas definitions from JSON through the base loader. Before the load, it
 * declares one dependency: the texture atlas definition whose id the parameter carries.
 */
package com.welmevex.definition.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.google.gson.Gson;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.animation_atlas.AnimationAtlasDefinition;
import com.welmevex.definition.impl.texture_atlas.TextureAtlasDefinition;
import com.welmevex.definition.parameter.AnimationAtlasDefinitionParameter;
import com.welmevex.definition.parameter.TextureAtlasDefinitionParameter;

public class AnimationAtlasDefinitionLoader extends JSONDefinitionLoader<AnimationAtlasDefinition, AnimationAtlasDefinitionParameter> {

    public AnimationAtlasDefinitionLoader(Gson gson) {
        super(gson);
    }

    /**
     * The asset manager finishes every returned descriptor before this asset loads. The parameter
     * must be non-null, because its texture atlas id is read here. For id 4, the path is the
     * TEXTURE_ATLAS internal path followed by "4.json".
     */
    @Override
    public Array<AssetDescriptor> getDependencies(String filePath, FileHandle file, AnimationAtlasDefinitionParameter parameter) {
        Array<AssetDescriptor> result = new Array<>();

        String path = DefinitionType.TEXTURE_ATLAS.getInternalPath() + parameter.getTextureAtlasId() + ".json";

        result.add(new AssetDescriptor<TextureAtlasDefinition>(path,
                TextureAtlasDefinition.class, new TextureAtlasDefinitionParameter(parameter.getTextureAtlasId())));

        return result;
    }
}
