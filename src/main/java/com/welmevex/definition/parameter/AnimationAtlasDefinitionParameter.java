/*
 * Parameter tagged ANIMATION_ATLAS that, besides its id, carries a texture atlas id and an
 * animation file name, both fixed at construction.
 */
package com.welmevex.definition.parameter;

import com.welmevex.definition.DefinitionParameter;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.animation_atlas.AnimationAtlasDefinition;

public class AnimationAtlasDefinitionParameter extends DefinitionParameter<AnimationAtlasDefinition> {
    /**
     * Both fields are final and set once in the constructor; neither the atlas id nor the file
     * name is checked for range or null.
     */
    private final int textureAtlasId;
    private final String animationFile;

    public AnimationAtlasDefinitionParameter(int id, int textureAtlasId, String animationFile) {
        super(id, DefinitionType.ANIMATION_ATLAS);
        this.textureAtlasId = textureAtlasId;
        this.animationFile = animationFile;
    }

    public int getTextureAtlasId() {
        return textureAtlasId;
    }

    public String getAnimationFile() {
        return animationFile;
    }
}
