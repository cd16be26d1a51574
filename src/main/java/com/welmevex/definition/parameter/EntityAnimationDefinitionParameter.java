/*
 * Parameter tagged ENTITY_ANIMATION that carries, with its id, a map from each animation type to
 * an integer id.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.entity.animation.EntityAnimationDefinition;
import com.welmevex.entity.AnimationType;

import java.util.Map;

public class EntityAnimationDefinitionParameter extends DefinitionParameter<EntityAnimationDefinition> {
    private final Map<AnimationType, Integer> animationDefinitions;

    public EntityAnimationDefinitionParameter(int id, Map<AnimationType, Integer> animationDefinitions) {
        super(id, DefinitionType.ENTITY_ANIMATION);
        // The map is stored by reference, not copied, so later changes by the caller or through
        // the getter show here; null is accepted.
        this.animationDefinitions = animationDefinitions;
    }

    public Map<AnimationType, Integer> getAnimationDefinitions() {
        return animationDefinitions;
    }
}
