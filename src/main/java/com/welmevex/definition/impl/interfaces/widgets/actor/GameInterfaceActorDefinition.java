/*
 * Describes a bare scene2d Actor that adds nothing to the id and parent interface id; dispose is
 * empty since it holds no resources.
 */
package com.welmevex.definition.impl.interfaces.widgets.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;

public class GameInterfaceActorDefinition extends GameInterfaceWidgetDefinition<Actor> {

    public GameInterfaceActorDefinition(int id, int parentInterface) {
        super(id, parentInterface);
    }

    @Override
    public void dispose() {
        //do nothing
    }
}
