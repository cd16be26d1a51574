/*
 * Loads entity animation definitions from JSON. For each entry in the parameter's map from
 * animation type to id, it declares one AnimationDefinition dependency, so every referenced
 * animation loads first.
 */
package com.welmevex.definition.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.google.gson.Gson;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.entity.animation.EntityAnimationDefinition;
import com.welmevex.definition.parameter.AnimationDefinitionParameter;
import com.welmevex.definition.parameter.EntityAnimationDefinitionParameter;
import com.welmevex.entity.AnimationType;

import java.util.Map;

public class EntityAnimationDefinitionLoader extends JSONDefinitionLoader<EntityAnimationDefinition, EntityAnimationDefinitionParameter> {

    public EntityAnimationDefinitionLoader(Gson gson) {
        super(gson);
    }

    /**
     * Delegates to the base load with no extra work.
     */
    @Override
    public EntityAnimationDefinition load(AssetManager assetManager, String fileName, FileHandle file, EntityAnimationDefinitionParameter parameter) {
        return super.load(assetManager, fileName, file, parameter);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String filePath, FileHandle file, EntityAnimationDefinitionParameter parameter) {
        Array<AssetDescriptor> result = new Array<>();

        // Only the map values are used to build paths, and the animation type keys are ignored
        // here. For example, value 7 gives the ANIMATION internal path plus "7.json", loaded with
        // a parameter whose id is 7.
        for(Map.Entry<AnimationType, Integer> entry : parameter.getAnimationDefinitions().entrySet()) {
            // Unboxing to int throws NullPointerException if an entry's value is null.
            int value = entry.getValue();
            String path = DefinitionType.ANIMATION.getInternalPath() + value + ".json";

            result.add(new AssetDescriptor<AnimationDefinition>(path, AnimationDefinition.class,
                    new AnimationDefinitionParameter(value)));
        }

        return result;
    }
}
