/*
 * Wraps an OptionActor as an interface widget of type OPTION_MENU. It registers the option-menu
 * update listener at construction. A shop item checks for a visible child of this type before
 * treating a touch as an item click. dispose releases nothing.
 */
package com.welmevex.interfaces.widgets.impl;

import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateOptionMenuListener;
import com.welmevex.libgdx.OptionActor;

public class GameInterfaceOptionMenu extends GameInterfaceWidget<GameInterfaceOptionMenuDefinition, OptionActor> {

    public GameInterfaceOptionMenu(GameInterfaceOptionMenuDefinition definition, OptionActor actor) {
        super(definition, actor);

        addListener(new GameInterfaceUpdateOptionMenuListener());
    }

    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.OPTION_MENU;
    }

    @Override
    public void dispose() {

    }
}
