/*
 * Binds the generic JSON definition loader to image definitions and their parameter type,
 * inheriting all loading and only forwarding Gson to the superclass.
 */
package com.welmevex.definition.loader;

import com.google.gson.Gson;
import com.welmevex.definition.JSONDefinitionLoader;
import com.welmevex.definition.impl.image.ImageDefinition;
import com.welmevex.definition.parameter.ImageDefinitionParameter;

public class ImageDefinitionLoader extends JSONDefinitionLoader<ImageDefinition, ImageDefinitionParameter> {
    public ImageDefinitionLoader(Gson gson) {
        super(gson);
    }
}
