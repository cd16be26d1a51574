package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;

/**
 * 
 * A data representation for a widget event which occurs whenever a shop item <b>actor</b> has been clicked.
 *
 */
public class GameInterfaceClickShopItemEvent implements GameInterfaceWidgetEvent<GameInterfaceClickShopItemEvent> {
	
	/**
	 * The shopitem which has been clicked and represents the actor included in the widget.
	 */
	private final GameInterfaceShopItemDefinition shopItemDefinition;
	
	/**
	 * The definition is passed unchanged to the packet sender on the game engine, so it is read
	 * there rather than when the event is created.
	 */
	public GameInterfaceClickShopItemEvent(GameInterfaceShopItemDefinition shopItemDefinition) {
		this.shopItemDefinition = shopItemDefinition;
	}

	/**
	 * Gets the shopitem definition.
	 * 
	 * @return	The shopitem definition.
	 */
	public GameInterfaceShopItemDefinition getShopItemDefinition() {
		return shopItemDefinition;
	}

}
