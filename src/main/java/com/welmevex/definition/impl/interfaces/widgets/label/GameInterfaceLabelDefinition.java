/*
 * Describes a scene2d Label by its text and the name of the font it uses, both serialized under
 * their field names.
 */
package com.welmevex.definition.impl.interfaces.widgets.label;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;

public class GameInterfaceLabelDefinition extends GameInterfaceWidgetDefinition<Label> {

    @SerializedName("text")
    private final String text;

    @SerializedName("font")
    private final String font;

    public GameInterfaceLabelDefinition(int id, int parentInterface, String text, String font) {
        super(id, parentInterface);
        this.text = text;
        this.font = font;
    }

    /**
     * Fills font with "default", so new GameInterfaceLabelDefinition(1, 0, "Hi") matches the
     * four-argument call with "default" as its last argument.
     */
    public GameInterfaceLabelDefinition(int id, int parentInterface, String text) {
        this(id, parentInterface, text, "default");
    }

    public String getFont() {
        return font;
    }

    public String getText() {
        return text;
    }

    @Override
    public void dispose() {
        //do nothing
    }
}
