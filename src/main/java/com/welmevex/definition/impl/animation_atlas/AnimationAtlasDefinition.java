/*
 * Holds one of two sources for an animation, either a texture atlas id or an animation file name;
 * which one depends on the public constructor used, and the other field gets a marker value.
 */
package com.welmevex.definition.impl.animation_atlas;

import com.welmevex.definition.AbstractDefinition;

public class AnimationAtlasDefinition extends AbstractDefinition {

    private final int textureAtlasId;
    private final String animationFile;

    private AnimationAtlasDefinition(int id, int textureAtlasId, String animationFile) {
        super(id);
        this.textureAtlasId = textureAtlasId;
        this.animationFile = animationFile;
    }

    public AnimationAtlasDefinition(int id, int textureAtlasId) {
        // getAnimationFile returns null for definitions built from an atlas id.
        this(id, textureAtlasId, null);
    }

    public AnimationAtlasDefinition(int id, String animationFile) {
        // -1 stands for no atlas id, so getTextureAtlasId returns -1 for file-based definitions.
        this(id, -1, animationFile);
    }

    public int getTextureAtlasId() {
        return textureAtlasId;
    }

    public String getAnimationFile() {
        return animationFile;
    }

    @Override
    public void dispose() {
    }

}
