/*
 * Describes a scene2d Image by the id of the image it displays, stored under "imageId"; the image
 * is referenced only by number, so this definition owns nothing to dispose.
 */
package com.welmevex.definition.impl.interfaces.widgets.image;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;

public class GameInterfaceImageDefinition extends GameInterfaceWidgetDefinition<Image> {

    @SerializedName("imageId")
    private final int imageId;

    public GameInterfaceImageDefinition(int id, int parentInterface, int imageId) {
        super(id, parentInterface);
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

    @Override
    public void dispose() {
        //do nothing
    }
}
