/*
 * Describes the content of a GameInterfaceTooltip: its opacity, whether it appears instantly, and
 * its width and height.
 */
package com.welmevex.definition.impl.interfaces.widgets.tooltip;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.interfaces.widgets.impl.GameInterfaceTooltip;

public class GameInterfaceTooltipDefinition extends GameInterfaceWidgetDefinition<GameInterfaceTooltip.GameTooltipContent> {

    @SerializedName("opacity")
    private final float opacity;

    @SerializedName("instant")
    private final boolean instant;

    @SerializedName("width")
    private final int width;

    @SerializedName("height")
    private final int height;

    /**
     * The opacity parameter is an int and is widened into the float field, so passing 1 stores
     * 1.0f; width and height are kept exactly as given.
     */
    public GameInterfaceTooltipDefinition(int id, int parentInterface, int opacity, boolean instant, int width, int height) {
        super(id, parentInterface);
        this.opacity = opacity;
        this.instant = instant;
        this.width = width;
        this.height = height;
    }

    public float getOpacity() {
        return opacity;
    }

    /**
     * Returns the "instant" flag fixed at construction; this class applies no delay or timing
     * itself.
     */
    public boolean isInstant() {
        return instant;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void dispose() {
        //do nothing
    }
}
