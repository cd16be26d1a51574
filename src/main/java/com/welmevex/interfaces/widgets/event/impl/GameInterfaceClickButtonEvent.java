package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.interfaces.widgets.ActionType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;

/**
 * 
 * A data representation for a widget event which occurs whenever a button <b>actor</b> has been clicked.
 *
 */
public class GameInterfaceClickButtonEvent implements GameInterfaceWidgetEvent<GameInterfaceClickButtonEvent> {
	
	/**
	 * The type of action which has to take place.
	 */
	private final ActionType actionType;
	
	/**
	 * The main interface id which should be parsed to the server alongside the button action.
	 */
	private final int parentInterfaceId;
	
	/**
	 *  The widget id which should be parsed to the server alongside the button action.
	 */
	private final int widgetId;
	
	/**
	 * The action type decides what the listener sends: CLOSE looks up the parent interface
	 * definition and sends a close, NORMAL sends both ids as a button click, and any other type
	 * sends nothing.
	 */
	public GameInterfaceClickButtonEvent(ActionType actionType, int parentInterfaceId, int widgetId) {
		this.actionType = actionType;
		this.parentInterfaceId = parentInterfaceId;
		this.widgetId = widgetId;
	}
	
	/**
	 * Gets the type of action which has to take place.
	 * 
	 * @return	The button func.
	 */
	public ActionType getActionType() {
		return actionType;
	}

	/**
	 * Gets the associated widget id.
	 * 
	 * @return	The id.
	 */
	public int getWidgetId() {
		return widgetId;
	}
	
	/**
	 * Gets the associated parent interface id.
	 * 
	 * @return	The id.
	 */
	public int getParentInterfaceId() {
		return parentInterfaceId;
	}

}
