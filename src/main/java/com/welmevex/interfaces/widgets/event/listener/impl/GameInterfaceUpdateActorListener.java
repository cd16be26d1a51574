package com.welmevex.interfaces.widgets.event.listener.impl;

import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateActorEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;

/**
 * 
 * The default implementation for the widget event representation {@link GameInterfaceUpdateActorEvent}.
 * This will be triggered when an actor [widget] has been updated.
 *
 */
public class GameInterfaceUpdateActorListener implements GameInterfaceWidgetEventListener<GameInterfaceUpdateActorEvent> {

	@Override
	public GameInterfaceWidgetEventType type() {
		return GameInterfaceWidgetEventType.UPDATE_ACTOR;
	}

	/**
	 * Sets only the actor's height; width and position are kept, and no other widget state is
	 * touched here.
	 */
	@Override
	public void fire(GameInterfaceUpdateActorEvent event) {
		event.getWidget().getActor().setHeight(event.getHeight());
	}

}
