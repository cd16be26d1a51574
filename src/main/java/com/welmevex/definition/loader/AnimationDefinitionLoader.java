/*
 * Loads an animation definition and attaches the texture atlas definition it draws from. First,
 * getDependencies reads the matching animation atlas JSON directly, so that its texture atlas id
 * and animation file go into the dependency's parameter. That dependency's loader in turn declares
 * the texture atlas. After both are loaded, load looks up the animation atlas and then the texture
 * atlas in the manager.
 */
package com.welmevex.definition.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.google.gson.Gson;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.animation_atlas.AnimationAtlasDefinition;
import com.welmevex.definition.impl.texture_atlas.TextureAtlasDefinition;
import com.welmevex.definition.parameter.AnimationAtlasDefinitionParameter;
import com.welmevex.definition.parameter.AnimationDefinitionParameter;

import java.io.IOException;
import java.io.Reader;

public class AnimationDefinitionLoader extends JSONDefinitionLoader<AnimationDefinition, AnimationDefinitionParameter> {

    public AnimationDefinitionLoader(Gson gson) {
        super(gson);
    }

    @Override
    public AnimationDefinition load(AssetManager assetManager, String fileName, FileHandle file, AnimationDefinitionParameter parameter) {
        AnimationDefinition definition = super.load(assetManager, fileName, file, parameter);

        // The animation atlas file shares the animation's id, just as getDependencies built it
        // from parameter.getId(). If the two ids differ, the lookup fails because that atlas was
        // never loaded.
        String path = DefinitionType.ANIMATION_ATLAS.getInternalPath() + definition.id() + ".json";

        AnimationAtlasDefinition animationAtlasDefinition = assetManager.get(path, AnimationAtlasDefinition.class);

        // The texture atlas is already in the manager, because the animation atlas loader declared
        // it as its own dependency.
        path = DefinitionType.TEXTURE_ATLAS.getInternalPath() + animationAtlasDefinition.getTextureAtlasId() + ".json";
        definition.setAnimation(assetManager.get(
                path,
                TextureAtlasDefinition.class));

        return definition;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String filePath, FileHandle file, AnimationDefinitionParameter parameter) {
        Array<AssetDescriptor> result = new Array<>();

        String path = DefinitionType.ANIMATION_ATLAS.getInternalPath() + parameter.getId() + ".json";

        // Only IOException is caught here, so a JSON syntax error from Gson propagates as thrown.
        try(Reader reader = Gdx.files.internal(path).reader()) {
            AnimationAtlasDefinition animationAtlasDefinition = getGson().fromJson(reader, AnimationAtlasDefinition.class);

            result.add(new AssetDescriptor<AnimationAtlasDefinition>(path,
                    AnimationAtlasDefinition.class, new AnimationAtlasDefinitionParameter(
                            parameter.getId(), animationAtlasDefinition.getTextureAtlasId(),
                    animationAtlasDefinition.getAnimationFile())));
        } catch (IOException e) {
            throw new IllegalStateException("Could not read animation atlas file: " + path);
        }

        return result;
    }
}
