/*
 * Loads entity type definitions from JSON. It adds nothing to the base JSON loader except passing
 * on its Gson instance.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.entity.type.EntityTypeDefinition;
import com.welmevex.definition.parameter.EntityTypeDefinitionParameter;

public class EntityTypeDefinitionLoader extends JSONDefinitionLoader<EntityTypeDefinition, EntityTypeDefinitionParameter> {

    public EntityTypeDefinitionLoader(Gson gson) {
        super(gson);
    }
}
