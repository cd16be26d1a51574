/*
 * Parameter for animation definitions that passes only its id and the ANIMATION type to the
 * superclass.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.animation.AnimationDefinition;

public class AnimationDefinitionParameter extends DefinitionParameter<AnimationDefinition> {
    public AnimationDefinitionParameter(int id) {
        super(id, DefinitionType.ANIMATION);
    }
}
