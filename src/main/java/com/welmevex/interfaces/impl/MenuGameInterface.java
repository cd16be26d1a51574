/*
 * Builds a fixed 12 by 8 unit panel, centred on the font stage, holding a header, a close button
 * and two stacked buttons with their labels, all looked up by id from the application's definition
 * manager. Everything is created and laid out once in the constructor. Sizes come from the panel
 * size, and the second button and both labels take their coordinates from the logout button, so it
 * must be placed before them. Actors are added back to front, so the background is drawn beneath
 * every widget.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

public class MenuGameInterface extends GameInterface {

	private final Image background;

	private final GameInterfaceLabel header;
	private final GameInterfaceButton closeButton;
	private final GameInterfaceButton logoutButton;
	private final GameInterfaceLabel logoutButtonText;
	private final GameInterfaceButton purchaseHistoryButton;
	private final GameInterfaceLabel purchaseHistoryLabel;

	public MenuGameInterface(int id) {
		super(id);

		setSize(GdxUtils.unitToFontStage(12.0f), GdxUtils.unitToFontStage(8.0f));
		// Centres the panel: each offset is half the stage size minus half the panel size, so
		// setSize must run first. A 12-unit-wide panel starts 6 units left of the stage centre.
		setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - (getWidth() / 2.0f), TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - (getHeight() / 2.0f));
		DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();

		//Creates and initiates different buttons, labels and images
		background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(), true)));
		header = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 732));
		closeButton = createCloseButton(definitionManager.getOrNull(DefinitionType.BUTTON, 40));

		// Stretches the image to the exact float panel size, because the pixmap was built from the
		// size cast to int.
		background.setSize(getWidth(), getHeight());

		closeButton.getActor().setSize(GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStage(1.5f));
		// The 1.5-unit button's left edge is 1.7 units from the right side, which leaves a
		// 0.2-unit margin at the right and the top.
		closeButton.getActor().setPosition(getWidth() - GdxUtils.unitToFontStage(1.70f), getHeight() - GdxUtils.unitToFontStage(1.70f));

		logoutButton = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 41));
		logoutButton.getActor().setSize(GdxUtils.unitToFontStage(5.0f), GdxUtils.unitToFontStage(2.0f));
		// Centres the 5 by 2 unit button horizontally, 1 unit above the bottom edge.
		logoutButton.getActor().setPosition((getWidth() / 2.0f) - (logoutButton.getActor().getWidth() / 2.0f), GdxUtils.unitToFontStage(1.0f));

		logoutButtonText = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 731));
		// Centres the label on the button using the label's current size, so it must follow the
		// button's setPosition.
		logoutButtonText.getActor().setPosition(logoutButton.getActor().getX() + (logoutButton.getActor().getWidth() / 2.0f) - (logoutButtonText.getActor().getWidth() / 2.0f), logoutButton.getActor().getY() + (logoutButton.getActor().getHeight() / 2.0f) - (logoutButtonText.getActor().getHeight() / 2.0f));
		logoutButtonText.getActor().setAlignment(Align.center);

		purchaseHistoryButton = createButton(definitionManager.getOrNull(DefinitionType.BUTTON, 54));
		purchaseHistoryButton.getActor().setSize(logoutButton.getActor().getWidth(), logoutButton.getActor().getHeight());
		// Stacks this button above the logout button with a 0.25-unit gap: y = 1 + 2 + 0.25 = 3.25
		// units, with the same width and height.
		purchaseHistoryButton.getActor().setPosition(logoutButton.getActor().getX(), logoutButton.getActor().getY() + logoutButton.getActor().getHeight() + GdxUtils.unitToFontStage(0.25f));

		purchaseHistoryLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 83));
		// Whenever this label's text updates, setRelativeToActor runs again against the purchase
		// history button, so the label follows the button's current bounds.
		purchaseHistoryLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate((l) -> l.setRelativeToActor(purchaseHistoryButton.getActor())));

		// Uses the header's width at construction time and puts it 1.5 units below the top edge.
		header.getActor().setPosition((getWidth() / 2.0f) - (header.getActor().getWidth() / 2.0f), getHeight() - GdxUtils.unitToFontStage(1.5f));

		addActor(background);
		addWidgetAndActor(closeButton);
		addWidgetAndActor(logoutButton);
		addWidgetAndActor(logoutButtonText);
		addWidgetAndActor(purchaseHistoryButton);
		addWidgetAndActor(purchaseHistoryLabel);
		addWidgetAndActor(header);

		/* Add the button listeners to their text counterpart. */
		logoutButton.getActor().getListeners().forEach(logoutButtonText.getActor()::addListener);
		// Copies only the listeners the buttons hold at this point; listeners added to the buttons
		// later are not shared with the labels.
		purchaseHistoryButton.getActor().getListeners().forEach(purchaseHistoryLabel.getActor()::addListener);
	}

	@Override
	public GameInterface copy() {
		// Runs the whole constructor again with the same id, so the copy gets its own widgets and
		// its own background texture.
		return new MenuGameInterface(getId());
	}
}
