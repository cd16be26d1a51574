/*
 * Binds the generic JSON definition loader to projectile definitions and their parameter type;
 * loading is inherited and the constructor only forwards Gson.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.projectile.ProjectileDefinition;
import com.welmevex.definition.parameter.ProjectileDefinitionParameter;

public class ProjectileDefinitionLoader extends JSONDefinitionLoader<ProjectileDefinition, ProjectileDefinitionParameter> {
    public ProjectileDefinitionLoader(Gson gson) {
        super(gson);
    }
}
