/*
 * Loads an entity definition and gives it a map from animation type to loaded animation
 * definition. First, getDependencies reads the entity animation JSON for the same id directly,
 * then declares it as a dependency with its map of animation ids. The entity animation loader in
 * turn declares each animation definition. Once these are loaded, load fetches the entity
 * animation definition from the manager, resolves each of its ids to the loaded
 * AnimationDefinition and sets the resulting map on the entity.
 */
package com.welmevex.definition.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.entity.animation.EntityAnimationDefinition;
import com.welmevex.definition.parameter.EntityAnimationDefinitionParameter;
import com.welmevex.definition.parameter.EntityDefinitionParameter;
import com.welmevex.entity.AnimationType;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class EntityDefinitionLoader extends JSONDefinitionLoader<EntityDefinition, EntityDefinitionParameter> {

    public EntityDefinitionLoader(Gson gson) {
        super(gson);
    }

    @Override
    public EntityDefinition load(AssetManager assetManager, String fileName, FileHandle file, EntityDefinitionParameter parameter) {
        EntityDefinition definition = super.load(assetManager, fileName, file, parameter);

        // The id comes from the parameter, the same one getDependencies used, so the manager
        // lookup finds the dependency it declared.
        String path = DefinitionType.ENTITY_ANIMATION.getInternalPath() + parameter.getId() + ".json";

        EntityAnimationDefinition entityAnimationDefinition = assetManager.get(path, EntityAnimationDefinition.class);
        // A fresh map is built for each load, and it holds one entry per animation type in the
        // entity animation definition.
        Map<AnimationType, AnimationDefinition> animationDefinitions = new HashMap<>();

        for(Map.Entry<AnimationType, Integer> entry : entityAnimationDefinition.getAnimationDefinitions().entrySet()) {
            AnimationType key = entry.getKey();
            Integer value = entry.getValue();
            path = DefinitionType.ANIMATION.getInternalPath() + value + ".json";

            // The manager's get throws if the asset is not loaded. It succeeds here because the
            // entity animation loader declared every one of these ids as a dependency.
            animationDefinitions.put(key, assetManager.get(path, AnimationDefinition.class));
        }

        definition.setAnimationDefinitions(animationDefinitions);
        return definition;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String filePath, FileHandle file, EntityDefinitionParameter parameter) {
        Array<AssetDescriptor> result = new Array<>();
        // The file is read at dependency time, because the animation ids inside it are needed to
        // build the dependency's parameter.
        FileHandle handle = Gdx.files.internal(DefinitionType.ENTITY_ANIMATION.getInternalPath() + parameter.getId() + ".json");

        try(Reader reader = handle.reader()) {
            EntityAnimationDefinition entityAnimationDefinition = getGson().fromJson(reader, EntityAnimationDefinition.class);

            result.add(new AssetDescriptor<EntityAnimationDefinition>(handle,
                    EntityAnimationDefinition.class, new EntityAnimationDefinitionParameter(parameter.getId(),
                    entityAnimationDefinition.getAnimationDefinitions())));
        } catch(IOException e) {
            // Both a read failure and malformed JSON become IllegalStateException with the
            // original exception kept as the cause, and this stops the dependency resolution.
            throw new IllegalStateException("Unable to read from entity animation file: " + handle, e);
        } catch(JsonSyntaxException e) {
            throw new IllegalStateException("Malformed entity animation file: " + handle, e);
        }

        return result;
    }
}
