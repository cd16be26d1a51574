/*
 * Wraps a plain scene2d Actor as an interface widget of type ACTOR. It registers the actor-update
 * listener at construction, so update events for this widget have a handler from the start.
 * dispose releases nothing.
 */
package com.welmevex.interfaces.widgets.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welmevex.definition.impl.interfaces.widgets.actor.GameInterfaceActorDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateActorListener;

public class GameInterfaceActor extends GameInterfaceWidget<GameInterfaceActorDefinition, Actor> {

    public GameInterfaceActor(GameInterfaceActorDefinition definition, Actor actor) {
        super(definition, actor);

        addListener(new GameInterfaceUpdateActorListener());
    }

    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.ACTOR;
    }

    @Override
    public void dispose() {

    }
}
