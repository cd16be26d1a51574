/*
 * Builds a 26 by 14 font-stage-unit level-selection panel centred on the font stage, with a close
 * button, previous and next buttons straddling the side edges, and a title. A loop then lays out
 * eight level slots in two rows of four. Each slot has a button, a label, three star images, a
 * cached image and label, and a selected image, all fetched by ids derived from the slot index.
 * The overlays on a slot share the slot button's listeners, so a touch on them acts like a touch
 * on the button.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.button.GameInterfaceButtonDefinition;
import com.welmevex.definition.impl.interfaces.widgets.image.GameInterfaceImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

import java.util.stream.Stream;

/**
 * Level game interface, holds the game interface data as widgets and actors
 */
public class LevelGameInterface extends GameInterface {

	private final GameInterfaceButton previousButton;
	private final GameInterfaceButton nextButton;
	private final GameInterfaceLabel titleLabel;
	private final GameInterfaceLabel pageLabel;
	private final GameInterfaceLabel regionLabel;
	private final GameInterfaceLabel rewardLabel;
	private final GameInterfaceButton closeButton;
	private final Image background;
	
	public LevelGameInterface(int id) {
		super(id);
		setSize(GdxUtils.unitToFontStage(26f), GdxUtils.unitToFontStage(14f));
		setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - getWidth()/2f, TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - getHeight()/2f);
		
		final DefinitionManager dm = TowerDefenseApplication.getSingleton().getDefinitionManager();
		this.previousButton = createButtonWithImage(dm.<GameInterfaceButtonDefinition>getOrNull(DefinitionType.BUTTON, 25));
		this.nextButton = createButtonWithImage(dm.<GameInterfaceButtonDefinition>getOrNull(DefinitionType.BUTTON, 26));
		this.titleLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 695));
		this.pageLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 696));
		this.regionLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 697));
		this.rewardLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 698));
		this.closeButton = createCloseButton(dm.<GameInterfaceButtonDefinition>getOrNull(DefinitionType.BUTTON, 28));
		this.background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int)getWidth(), (int)getHeight(), true)));
		
		background.setSize(getWidth(), getHeight());
		// The close button is a 1.5-unit square with a 0.2-unit margin from the top-right corner:
		// x = y offset = 26 - 1.7 = 24.3 units across.
		closeButton.getActor().setBounds(getWidth()-GdxUtils.unitToFontStage(1.7f), getHeight()-GdxUtils.unitToFontStage(1.7f),
				GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStage(1.5f));
		titleLabel.getActor().setPosition(getWidth()/2f-titleLabel.getActor().getWidth()/2f, getHeight()-GdxUtils.unitToFontStage(1.5f));
		nextButton.getActor().setSize(GdxUtils.unitToFontStage(2f), GdxUtils.unitToFontStage(2f));
		// Subtracting only half the button width puts the 2-unit next button's centre on the right
		// edge (x = 25 units), half outside the panel. previousButton mirrors this at x = -1 unit,
		// and both are vertically centred at y = 6.
		nextButton.getActor().setPosition(getWidth()-nextButton.getActor().getWidth()/2f, getHeight()/2f-nextButton.getActor().getHeight()/2f);
		previousButton.getActor().setSize(nextButton.getActor().getWidth(), nextButton.getActor().getHeight());
		previousButton.getActor().setPosition(0f-previousButton.getActor().getWidth()/2f, nextButton.getActor().getY());
		
		addActor(background);
		addWidgetAndActor(closeButton);
		addWidgetAndActor(previousButton);
		addWidgetAndActor(nextButton);
		addWidgetAndActor(titleLabel);
		
		final float size = GdxUtils.unitToFontStage(5f);
		final float pad = GdxUtils.unitToFontStage(.75f);
		// defX centres a row of four slots. A row spans 4 × 5 + 3 × 0.75 = 22.25 units, so defX =
		// 13 - 10 - 1.125 = 1.875 units, which leaves equal side margins.
		final float defX = getWidth()/2f-(size*4f)/2f-(3f*pad)/2f;
		// The first row's bottom sits half a unit below the vertical centre, at 6.5 units; the
		// second row drops by size + pad to 0.75 units.
		float x = defX, y = getHeight()/2f-GdxUtils.unitToFontStage(.5f);
		for(int index = 0; index < 8; index++)
		{
			// Ids follow the slot index: buttons 29 to 36 and labels 700 to 707. Each slot's stars
			// take three consecutive ids from 82 + 3 × index, so slot 1 uses 85, 86 and 87 with no
			// overlap.
			final GameInterfaceButton levelButton = createButtonWithImage(dm.<GameInterfaceButtonDefinition>getOrNull(DefinitionType.BUTTON, 29+index));
			final GameInterfaceLabel levelLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 700+index));
			final GameInterfaceImage starImage1 = createImage(dm.<GameInterfaceImageDefinition>getOrNull(DefinitionType.INTERFACE_IMAGE, 82+(index*3)));
			final GameInterfaceImage starImage2 = createImage(dm.<GameInterfaceImageDefinition>getOrNull(DefinitionType.INTERFACE_IMAGE, 83+(index*3)));
			final GameInterfaceImage starImage3 = createImage(dm.<GameInterfaceImageDefinition>getOrNull(DefinitionType.INTERFACE_IMAGE, 84+(index*3)));
			// Final copies of the slot origin are needed because x and y change at the end of each
			// iteration, and the update callbacks below must keep this slot's values.
			final float curX = x, curY = y;
			levelButton.getActor().setBounds(x, y, size, size);
			final GameInterfaceImage cachedImage = createImage(dm.<GameInterfaceImageDefinition>getOrNull(DefinitionType.INTERFACE_IMAGE, 133+index));
			final GameInterfaceLabel cachedLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 73+index));
			final GameInterfaceImage selectedImage = createImage(dm.<GameInterfaceImageDefinition>getOrNull(DefinitionType.INTERFACE_IMAGE, 143+index));
			cachedImage.getActor().setSize(GdxUtils.unitToFontStage(1.25f), GdxUtils.unitToFontStage(1.25f));
			// This centred position for cachedImage is overwritten whenever cachedLabel's update
			// callback runs.
			cachedImage.getActor().setPosition(curX+size/2f-cachedImage.getActor().getWidth()/2f, curY+size/2f-cachedImage.getActor().getHeight()/2f);
			cachedLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> {
				// For slot 0 (curX 1.875, curY 6.5 units) the anchor is 1.875 + 2.5 + 0.5 = 4.875
				// by 6.5 + 2.5 - 0.5 = 8.5 units, and cachedImage moves to 2.875 by 7.8 units.
				final float tempX = curX+size/2f+GdxUtils.unitToFontStage(.5f);
				final float tempY = curY+size/2f-GdxUtils.unitToFontStage(.5f);
				listener.setRelativeTo(tempX, tempY);
				cachedImage.getActor().setPosition(tempX-GdxUtils.unitToFontStage(2f), tempY-GdxUtils.unitToFontStage(.7f));
			}));
			selectedImage.getActor().setBounds(x, y, size, size);
			
			Stream.of(starImage1, starImage2, starImage3).forEach(image -> image.getActor().setSize(GdxUtils.unitToFontStage(1.25f), GdxUtils.unitToFontStage(1.25f)));
			// The middle star image is centred on the level button: for slot 0, x = 1.875 + 2.5 -
			// 0.625 = 3.75 units.
			starImage2.getActor().setPosition(x+size/2f-starImage2.getActor().getWidth()/2f, levelButton.getActor().getY()+levelButton.getActor().getHeight()/2f-starImage2.getActor().getHeight()/2f);
			// Outer images sit 0.6 of an image width either side of the middle one and 0.6 of its
			// height lower. starImage3 takes starImage1's Y, so this order matters.
			starImage1.getActor().setPosition(starImage2.getActor().getX()-starImage1.getActor().getWidth()*.6f, starImage2.getActor().getY()-starImage2.getActor().getHeight()*.6f);
			starImage3.getActor().setPosition(starImage2.getActor().getX()+starImage2.getActor().getWidth()*.6f, starImage1.getActor().getY());
			levelLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> {
				listener.setRelativeTo(curX+size/2f, starImage2.getActor().getY()+starImage2.getActor().getHeight()+GdxUtils.unitToFontStage(.5f));
			}));
			// The initial label position is 0.55 units above the middle star and centred by label
			// width; the update callback uses 0.5 units and the slot centre instead.
			levelLabel.getActor().setPosition(x+size/2f-levelLabel.getActor().getWidth()/2f, starImage2.getActor().getY()+starImage2.getActor().getHeight()+GdxUtils.unitToFontStage(.55f));
			
			x += size+pad;
			// Wraps after slots 3 and 7, that is after every fourth slot; after the last slot y
			// moves once more but is no longer read.
			if(index > 0 && (index+1)%4 == 0) //Every 4 elements, then start on new line
			{
				//Calculate the new y
				y -= size+pad; x = defX;
			}
			
			//Setup button clicking for all images and interface widgets on it
			levelButton.getActor().getListeners().forEach(listener -> {
				// Sharing the button's listeners makes touches on the overlaid label, images and
				// selectedImage act as button touches. cachedImage and cachedLabel get none.
				levelLabel.getActor().addListener(listener);
				starImage1.getActor().addListener(listener);
				starImage2.getActor().addListener(listener);
				starImage3.getActor().addListener(listener);
				selectedImage.getActor().addListener(listener);
			});
			
			//Add all content to game interface
			addWidgetAndActor(levelButton);
			addWidgetAndActor(levelLabel);
			addWidgetAndActor(starImage1);
			addWidgetAndActor(starImage2);
			addWidgetAndActor(starImage3);
			addWidgetAndActor(cachedImage);
			addWidgetAndActor(cachedLabel);
			addWidgetAndActor(selectedImage);
		}
	}

	@Override
	public GameInterface copy() {
		// A copy rebuilds the whole panel from the definitions under the same id, with its own
		// widgets and listeners.
		return new LevelGameInterface(getId());
	}
}
