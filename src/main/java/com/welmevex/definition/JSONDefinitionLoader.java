/*
 * A synchronous libGDX asset loader that reads a JSON file from internal storage and deserializes
 * it with a shared Gson. The target class comes from the DefinitionType carried in the loader
 * parameter, not from the asset's registered class.
 */
package com.welmevex.definition;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;

/***
 * Handles an asset loaded using a json.
 *
 * @param <T> the resulting asset.
 */
public class JSONDefinitionLoader<T extends Definition, P extends DefinitionParameter<T>> extends SynchronousAssetLoader<T, P> {

    private final Gson gson;

    public JSONDefinitionLoader(Gson gson) {
        super(new InternalFileHandleResolver());

        this.gson = gson;
    }

    @Override
    public T load(AssetManager manager, String fileName, FileHandle file,
                  P parameter) {
        // Try-with-resources closes the reader whether parsing succeeds or throws. The parameter
        // must be non-null, because its type is read right below.
        try (Reader reader = file.reader()){
            // Concrete definition implementation of this type.
            Class<T> typeClazz = (Class<T>) parameter.getType().getDefinitionClass();

            // Convert the json file to a definition.
            return gson.fromJson(reader, typeClazz);
        } catch (ClassCastException e) {
            throw new RuntimeException("Warning, improper definition for input: " + parameter.getType().getDefinitionClass(), e);
        } catch (IOException e) {
            // Read or close failures are rethrown unchecked, with the file name included in the
            // message.
            throw new RuntimeException("Unable to load asset: " + fileName, e);
        }
    }

    public Gson getGson() {
        return gson;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
                                                  P parameter) {
        // Null means the file has no dependencies, so AssetManager loads it alone.
        return null;
    }

}
