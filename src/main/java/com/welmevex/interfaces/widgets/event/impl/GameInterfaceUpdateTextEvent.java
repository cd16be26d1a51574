package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;

/**
 * 
 * A widget event representation which handles whenever a text widget actor has been updated.
 *
 */
public class GameInterfaceUpdateTextEvent implements GameInterfaceWidgetEvent<GameInterfaceUpdateTextEvent> {
	
	/**
	 * The text widget which has been updated.
	 */
	private final GameInterfaceWidget<?, ?> widget;
	
	/**
	 * The text.
	 */
	private final String text;
	
	/**
	 * The parent interface.
	 */
	private final GameInterface gameInterface;
	
	/**
	 * Argument order is text, interface, widget, unlike the field order. Both the parent interface
	 * and the widget are kept, so a handler can reach either without looking one up.
	 */
	public GameInterfaceUpdateTextEvent(String text, GameInterface gameInterface, GameInterfaceWidget<?, ?> widget) {
		this.text = text;
		this.gameInterface = gameInterface;
		this.widget = widget;
	}

	/**
	 * The new text.
	 * 
	 * @return	The string.
	 */
	public String getText() {
		return text;
	}

	/**
	 * The parent interface with the new text.
	 * 
	 * @return	The GameInterface implementation.
	 */
	public GameInterface getGameInterface() {
		return gameInterface;
	}

	/**
	 * Gets the widget which has been updated.
	 * 
	 * @return	The widget.
	 */
	public GameInterfaceWidget<?, ?> getWidget() {
		return widget;
	}
	
}
