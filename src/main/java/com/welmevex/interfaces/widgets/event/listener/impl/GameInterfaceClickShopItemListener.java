package com.welmevex.interfaces.widgets.event.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceClickShopItemEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;

/**
 * 
 * The default listener implementation for the {@link GameInterfaceClickShopItemEvent}.
 *
 */
public class GameInterfaceClickShopItemListener implements GameInterfaceWidgetEventListener<GameInterfaceClickShopItemEvent> {
	
	@Override
	public GameInterfaceWidgetEventType type() {
		return GameInterfaceWidgetEventType.CLICK_ITEM;
	}

	/**
	 * The packet is not sent on the calling thread. It is handed to submitOnGameEngine to run on
	 * the game engine, using the definition captured from the event now.
	 */
	@Override
	public void fire(GameInterfaceClickShopItemEvent event) {
		/**
		 * Store item definition in constant in order to access it in the lambda.
		 */
		final GameInterfaceShopItemDefinition shopItemDefinition = 
				event.getShopItemDefinition();
		/**
		 * Submit packet action to the GameEngine.
		 */
		TowerDefenseApplication
			.getSingleton()
			.submitOnGameEngine(()-> TowerDefenseApplication.getSingleton().getPacketSender().sendClickShopItem(shopItemDefinition));
	}
	

}
