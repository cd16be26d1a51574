/*
 * Moves a percentage bar to a new value when an UPDATE_PERCENTAGE_BAR event fires. The bar is
 * located by ids rather than carried in the event. The parent interface id picks a game interface
 * held by the application, and the widget id picks the percentage bar widget inside it. Only then
 * is the percentage passed to the bar actor's update.
 */
package com.welmevex.interfaces.widgets.event.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdatePercentageBarEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;
import com.welmevex.interfaces.widgets.impl.GameInterfacePercentageBar;
import com.welmevex.libgdx.PercentageBar;

/**
 * 
 * The default implementation for the {@link GameInterfaceUpdatePercentageBarEvent}.
 * The listener will animate the percentage bar if the event is fired.
 *
 */
public class GameInterfaceUpdatePercentageBarListener implements GameInterfaceWidgetEventListener<GameInterfaceUpdatePercentageBarEvent>{

	@Override
	public GameInterfaceWidgetEventType type() {
		return GameInterfaceWidgetEventType.UPDATE_PERCENTAGE_BAR;
	}

	@Override
	public void fire(GameInterfaceUpdatePercentageBarEvent event) {
    	/**
    	 * Prohibits a null pointer.
    	 */
    	GameInterface gi = TowerDefenseApplication
    			.getSingleton()
    			.getGameInterfaces()
    			.get(event.getParentInterface());
    	
    	// No game interface stored under that id means there is nothing to update, so return.
    	if(gi == null) {
    		return;
    	}
    	
    	GameInterfaceWidget<?, ?> percentageBarImpl = 
    			gi.getWidget(GameInterfaceWidgetType.PERCENTAGE_BAR, event.getWidgetId());
    	
    	// An exact class comparison, so only GameInterfacePercentageBar itself passes, not a
    	// subclass; its actor is then cast to PercentageBar.
    	if(percentageBarImpl.getClass() == GameInterfacePercentageBar.class) {
    		((PercentageBar) percentageBarImpl.getActor()).update(event.getPercentage());
    	}
	}

}
