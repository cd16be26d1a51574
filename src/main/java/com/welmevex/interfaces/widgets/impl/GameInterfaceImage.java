/*
 * Wraps a scene2d Image as an interface widget of type IMAGE. It registers the image-change
 * listener at construction, so change-image events aimed at this widget can swap what it displays.
 * dispose releases nothing.
 */
package com.welmevex.interfaces.widgets.impl;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.definition.impl.interfaces.widgets.image.GameInterfaceImageDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceChangeImageListener;

public class GameInterfaceImage extends GameInterfaceWidget<GameInterfaceImageDefinition, Image> {

    public GameInterfaceImage(GameInterfaceImageDefinition definition, Image image) {
        super(definition, image);

        addListener(new GameInterfaceChangeImageListener());
    }

    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.IMAGE;
    }

    @Override
    public void dispose() {

    }
}
