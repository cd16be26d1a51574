/*
 * Wraps an AnimatedActor as an interface widget of type ANIMATED_ACTOR. It registers the
 * animated-actor update listener at construction, so update events for this widget have a handler
 * as soon as it exists. dispose releases nothing.
 */
package com.welmevex.interfaces.widgets.impl;

import com.welmevex.definition.impl.animated_actor.GameInterfaceAnimatedActorDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateAnimatedActorListener;
import com.welmevex.libgdx.AnimatedActor;

public class GameInterfaceAnimatedActor extends GameInterfaceWidget<GameInterfaceAnimatedActorDefinition, AnimatedActor> {

    public GameInterfaceAnimatedActor(GameInterfaceAnimatedActorDefinition definition, AnimatedActor actor) {
        super(definition, actor);

        addListener(new GameInterfaceUpdateAnimatedActorListener());
    }

    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.ANIMATED_ACTOR;
    }

    @Override
    public void dispose() {

    }
}
