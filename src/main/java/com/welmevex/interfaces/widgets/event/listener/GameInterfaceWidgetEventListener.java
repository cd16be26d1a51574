package com.welmevex.interfaces.widgets.event.listener;

import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;

/**
 * 
 * An interface representation of a listener which handles the events that are fired by the widgets. 
 *
 * @param <T> The event which this listener handles.
 */
public interface GameInterfaceWidgetEventListener<T extends GameInterfaceWidgetEvent> {

	/**
	 * Executes the behavior whenever this widget event occurs.
	 * 
	 * @param	event	The event which has been triggered (by a widget).
	 */
	public void fire(T event);
	
	/**
	 * Returns the widget event type which this event listener is listening to.
	 * 
	 * @return	The event type.
	 */
	public GameInterfaceWidgetEventType type();
	
}
