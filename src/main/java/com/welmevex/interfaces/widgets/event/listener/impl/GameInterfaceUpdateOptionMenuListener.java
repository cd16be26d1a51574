/*
 * Refreshes an option menu when an UPDATE_OPTION_MENU event fires. The widget's actor receives the
 * event's title and option map, then is resized and repositioned. Actors that are not OptionActor
 * instances are left alone.
 */
package com.welmevex.interfaces.widgets.event.listener.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateOptionMenuEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;
import com.welmevex.libgdx.OptionActor;

/**
 * 
 * The default listener implementation for the {@link GameInterfaceUpdateOptionMenuEvent}.
 *
 */
public class GameInterfaceUpdateOptionMenuListener implements GameInterfaceWidgetEventListener<GameInterfaceUpdateOptionMenuEvent>{

	@Override
	public GameInterfaceWidgetEventType type() {
		return GameInterfaceWidgetEventType.UPDATE_OPTION_MENU;
	}

	@Override
	public void fire(GameInterfaceUpdateOptionMenuEvent event) {
		final Actor actor = event.getWidget().getActor();
		
		if(actor instanceof OptionActor) {
			final OptionActor optionActor = ((OptionActor) actor);
			
			optionActor.setTitle(event.getTitle());
			optionActor.update(event.getOptions());
			
			// Size and position are recomputed only after the title and options are set, so the
			// layout reflects the new content.
			optionActor.resize();
			optionActor.reposition();
		}
	}

}
