/*
 * Holds the fixed data for one kind of projectile: an image string, an animation type, and a width
 * and height as floats. All of it is set once, by the constructor or by Gson reading the JSON keys
 * named in the annotations, which match the field names.
 */
package com.welmevex.definition.impl.projectile;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;
import com.welmevex.entity.projectile.ProjectileAnimationType;

public class ProjectileDefinition extends AbstractDefinition {
    @SerializedName("image")
    private final String image;
    @SerializedName("animationType")
    private final ProjectileAnimationType animationType;
    @SerializedName("width")
    private final float width;
    @SerializedName("height")
    private final float height;

    public ProjectileDefinition(int id, String image, ProjectileAnimationType animationType, float width, float height) {
        super(id);

        this.image = image;
        this.animationType = animationType;
        this.width = width;
        this.height = height;
    }

    /**
     * @return The image.
     */
    public String getImage() {
        return image;
    }

    /**
     * @return The animation type of this projectile definition.
     */
    public ProjectileAnimationType getAnimationType() {
        return animationType;
    }

    /**
     * @return The width of this projectile definition.
     */
    public float getWidth() {
        return width;
    }

    /**
     * @return The height of this projectile definition.
     */
    public float getHeight() {
        return height;
    }

    /**
     * There is nothing to release, because the fields are a string, an enum value and two floats,
     * and none of them holds a native resource.
     */
    @Override
    public void dispose() {

    }
}
