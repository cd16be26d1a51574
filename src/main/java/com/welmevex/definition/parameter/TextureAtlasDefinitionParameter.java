/*
 * Parameter for texture atlas definitions that passes only its id and the TEXTURE_ATLAS type to
 * the superclass.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.texture_atlas.TextureAtlasDefinition;

public class TextureAtlasDefinitionParameter extends DefinitionParameter<TextureAtlasDefinition> {
    public TextureAtlasDefinitionParameter(int id) {
        super(id, DefinitionType.TEXTURE_ATLAS);
    }
}
