package com.welmevex.definition.impl.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;
import com.welmevex.definition.impl.texture_atlas.TextureAtlasDefinition;
import com.welmevex.entity.AnimationType;

public class AnimationDefinition extends AbstractDefinition {

    @SerializedName("type")
    private final AnimationType type;

    @SerializedName("speed")
    private final float speed;

    /**
     * Transient, so Gson skips it and it must be built after loading through setAnimation or a
     * constructor.
     */
    private transient Animation<TextureRegion> animation;

    /**
     * The texture that the texture-path constructor loads, which this definition owns.
     */
    private transient Texture texture;

    public AnimationDefinition(int id, AnimationType type, Animation<TextureRegion> animation) {
        super(id);
        this.type = type;
        // Fixed at 0.05 here, apart from the frame duration the supplied animation already
        // carries.
        this.speed = 0.05f;
        this.animation = animation;
    }

    /**
     * Leaves the animation null until setAnimation is called.
     */
    public AnimationDefinition(int id, AnimationType type, float speed) {
        super(id);
        this.type = type;
        this.speed = speed;
    }

    public AnimationDefinition(int id, AnimationType type, float speed, String texturePath) {
        super(id);
        this.type = type;
        this.speed = speed;
        // Loads the texture at once and makes a one-frame animation from it.
        this.texture = new Texture(texturePath);
        this.animation = new Animation<>(speed, new TextureRegion(texture));
    }

    public void setAnimation(TextureAtlasDefinition definition) {
        // Frames are the atlas regions matching the type's region name; with no match the array is
        // empty and the animation has no frames.
        animation = new Animation<>(speed, definition.getAtlas().findRegions(type.getRegionName()));
    }

    public float getSpeed() {
        return speed;
    }

    public Animation<TextureRegion> getAnimation() {
        return animation;
    }

    public AnimationType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AnimationDefinition{" +
                "animation=" + animation +
                ", type=" + type +
                ", speed=" + speed +
                '}';
    }

    @Override
    public void dispose() {
        // Drops the reference, so getAnimation returns null afterwards; atlas regions stay with
        // their atlas.
        animation = null;
        if (texture != null) {
            texture.dispose();
        }
    }
}
