/*
 * Parameter for image definitions that passes only its id and the IMAGE type to the superclass.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.image.ImageDefinition;

public class ImageDefinitionParameter extends DefinitionParameter<ImageDefinition> {
    public ImageDefinitionParameter(int id) {
        super(id, DefinitionType.IMAGE);
    }
}
