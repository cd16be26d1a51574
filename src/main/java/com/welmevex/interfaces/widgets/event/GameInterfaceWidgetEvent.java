package com.welmevex.interfaces.widgets.event;

/**
 * 
 * Represents a single event belonging to {@link GameInterfaceWidgetEventType}.
 *
 * @param <T> The widget event type which this object is representing.
 */
public interface GameInterfaceWidgetEvent<T extends GameInterfaceWidgetEvent> {

}
