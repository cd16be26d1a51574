package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * A widget event which occurs whenever a option menu widget has been updated.
 *
 */
public class GameInterfaceUpdateOptionMenuEvent implements GameInterfaceWidgetEvent<GameInterfaceUpdateOptionMenuEvent> {

	/**
	 * The new title.
	 */
	private final String title;
	
	/**
	 * The option menu widget which has been updated.
	 */
	private final GameInterfaceWidget<?, ?> widget;
	
	/**
	 * The new options to render.
	 */
	private final Map<Integer, String> options = new HashMap<>();
	
	/**
	 * Options are not taken here: the map starts empty and callers fill it through getOptions
	 * before firing.
	 */
	public GameInterfaceUpdateOptionMenuEvent(String title, GameInterfaceWidget<?, ?> widget) {
		this.title = title;
		this.widget = widget;
	}
	
	/**
	 * Gets the new title.
	 * 
	 * @return	The title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Gets the widget which has been updated.
	 * 
	 * @return The widget.
	 */
	public GameInterfaceWidget<?, ?> getWidget() {
		return widget;
	}

	/**
	 * Gets the new options.
	 * 
	 * @return	The options.
	 */
	public Map<Integer, String> getOptions() {
		// The same mutable map on every call, so writes to it change what the listener renders.
		return options;
	}

}
