/*
 * Loads game interface actor definitions from JSON. It adds nothing to the base JSON loader except
 * passing on its Gson instance.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.interfaces.widgets.actor.GameInterfaceActorDefinition;
import com.welmevex.definition.parameter.GameInterfaceActorDefinitionParameter;

public class GameInterfaceActorDefinitionLoader extends JSONDefinitionLoader<GameInterfaceActorDefinition, GameInterfaceActorDefinitionParameter> {

    public GameInterfaceActorDefinitionLoader(Gson gson) {
        super(gson);
    }
}
