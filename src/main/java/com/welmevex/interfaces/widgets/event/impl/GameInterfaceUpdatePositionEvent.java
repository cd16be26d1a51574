package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;

/**
 * 
 * A data representation for a widget event which occurs whenever a widget is being repositioned.
 *
 */
public class GameInterfaceUpdatePositionEvent implements GameInterfaceWidgetEvent<GameInterfaceUpdatePositionEvent> {

	/**
	 * The widget which is being repositioned.
	 */
	private final GameInterfaceWidget<?, ?> widget;
	
	/**
	 * The new xpos.
	 */
	private final int x;
	
	/**
	 * The new ypos.
	 */
	private final int y;
	
	/**
	 * x and y go straight to the actor's setPosition, so they are in the parent's coordinates and
	 * replace the current position rather than offset it.
	 */
	public GameInterfaceUpdatePositionEvent(GameInterfaceWidget<?, ?> widget, int x, int y) {
		this.widget = widget;
		this.x = x;
		this.y = y;
	}

	/**
	 * Gets the widget which will be repositioned.
	 * 
	 * @return	The GameInterface widget implementation of the actor.
	 */
	public GameInterfaceWidget<?, ?> getWidget() {
		return widget;
	}

	/**
	 * Gets the new xpos.
	 * 
	 * @return	The xpos.
	 */
	public int getX() {
		return x;
	}

	/**
	 * Gets the new ypos.
	 * 
	 * @return	The ypos.
	 */
	public int getY() {
		return y;
	}
	
}
