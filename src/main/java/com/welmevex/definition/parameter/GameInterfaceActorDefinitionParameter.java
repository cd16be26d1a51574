/*
 * Parameter for interface actor definitions that carries nothing beyond its id, tagged with the
 * INTERFACE_ACTOR type in the superclass.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.actor.GameInterfaceActorDefinition;

public class GameInterfaceActorDefinitionParameter extends DefinitionParameter<GameInterfaceActorDefinition> {
    public GameInterfaceActorDefinitionParameter(int id) {
        super(id, DefinitionType.INTERFACE_ACTOR);
    }
}
