/*
 * Parameter for interface animated actor definitions that carries only its id, tagged with the
 * INTERFACE_ANIMATED_ACTOR type in the superclass.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.animated_actor.GameInterfaceAnimatedActorDefinition;

public class GameInterfaceAnimatedActorDefinitionParameter extends DefinitionParameter<GameInterfaceAnimatedActorDefinition> {
    public GameInterfaceAnimatedActorDefinitionParameter(int id) {
        super(id, DefinitionType.INTERFACE_ANIMATED_ACTOR);
    }
}
