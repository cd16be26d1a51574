/*
 * Describes a PercentageBar with only the id and parent interface id; it owns no textures or other
 * resources, so dispose releases nothing.
 */
package com.welmevex.definition.impl.interfaces.widgets.bar;

import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.libgdx.PercentageBar;

public class GameInterfacePercentageBarDefinition extends GameInterfaceWidgetDefinition<PercentageBar> {

    public GameInterfacePercentageBarDefinition(int id, int parentInterface) {
        super(id, parentInterface);
    }

    @Override
    public void dispose() {
        //do nothing
    }
}
