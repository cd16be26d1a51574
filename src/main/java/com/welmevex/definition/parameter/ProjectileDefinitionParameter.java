/*
 * Parameter for projectile definitions that passes only its id and the PROJECTILE type to the
 * superclass.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.projectile.ProjectileDefinition;

public class ProjectileDefinitionParameter extends DefinitionParameter<ProjectileDefinition> {
    public ProjectileDefinitionParameter(int id) {
        super(id, DefinitionType.PROJECTILE);
    }
}
