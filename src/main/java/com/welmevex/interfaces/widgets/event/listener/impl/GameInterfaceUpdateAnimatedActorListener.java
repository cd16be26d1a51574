/*
 * Replaces the animation of an animated actor widget when an UPDATE_ENTITY event fires. The
 * event's animation id is resolved to an animation definition, and a new Animation is built from
 * that definition's frame duration and key frames before being set on the widget's actor.
 */
package com.welmevex.interfaces.widgets.event.listener.impl;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateAnimatedActorEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;

/**
 * 
 * The default implementation of the {@link GameInterfaceUpdateAnimatedActorEvent}. This listener will animate the actor if the event is triggered.
 *
 */
public class GameInterfaceUpdateAnimatedActorListener implements GameInterfaceWidgetEventListener<GameInterfaceUpdateAnimatedActorEvent>{

	@Override
	public GameInterfaceWidgetEventType type() {
		return GameInterfaceWidgetEventType.UPDATE_ENTITY;
	}

	@Override
	public void fire(GameInterfaceUpdateAnimatedActorEvent event) {
		final AnimationDefinition animationDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ANIMATION, event.getAnimation());
		
		// Unlike the image and item listeners, an unknown id here is an error: an
		// IllegalStateException is thrown instead of a silent return.
		if(animationDefinition == null) {
			throw new IllegalStateException("Animation definition is null.");
		}
		
		// The new Animation takes the definition's timing and frames, and LOOP is passed as the
		// play mode so the frames repeat rather than stopping on the last one.
		event.getWidget().getActor().set(new Animation<>(animationDefinition.getAnimation().getFrameDuration(), animationDefinition.getAnimation().getKeyFrames()), Animation.PlayMode.LOOP);
	}

}
