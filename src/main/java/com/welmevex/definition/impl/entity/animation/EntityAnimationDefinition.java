/*
 * Maps animation types to integer ids, and dispose empties that map in place.
 */
package com.welmevex.definition.impl.entity.animation;

import com.welmevex.definition.AbstractDefinition;
import com.welmevex.entity.AnimationType;

import java.util.Map;

public class EntityAnimationDefinition extends AbstractDefinition {

    private final Map<AnimationType, Integer> animationDefinitions;

    public EntityAnimationDefinition(int id, Map<AnimationType, Integer> animationDefinitions) {
        super(id);
        this.animationDefinitions = animationDefinitions;
    }

    @Override
    public void dispose() {
        // Clears the very map given to the constructor, so anyone still holding it, or a map
        // returned by getAnimationDefinitions, sees it empty afterwards; a null map is skipped.
        if (animationDefinitions != null)
            animationDefinitions.clear();
    }

    public Map<AnimationType, Integer> getAnimationDefinitions() {
        return animationDefinitions;
    }

}
