/*
 * Loads game interface animated actor definitions from JSON. It adds nothing to the base JSON
 * loader except passing on the Gson instance it is given.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.animated_actor.GameInterfaceAnimatedActorDefinition;
import com.welmevex.definition.parameter.GameInterfaceAnimatedActorDefinitionParameter;

public class GameInterfaceAnimatedActorDefinitionLoader extends JSONDefinitionLoader<GameInterfaceAnimatedActorDefinition, GameInterfaceAnimatedActorDefinitionParameter> {

    public GameInterfaceAnimatedActorDefinitionLoader(Gson gson) {
        super(gson);
    }
}
