/*
 * Sends text-update events to a tooltip's content instead of to a Label. None of the parent's
 * packing, callbacks or centring run, and the content recentres its own label.
 */
package com.welmevex.interfaces.widgets.event.listener.impl;

import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateTextEvent;
import com.welmevex.interfaces.widgets.impl.GameInterfaceTooltip;

public class GameInterfaceUpdateTooltipTextListener extends GameInterfaceUpdateTextListener {

    private final GameInterfaceTooltip tooltip;

    public GameInterfaceUpdateTooltipTextListener(GameInterfaceTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void fire(GameInterfaceUpdateTextEvent event) {
        tooltip.getActor().setText(event.getText());
    }

}
