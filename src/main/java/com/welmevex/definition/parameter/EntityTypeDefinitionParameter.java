/*
 * Parameter for entity type definitions that passes only its id and the ENTITY_TYPE type to the
 * superclass.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.entity.type.EntityTypeDefinition;

public class EntityTypeDefinitionParameter extends DefinitionParameter<EntityTypeDefinition> {
    public EntityTypeDefinitionParameter(int id) {
        super(id, DefinitionType.ENTITY_TYPE);
    }
}
