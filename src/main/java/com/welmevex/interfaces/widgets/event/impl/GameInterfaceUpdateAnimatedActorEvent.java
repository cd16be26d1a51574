package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;
import com.welmevex.interfaces.widgets.impl.GameInterfaceAnimatedActor;

/**
 * 
 * A data representation for a widget event which occurs when an animated actor has been updated. 
 *
 */
public class GameInterfaceUpdateAnimatedActorEvent implements GameInterfaceWidgetEvent<GameInterfaceUpdateAnimatedActorEvent>{
	
	/**
	 * The listener casts this widget's actor to AnimatedActor, so the widget must carry one.
	 */
	private final GameInterfaceAnimatedActor widget;
	
	/**
	 * Animation definition key; an unknown id makes the listener throw rather than skip.
	 */
	private final int animation;
	
	public GameInterfaceUpdateAnimatedActorEvent(GameInterfaceAnimatedActor widget, int animation) {
		this.widget = widget;
		this.animation = animation;
	}
	
	/**
	 * 
	 * Gets the animated actor widget which has been modified.
	 * 
	 * @return	The widget.
	 */
	public GameInterfaceAnimatedActor getWidget() {
		return widget;
	}
	
	/**
	 * 
	 * Gets the updated animated id.
	 * 
	 * @return	The animated id.
	 */
	public int getAnimation() {
		return animation;
	}

}
