/*
 * Describes a scene2d Button by the base ids plus the ActionType it triggers and the id of the
 * image definition it shows.
 */
package com.welmevex.definition.impl.interfaces.widgets.button;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.interfaces.widgets.ActionType;

public class GameInterfaceButtonDefinition extends GameInterfaceWidgetDefinition<Button> {

    @SerializedName("actionType")
    private final ActionType actionType;

    /**
     * An int id naming another definition, not an image object, so this definition owns no texture
     * and dispose can stay empty.
     */
    @SerializedName("imageDefinition")
    private final int imageDefinition;

    public GameInterfaceButtonDefinition(int id, int parentInterface, ActionType actionType, int imageDefinition) {
        super(id, parentInterface);
        this.actionType = actionType;
        this.imageDefinition = imageDefinition;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public int getImageDefinition() {
        return imageDefinition;
    }

    @Override
    public void dispose() {
        //do nothing
    }
}
