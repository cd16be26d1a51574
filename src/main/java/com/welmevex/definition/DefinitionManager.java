/*
 * Wraps one libGDX AssetManager that turns JSON files into definition objects, with one loader per
 * definition class, all sharing a single Gson. The constructor registers every loader before
 * anything can be requested. getOrNull builds a path from the type's directory, the id and
 * ".json", loads that file synchronously on a cache miss, and then returns the cached instance.
 * Queued loads can instead be advanced a slice at a time through update, polled with isLoadingAny,
 * or drained with finishLoading. clear and dispose drop every definition this manager holds.
 */
package com.welmevex.definition;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.welmevex.Host;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.animated_actor.GameInterfaceAnimatedActorDefinition;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.animation_atlas.AnimationAtlasDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.entity.animation.EntityAnimationDefinition;
import com.welmevex.definition.impl.entity.type.EntityTypeDefinition;
import com.welmevex.definition.impl.image.ImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.actor.GameInterfaceActorDefinition;
import com.welmevex.definition.impl.interfaces.widgets.bar.GameInterfacePercentageBarDefinition;
import com.welmevex.definition.impl.interfaces.widgets.button.GameInterfaceButtonDefinition;
import com.welmevex.definition.impl.interfaces.widgets.image.GameInterfaceImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.item.GameInterfaceItemDefinition;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.definition.impl.interfaces.widgets.tooltip.GameInterfaceTooltipDefinition;
import com.welmevex.definition.impl.item.ItemDefinition;
import com.welmevex.definition.impl.projectile.ProjectileDefinition;
import com.welmevex.definition.impl.texture_atlas.TextureAtlasDefinition;
import com.welmevex.definition.loader.AnimationAtlasDefinitionLoader;
import com.welmevex.definition.loader.AnimationDefinitionLoader;
import com.welmevex.definition.loader.EntityAnimationDefinitionLoader;
import com.welmevex.definition.loader.EntityDefinitionLoader;
import com.welmevex.definition.loader.EntityTypeDefinitionLoader;
import com.welmevex.definition.loader.GameInterfaceActorDefinitionLoader;
import com.welmevex.definition.loader.GameInterfaceAnimatedActorDefinitionLoader;
import com.welmevex.definition.loader.GameInterfaceButtonDefinitionLoader;
import com.welmevex.definition.loader.GameInterfaceImageDefinitionLoader;
import com.welmevex.definition.loader.GameInterfaceItemDefinitionLoader;
import com.welmevex.definition.loader.GameInterfaceLabelDefinitionLoader;
import com.welmevex.definition.loader.GameInterfaceOptionDefinitionLoader;
import com.welmevex.definition.loader.GameInterfacePercentageBarDefinitionLoader;
import com.welmevex.definition.loader.GameInterfaceShopItemDefinitionLoader;
import com.welmevex.definition.loader.GameInterfaceTooltipDefinitionLoader;
import com.welmevex.definition.loader.ImageDefinitionLoader;
import com.welmevex.definition.loader.ItemDefinitionLoader;
import com.welmevex.definition.loader.ProjectileDefinitionLoader;
import com.welmevex.definition.loader.TextureAtlasDefinitionLoader;

import java.util.concurrent.TimeUnit;

/***
 * Keeps track of all the game's {@link Definition}s.
 *
 *
 */
public class DefinitionManager {

    /**
     * One Gson with default settings serves every loader registered below, so all definition files
     * are parsed by the same rules.
     */
    private static final Gson GSON = new GsonBuilder().create();

    /**
     * Owns every loaded definition; clearing or disposing it releases them all.
     */
    private final AssetManager assets;

    public DefinitionManager() {
        // Each setLoader below maps a definition class to the loader AssetManager uses for it.
        // Loading a class with no entry here makes AssetManager fail for lack of a loader, so a
        // new definition type needs its own line.
        assets = new AssetManager();

        assets.setLoader(AnimationDefinition.class, new AnimationDefinitionLoader(GSON));
        assets.setLoader(AnimationAtlasDefinition.class, new AnimationAtlasDefinitionLoader(GSON));
        assets.setLoader(EntityAnimationDefinition.class, new EntityAnimationDefinitionLoader(GSON));
        assets.setLoader(EntityDefinition.class, new EntityDefinitionLoader(GSON));
        assets.setLoader(EntityTypeDefinition.class, new EntityTypeDefinitionLoader(GSON));
        assets.setLoader(GameInterfaceActorDefinition.class, new GameInterfaceActorDefinitionLoader(GSON));
        assets.setLoader(GameInterfaceAnimatedActorDefinition.class, new GameInterfaceAnimatedActorDefinitionLoader(GSON));
        assets.setLoader(GameInterfaceButtonDefinition.class, new GameInterfaceButtonDefinitionLoader(GSON));
        assets.setLoader(GameInterfaceImageDefinition.class, new GameInterfaceImageDefinitionLoader(GSON));
        assets.setLoader(GameInterfaceItemDefinition.class, new GameInterfaceItemDefinitionLoader(GSON));
        assets.setLoader(GameInterfaceLabelDefinition.class, new GameInterfaceLabelDefinitionLoader(GSON));
        assets.setLoader(GameInterfaceOptionMenuDefinition.class, new GameInterfaceOptionDefinitionLoader(GSON));
        assets.setLoader(GameInterfacePercentageBarDefinition.class, new GameInterfacePercentageBarDefinitionLoader(GSON));
        assets.setLoader(GameInterfaceShopItemDefinition.class, new GameInterfaceShopItemDefinitionLoader(GSON));
        assets.setLoader(GameInterfaceTooltipDefinition.class, new GameInterfaceTooltipDefinitionLoader(GSON));
        assets.setLoader(ImageDefinition.class, new ImageDefinitionLoader(GSON));
        assets.setLoader(ItemDefinition.class, new ItemDefinitionLoader(GSON));
        assets.setLoader(ProjectileDefinition.class, new ProjectileDefinitionLoader(GSON));
        assets.setLoader(TextureAtlasDefinition.class, new TextureAtlasDefinitionLoader(GSON));

        // Registers this manager with Texture so managed textures it loaded can be reloaded
        // through it after the GL context is lost.
        Texture.setAssetManager(assets);
    }

    /**
     * True while any queued asset is still unloaded.
     */
    public boolean isLoadingAny() {
        return !assets.isFinished();
    }

    /**
     * Blocks until every queued asset has been loaded.
     */
    public void finishLoading() {
        assets.finishLoading();
    }

    /***
     * Returns a definition by its id, loading it first if needed.
     *
     * @param type the definition type.
     * @param id the definition id.
     * @param <T> the type of {@link Definition}.
     * @return the definition.
     */
    @SuppressWarnings("unchecked")
    public <T extends Definition> T getOrNull(DefinitionType type, int id) {
        // For example, ENTITY with id 4 gives "definition/entity/4.json"; the directory must end
        // in a slash for this to form a valid path.
        String assetName = type.getInternalPath() + id + ".json";

        // A cache hit skips the whole block, so the timing below only ever measures real loads.
        if (!assets.isLoaded(assetName, type.getDefinitionClass())) {
            // The parameter carries the id and type; the JSON loader reads the type from it to
            // pick the class Gson decodes into.
            AssetDescriptor descriptor = new AssetDescriptor(assetName, type.getDefinitionClass(), type.parameter(id));
            long start = System.nanoTime();

            assets.load(descriptor);

            try {
                // Blocks until this one descriptor is loaded, so the get at the end finds it in
                // the cache.
                assets.finishLoadingAsset(descriptor);
            } catch (JsonSyntaxException ignored) {
                // A JsonSyntaxException reaching here becomes an IllegalStateException naming the
                // id and type; any other exception passes through unchanged.
                throw new IllegalStateException("Cannot load definition: " + id + " of type: " + type);
            }

            // Elapsed wall time in whole milliseconds, truncated, so 49.9 ms counts as 49.
            long took = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

            // Logs only slow loads on one host: 50 ms or more on CROSS_PLATFORM_GATEWAY prints,
            // while 49 ms, or any host other than that gateway, prints nothing.
            if (took >= 50 && TowerDefenseApplication.getSingleton().getHost() == Host.CROSS_PLATFORM_GATEWAY)
                System.out.println(String.format("It took %s milliseconds to load the definition %s of type %s", took, id, type));
        }

        // The cast to T is unchecked, so asking for the wrong type only fails where the caller
        // uses the result.
        return (T) assets.get(assetName, type.getDefinitionClass());
    }

    /***
     * Loads a file synchronously.
     *
     * @param fileName the file name.
     * @param typeClazz the type class.
     * @param <T> the type.
     * @return the loaded file.
     */
    public <T> T getBlocking(String fileName, Class<T> typeClazz) {
        // No loader parameters are attached here, unlike getOrNull, so the loader registered for
        // typeClazz receives none.
        AssetDescriptor descriptor = new AssetDescriptor(fileName, typeClazz);

        assets.load(descriptor);

        // Blocks until this file is loaded and returns it from the cache.
        return assets.finishLoadingAsset(descriptor);
    }

    public void update(int time) {
        // Advances queued loading for at most roughly the given number of milliseconds, for
        // callers that spread loading over frames.
        assets.update(time);
    }

    public void clear() {
        // Unloads everything; a later getOrNull finds nothing cached and reads the file from disk
        // again.
        assets.clear();
    }

    public void dispose() {
        // Releases the manager and every asset it holds; it should not be used afterwards.
        assets.dispose();
    }

    public AssetManager getAssets() {
        // Anything queued directly on this manager shares the cache and loaders above, so
        // getOrNull later finds those entries already loaded.
        return assets;
    }
}
