/*
 * Gives an AnimatedActor widget an id and a parent interface id by passing both to the widget
 * definition base; dispose releases nothing.
 */
package com.welmevex.definition.impl.animated_actor;

import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.libgdx.AnimatedActor;

public class GameInterfaceAnimatedActorDefinition extends GameInterfaceWidgetDefinition<AnimatedActor> {

	public GameInterfaceAnimatedActorDefinition(int id, int parentInterface) {
		super(id, parentInterface);
	}

	@Override
	public void dispose() {
	}

}
