/*
 * Queues a list of MandatoryDefinitions on an AssetManager and reports progress. load only queues,
 * so the manager must be updated or drained elsewhere before isLoaded turns true.
 */
package com.welmevex.definition;

import com.badlogic.gdx.assets.AssetManager;

import java.util.List;

public class MandatoryDefinitionLoader {

    private final List<MandatoryDefinition> definitions;
    private final AssetManager assetManager;

    public MandatoryDefinitionLoader(List<MandatoryDefinition> definitions, AssetManager assetManager) {
        this.definitions = definitions;
        this.assetManager = assetManager;
    }

    public void load() {
        definitions.forEach(it -> assetManager.load(it.getInternalPath(), it.getType().getDefinitionClass(), it.getType().parameter(it.getId())));
    }

    public int percentageFinished() {
        // With 3 of 10 loaded, 3.0 / 10 * 100 gives 30. Partial values truncate, so 2 of 3 gives
        // 66. An empty list gives NaN, which casts to 0, while isFinished then returns true.
        return (int) ((double) definitions.stream().filter(it -> assetManager.isLoaded(it.getInternalPath(), it.getType().getDefinitionClass())).count() / definitions.size() * 100);
    }

    public boolean isFinished() {
        return definitions.stream().allMatch(it -> assetManager.isLoaded(it.getInternalPath(), it.getType().getDefinitionClass()));
    }

}
