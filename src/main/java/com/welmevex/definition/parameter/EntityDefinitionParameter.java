/*
 * Parameter for entity definitions that passes only its id and the ENTITY type to the superclass.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.entity.EntityDefinition;

public class EntityDefinitionParameter extends DefinitionParameter<EntityDefinition> {
    public EntityDefinitionParameter(int id) {
        super(id, DefinitionType.ENTITY);
    }
}
