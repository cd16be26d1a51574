package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;

/**
 * 
 * A data representation for a widget event which is representing a percentage bar that has been modified.
 *
 */
public class GameInterfaceUpdatePercentageBarEvent implements GameInterfaceWidgetEvent<GameInterfaceUpdatePercentageBarEvent> {
	
	/**
	 * The new percentage value of the percentage bar widget.
	 */
	private final int percentage;
	
	/**
	 * The parent interface id of the percentage bar.
	 */
	private final int parentInterface;
	
	/**
	 * The widget id of the percentage bar.
	 */
	private final int widgetId;
	
	/**
	 * Carries ids rather than the widget: the listener finds the parent interface by
	 * parentInterface and the bar by widgetId. It drops the event if no interface is registered
	 * under that id.
	 */
	public GameInterfaceUpdatePercentageBarEvent(int percentage, int parentInterface, int widgetId) {
		this.percentage = percentage;
		this.parentInterface = parentInterface;
		this.widgetId = widgetId;
	}

	/**
	 * Gets the parent interface, also known as the main interface, where this percentage bar belongs to.
	 * 
	 * @return	The parent interface key.
	 */
	public int getParentInterface() {
		return parentInterface;
	}

	/**
	 * Gets the widget id.
	 * 
	 * @return	The id.
	 */
	public int getWidgetId() {
		return widgetId;
	}

	/**
	 * Gets the updated percentage bar.
	 * 
	 * @return	The value.
	 */
	public int getPercentage() {
		return percentage;
	}

}
