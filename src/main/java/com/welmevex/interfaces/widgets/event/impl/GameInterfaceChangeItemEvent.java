package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;

/**
 * 
 * A data representation for a widget event which occurs whenever an item <b>actor</b> is updated. 
 *
 */
public class GameInterfaceChangeItemEvent implements GameInterfaceWidgetEvent {
	
	/**
	 * The item widget which has been handled.
	 */
	private final GameInterfaceWidget<?, ?> itemWidget;
	
	/**
	 * The new item.
	 */
	private final int itemId;
	
	/**
	 * The widget changes only if it is an item widget and the id resolves to an item definition;
	 * otherwise the event has no effect.
	 */
	public GameInterfaceChangeItemEvent(GameInterfaceWidget<?, ?> itemWidget, int itemId) {
		this.itemWidget = itemWidget;
		this.itemId = itemId;
	}
	
	/**
	 * Gets the item widget which has been handled.
	 * 
	 * @return	The gameInterface widget implementation for the item.
	 */
	public GameInterfaceWidget<?, ?> getItemWidget() {
		return itemWidget;
	}

	/**
	 * Gets the item id.
	 * 
	 * @return	The id.
	 */
	public int getItemId() {
		return itemId;
	}

}
