/*
 * Wraps a scene2d Label as an interface widget of type LABEL. It registers the text-update
 * listener, with no centre point set, so incoming text events replace the text and pack the label
 * where it stands.
 */
package com.welmevex.interfaces.widgets.impl;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;

public class GameInterfaceLabel extends GameInterfaceWidget<GameInterfaceLabelDefinition, Label> {

    public GameInterfaceLabel(GameInterfaceLabelDefinition definition, Label label) {
        super(definition, label);

        addListener(new GameInterfaceUpdateTextListener());
    }


    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.LABEL;
    }

    @Override
    public void dispose() {

    }
}
