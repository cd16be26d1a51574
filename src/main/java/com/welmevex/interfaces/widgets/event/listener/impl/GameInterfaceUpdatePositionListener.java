/*
 * Moves a widget when a CHANGE_POSITION event fires by setting its actor's position to the event's
 * x and y.
 */
package com.welmevex.interfaces.widgets.event.listener.impl;

import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdatePositionEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;

/**
 * 
 * The default listener implementation for the {@link GameInterfaceUpdatePositionEvent}.
 *
 */
public class GameInterfaceUpdatePositionListener implements GameInterfaceWidgetEventListener<GameInterfaceUpdatePositionEvent> {

	@Override
	public GameInterfaceWidgetEventType type() {
		return GameInterfaceWidgetEventType.CHANGE_POSITION;
	}

	@Override
	public void fire(GameInterfaceUpdatePositionEvent event) {
		// A scene2d Actor's setPosition places its lower-left corner at the given point, in its
		// parent's coordinates.
		event.getWidget().getActor().setPosition(event.getX(), event.getY());
	}

}
