package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;

/**
 * 
 * A data representation for a widget event which occurs whenever an actor <b>actor</b> has been updated.
 *
 */
public class GameInterfaceUpdateActorEvent implements GameInterfaceWidgetEvent<GameInterfaceUpdateActorEvent> {

	/**
	 * The actor widget which has been updated.
	 */
	private final GameInterfaceWidget<?, ?> widget;
	
	/**
	 * The new height of the actor.
	 */
	private final int height;
	
	/**
	 * The listener sets only this height on the widget's actor; its width and position are left as
	 * they were.
	 */
	public GameInterfaceUpdateActorEvent(GameInterfaceWidget<?, ?> widget, int height) {
		this.widget = widget;
		this.height = height;
	}

	/**
	 * Gets the widget which has been updated.
	 * 
	 * @return	The widget implementation of the actor.
	 */	
	public GameInterfaceWidget<?, ?> getWidget() {
		return widget;
	}

	/**
	 * Gets the updated height.
	 * 
	 * @return The height.
	 */
	public int getHeight() {
		return height;
	}

}
