/*
 * Builds a 12 by 12 unit panel, centred on the stage, that shows one purchase entry. It holds an
 * item preview centred on an image, four text lines below it, a title, and a page row with a
 * button on each side of a page label. All widgets come from the definition manager by id and are
 * laid out once in the constructor. Text labels get update listeners that re-anchor them when
 * their text changes. Each information line reads the y of the line above it, so the lines form a
 * chain down from the item background. Plain backdrops are added first, so they are drawn behind
 * the widgets.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceItem;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

public class PurchaseHistoryInterface extends GameInterface {

	/* Images */
	private final Image background;
	private final Image textImage;
	private final Image pageBackgroundImage;


	/* Buttons */
	private final GameInterfaceButton closeButton;
	private final GameInterfaceButton previousButton;
	private final GameInterfaceButton nextButton;

	/* Text */
	private final GameInterfaceLabel pageLabel;
	private final GameInterfaceLabel title;

	/* Previews */
	private final GameInterfaceItem item;
	private final GameInterfaceImage itemBackground;

	/* Information */
	private final GameInterfaceLabel descriptionHeader;
	private final GameInterfaceLabel status;
	private final GameInterfaceLabel cost;
	private final GameInterfaceLabel date;

	public PurchaseHistoryInterface(int id) {
		super(id);

		/* Setup interface */
		setSize(GdxUtils.unitToFontStage(12.0f), GdxUtils.unitToFontStage(12.0f));
		// Same centring as the menu panel: with a height of 12 units, the bottom edge sits 6 units
		// below the stage centre.
		setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - (getWidth() / 2.0f), TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - (getHeight() / 2.0f));

		DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();

		//Image background
		background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(), true)));

		/* Setup all widgets */
		closeButton = createCloseButton(definitionManager.getOrNull(DefinitionType.BUTTON, 46));

		//Constants
		final float closeSize = GdxUtils.unitToFontStage(1.5F);

		//Set positions
		closeButton.getActor().setBounds(getWidth() - GdxUtils.unitToFontStage(1.7F), getHeight() - GdxUtils.unitToFontStage(1.7F), closeSize, closeSize);

		//Create widgets
		previousButton = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 47));
		nextButton = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 48));

		pageLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 58));

		title = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 733));
		// Drops the label's default text-update listeners first, so only the listener added next
		// runs when the text updates.
		title.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
		// Anchors the title at the panel's horizontal middle, 1 unit below the top edge.
		title.addListener(new GameInterfaceUpdateTextListener().setRelativeTo(getWidth() / 2.0f, getHeight() - GdxUtils.unitToFontStage(1.0F)));

		/* Create background of the text */
		// Half-transparent black fill of 8 by 3.5 units. The image is later placed at y = 2.75
		// units, so it spans 2.75 to 6.25 units, just above the page row whose top is at 1 + 1.7 =
		// 2.7 units.
		textImage = new Image(GdxUtils.colorToTexture(new Color(0.0F, 0.0F, 0.0F, 0.5F),
				GdxUtils.unitToFontStageInt(8.0F), GdxUtils.unitToFontStageInt(3.5F)));

		/* Create a background for the previous- & nextbutton and pagelabel */
		Pixmap pageBackgroundPixmap = new Pixmap((int)GdxUtils.unitToFontStage(2.55F), (int)GdxUtils.unitToFontStage(1.7F), Pixmap.Format.RGBA8888);
		// Half-transparent black, the same fill as the text backdrop.
		pageBackgroundPixmap.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
		pageBackgroundPixmap.fill();

		pageBackgroundImage = new Image(new Texture(pageBackgroundPixmap));
		// Sizes the image to the pixmap's whole-pixel size, which is 2.55 by 1.7 units truncated
		// to int. The side buttons later take this height as their side length.
		pageBackgroundImage.setSize(pageBackgroundPixmap.getWidth(), pageBackgroundPixmap.getHeight());
		// The texture was built from the pixmap before this line, so disposing the pixmap here
		// only frees its native pixel memory.
		pageBackgroundPixmap.dispose();

		/* Create all previews */
		item = createItem(definitionManager.getOrNull(DefinitionType.INTERFACE_ITEM, 72));
		itemBackground = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 125));

		/* Create all information widgets */
		descriptionHeader = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 59));
		status = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 61));
		cost = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 62));
		date = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 63));

		/* Set bounds and positions */
		itemBackground.getActor().setSize(GdxUtils.unitToFontStage(3.0f), GdxUtils.unitToFontStage(3.0f));
		// Centres the 3-unit background horizontally. y = height - 5.3 units, so its top sits at
		// height - 2.3 units.
		itemBackground.getActor().setPosition(getWidth() / 2.0f - itemBackground.getActor().getWidth() / 2.0f, getHeight() - GdxUtils.unitToFontStage(5.3f));

		item.getActor().setSize(GdxUtils.unitToFontStage(2.0f), GdxUtils.unitToFontStage(2.0f));
		// Centres the 2-unit item inside the 3-unit background, leaving 0.5 units on each side. It
		// reads the background's final position, so it must come after that.
		item.getActor().setPosition(itemBackground.getActor().getX() + itemBackground.getActor().getWidth() / 2.0f - item.getActor().getWidth() / 2.0f, itemBackground.getActor().getY() + itemBackground.getActor().getHeight() / 2.0f - item.getActor().getHeight() / 2.0f);

		/* Position all text relative to the item preview */
		descriptionHeader.getActor().setPosition(itemBackground.getActor().getX(), itemBackground.getActor().getY() - GdxUtils.unitToFontStage(0.75f));
		// The setPosition above only holds until the first text update. From then on the header is
		// re-anchored at the panel's middle, 1 unit below the bottom of the item background.
		descriptionHeader.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate((l) -> l.setRelativeTo(getWidth() / 2.0f, itemBackground.getActor().getY() - GdxUtils.unitToFontStage(1.0f))));
		// Each lower line is anchored 0.5 units below the y that the line above has when this
		// line's text updates. The labels therefore stack correctly only if they update from top
		// to bottom.
		status.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate((l) -> l.setRelativeTo(getWidth() / 2.0f, descriptionHeader.getActor().getY() - GdxUtils.unitToFontStage(0.5f))));
		cost.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate((l) -> l.setRelativeTo(getWidth() / 2.0f, status.getActor().getY() - GdxUtils.unitToFontStage(0.5f))));
		date.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate((l) -> l.setRelativeTo(getWidth() / 2.0f, cost.getActor().getY() - GdxUtils.unitToFontStage(0.5f))));

		/* Update title */
		title.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate((l) -> l.setRelativeTo(getWidth() / 2.0f, getHeight() - GdxUtils.unitToFontStage(1.0f))));

		/* Set pagebackgroundimage */
		pageBackgroundImage.setPosition(getWidth() / 2.0F - pageBackgroundImage.getWidth() / 2.0F, GdxUtils.unitToFontStage(1.0F));

		/* Setup previous and next button */
		previousButton.getActor().setSize(pageBackgroundImage.getHeight(), pageBackgroundImage.getHeight());
		// The button is square, with sides equal to the backdrop's height (1.7 units truncated).
		// It sits flush against the backdrop's left edge at the same y of 1 unit.
		previousButton.getActor().setPosition(pageBackgroundImage.getX() - previousButton.getActor().getWidth(), pageBackgroundImage.getY());

		nextButton.getActor().setSize(previousButton.getActor().getWidth(), previousButton.getActor().getHeight());
		// Mirrors the previous button against the backdrop's right edge. The whole row is the
		// backdrop width plus two button widths, centred on the panel.
		nextButton.getActor().setPosition(pageBackgroundImage.getX() + pageBackgroundImage.getWidth(), pageBackgroundImage.getY());

		/* Setup page label */
		pageLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
		// Re-anchors the label to the backdrop's centre point whenever its text updates. The point
		// is read at that moment, so the backdrop's position must already be set.
		pageLabel.addListener(new GameInterfaceUpdateTextListener().addOnUpdate((l) -> l.setRelativeTo(pageBackgroundImage.getX() + pageBackgroundImage.getWidth() / 2.0F, pageBackgroundImage.getY() + pageBackgroundImage.getHeight() / 2.0F)));

		/* Position textImage */
		textImage.setPosition(getWidth() / 2.0F - textImage.getWidth() / 2.0F, GdxUtils.unitToFontStage(2.75F));

		/* Add all images */
		addActor(background);
		// Both backdrops are added after the panel background and before every widget, so the page
		// controls and the text draw over them.
		addActor(pageBackgroundImage);
		addActor(textImage);

		addWidgetAndActor(pageLabel);
		addWidgetAndActor(previousButton);
		addWidgetAndActor(nextButton);
		addWidgetAndActor(closeButton);
		addWidgetAndActor(title);

		/* Add all previews */
		addWidgetAndActor(itemBackground);
		// Added after its background image, so the item draws on top of it.
		addWidgetAndActor(item);

		/* Add all information widgets */
		addWidgetAndActor(descriptionHeader);
		addWidgetAndActor(status);
		addWidgetAndActor(cost);
		addWidgetAndActor(date);

	}

	@Override
	public GameInterface copy() {
		// Runs the constructor again with the same id, so the copy gets its own widgets and
		// textures.
		return new PurchaseHistoryInterface(getId());
	}
}
