/*
 * Swaps the picture shown by an image or button widget when a CHANGE_IMAGE event fires. The
 * event's next image id is looked up as an image definition through the application's definition
 * manager. The texture at that definition's internal path is then loaded and installed on the
 * widget's actor. An Image actor gets a new drawable, while a Button gets only its up style
 * replaced. Widgets of any other kind, and ids with no definition, leave the actor untouched.
 */
package com.welmevex.interfaces.widgets.event.listener.impl;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.image.ImageDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceChangeImageEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;

/**
 * 
 * The default implementation for the {@link GameInterfaceChangeImageEvent}. This listener will change the image actor whenever the event is triggered.
 *
 */
public class GameInterfaceChangeImageListener implements GameInterfaceWidgetEventListener<GameInterfaceChangeImageEvent> {

	@Override
	public GameInterfaceWidgetEventType type() {
		return GameInterfaceWidgetEventType.CHANGE_IMAGE;
	}

	@Override
	public void fire(GameInterfaceChangeImageEvent event) {
		GameInterfaceWidget<?, ?> image = event.getImage();
		// Fetched once up front; the Image branch and the texture load in the Button branch both
		// use it.
		final DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();
		/**
		 * Handles an image widget.
		 */
		if(image instanceof GameInterfaceImage) {
			Image imageActor = ((GameInterfaceImage) image).getActor();

			// getOrNull yields null for an id with no image definition; the method then returns
			// without touching the actor, so the old picture stays.
			ImageDefinition imageDefinition = definitionManager.getOrNull(DefinitionType.IMAGE, event.getNextImageId());
			if(imageDefinition == null) {
				return;
			}
			
			
			// The TextureRegion covers the whole texture.
			imageActor
				.setDrawable(new TextureRegionDrawable(new TextureRegion(definitionManager.getBlocking(imageDefinition.getInternalPath(), Texture.class))));
			/**
			 * Handles a button widget.
			 */
		}else if(image instanceof GameInterfaceButton) {
			Button imageActor = ((GameInterfaceButton) image).getActor();

			ImageDefinition imageDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.IMAGE, event.getNextImageId());
			if(imageDefinition == null) {
				return;
			}
		
			// Only the up drawable of the button's style is assigned; other button states keep
			// whatever drawables they already had.
			imageActor
				.getStyle().up = new SpriteDrawable(new Sprite(definitionManager.getBlocking(imageDefinition.getInternalPath(), Texture.class)));
		}
	}

}
