/*
 * Wraps a PercentageBar as an interface widget of type PERCENTAGE_BAR. It registers the
 * percentage-bar update listener at construction, so update events for this widget are handled
 * from the moment it is created. dispose releases nothing.
 */
package com.welmevex.interfaces.widgets.impl;

import com.welmevex.definition.impl.interfaces.widgets.bar.GameInterfacePercentageBarDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdatePercentageBarListener;
import com.welmevex.libgdx.PercentageBar;

public class GameInterfacePercentageBar extends GameInterfaceWidget<GameInterfacePercentageBarDefinition, PercentageBar> {

    public GameInterfacePercentageBar(GameInterfacePercentageBarDefinition definition, PercentageBar percentageBar) {
        super(definition, percentageBar);

        addListener(new GameInterfaceUpdatePercentageBarListener());
    }

    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.PERCENTAGE_BAR;
    }

    @Override
    public void dispose() {

    }
}
