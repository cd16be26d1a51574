/*
 * Builds an 18 by 10 font-stage-unit level-completion panel, centred on the font stage, from
 * definition-backed widgets. Most widgets are placed relative to the panel or to widgets placed
 * earlier, so the order of placement in the constructor matters. Labels that sit on buttons or
 * images get a text-update callback that recomputes their anchor from those widgets' current
 * positions. A touch on the exit button queues sendExitLevel on the game engine, and update()
 * calls clear() and resets the guard flag.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.button.GameInterfaceButtonDefinition;
import com.welmevex.definition.impl.interfaces.widgets.image.GameInterfaceImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.item.GameInterfaceItemDefinition;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceItem;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

public class LevelCompletionUserInterface extends GameInterface {

	private GameInterfaceButton advertisementButton;
	private GameInterfaceLabel advertisementLabel;
	private GameInterfaceItem advertisementVipItem;
	private Image background;
	private GameInterfaceImage coinsImage;
	private GameInterfaceLabel completionStatusLabel;
	private GameInterfaceLabel experienceLabel;
	private GameInterfaceLabel coinsLabel;
	private GameInterfaceButton exitButton;
	private GameInterfaceLabel exitLabel;
	private GameInterfaceImage firstPlacement;
	private GameInterfaceImage secondPlacement;
	private GameInterfaceImage thirdPlacement;
	/**
	 * Guards the block that adds actors and listeners. It is still false when the constructor
	 * reaches that block, so the block runs once per instance; update() sets it back to false.
	 */
	private boolean updated;
	
	public LevelCompletionUserInterface(int id) {
		super(id);
		setSize(GdxUtils.unitToFontStageInt(18f), GdxUtils.unitToFontStage(10f));
		// Centres the panel on the font stage: with the 18-unit width, x is half the stage width
		// minus 9 units.
		setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - getWidth()/2f, TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - getHeight()/2f);
		
		TowerDefenseApplication tda = TowerDefenseApplication.getSingleton();
		DefinitionManager dm = tda.getDefinitionManager();
		
		this.advertisementButton = createButton(dm.<GameInterfaceButtonDefinition>getOrNull(DefinitionType.BUTTON, 50));
		this.advertisementLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 64));
		this.advertisementVipItem = createItem(dm.<GameInterfaceItemDefinition>getOrNull(DefinitionType.INTERFACE_ITEM, 73));
		// The texture is generated at the panel size truncated to int, and the image is then
		// stretched to the exact float size below.
		this.background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int)getWidth(), (int)getHeight(), true)));
		this.coinsImage = createImage(dm.<GameInterfaceImageDefinition>getOrNull(DefinitionType.INTERFACE_IMAGE, 130));
		this.completionStatusLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 66));
		this.experienceLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 67));
		this.coinsLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 68));
		this.exitButton = createButton(dm.<GameInterfaceButtonDefinition>getOrNull(DefinitionType.BUTTON, 51));
		this.exitLabel = createLabel(dm.<GameInterfaceLabelDefinition>getOrNull(DefinitionType.LABEL, 65));
		this.firstPlacement = createImage(dm.<GameInterfaceImageDefinition>getOrNull(DefinitionType.INTERFACE_IMAGE, 127));
		this.secondPlacement = createImage(dm.<GameInterfaceImageDefinition>getOrNull(DefinitionType.INTERFACE_IMAGE, 128));
		this.thirdPlacement = createImage(dm.<GameInterfaceImageDefinition>getOrNull(DefinitionType.INTERFACE_IMAGE, 129));
		
		background.setSize(getWidth(), getHeight());
		exitButton.getActor().setSize(GdxUtils.unitToFontStageInt(8f), GdxUtils.unitToFontStageInt(2.5f));
		// Exit sits left of centre with a quarter-unit gap, one unit up: with an 18-unit panel and
		// an 8-unit button, x = 9 - 8 - 0.25 = 0.75 units.
		exitButton.getActor().setPosition(getWidth()/2f-exitButton.getActor().getWidth()-GdxUtils.unitToFontStage(.25f), GdxUtils.unitToFontStage(1f));
		// coinsLabel starts at the horizontal centre, a quarter unit above the exit button's top
		// (1 + 2.5 + 0.25 = 3.75 units); coinsImage reads this position, so it must be placed
		// afterwards.
		coinsLabel.getActor().setPosition(getWidth()/2f, exitButton.getActor().getY()+exitButton.getActor().getHeight()+GdxUtils.unitToFontStage(.25f));
		coinsImage.getActor().setSize(GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStage(1.5f));
		coinsImage.getActor().setPosition(coinsLabel.getActor().getX()-GdxUtils.unitToFontStage(1f), coinsLabel.getActor().getY());
		// Existing text-update listeners are dropped before the new callback is added. The
		// callback anchors the label at the centre, 0.6 units above the exit button, which is
		// higher than the initial 0.25-unit offset.
		coinsLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE).addListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> {
			listener.setRelativeTo(getWidth()/2f, exitButton.getActor().getY()+exitButton.getActor().getHeight()+GdxUtils.unitToFontStage(.6f));
		}));
		secondPlacement.getActor().setSize(GdxUtils.unitToFontStage(2f), GdxUtils.unitToFontStage(2f));
		// The middle placement image is a 2-unit square centred horizontally, with its bottom 4
		// units below the top, at y = 6 units.
		secondPlacement.getActor().setPosition(getWidth()/2f-secondPlacement.getActor().getWidth()/2f, getHeight()-GdxUtils.unitToFontStage(4f));
		experienceLabel.getActor().setPosition(getWidth()/2f, secondPlacement.getActor().getY()-GdxUtils.unitToFontStage(.55f));
		experienceLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
		experienceLabel.addListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> {
			listener.setRelativeTo(getWidth()/2f, secondPlacement.getActor().getY()-GdxUtils.unitToFontStage(.6f));
		}));
		// padX is negative, so the side images overlap the middle one. With secondPlacement at x =
		// 8 units, firstPlacement lands at 8 - 2 + 0.2 = 6.2 and thirdPlacement at 8 + 2 - 0.2 =
		// 9.8, both 0.25 units lower.
		final float padX = GdxUtils.unitToFontStage(-.2f), padY = GdxUtils.unitToFontStage(.25f);
		firstPlacement.getActor().setBounds(secondPlacement.getActor().getX()-secondPlacement.getActor().getWidth()-padX, secondPlacement.getActor().getY()-padY, secondPlacement.getActor().getWidth(), secondPlacement.getActor().getHeight());
		thirdPlacement.getActor().setBounds(secondPlacement.getActor().getX()+secondPlacement.getActor().getWidth()+padX, firstPlacement.getActor().getY(), secondPlacement.getActor().getWidth(), secondPlacement.getActor().getHeight());
		completionStatusLabel.getActor().setY(getHeight()-GdxUtils.unitToFontStage(1.5f));
		completionStatusLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> {
			listener.setRelativeTo(getWidth()/2f, getHeight()-GdxUtils.unitToFontStage(1f));
		}));
		// Mirrors the exit button right of centre, with the same gap, size and Y, so both buttons
		// keep a 0.75-unit outer margin: x = 9 + 0.25 = 9.25, right edge 17.25 units.
		advertisementButton.getActor().setBounds(getWidth()/2f+GdxUtils.unitToFontStage(.25f), exitButton.getActor().getY(),
				exitButton.getActor().getWidth(), exitButton.getActor().getHeight());
		advertisementVipItem.getActor().setSize(GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStageInt(1.5f));
		// The VIP item is inset half a unit from the advertisement button's right edge and centred
		// on it vertically: x = 9.25 + 8 - 1.5 - 0.5 = 15.25, y = 1 + 1.25 - 0.75 = 1.5 units.
		advertisementVipItem.getActor().setPosition(advertisementButton.getActor().getX()+advertisementButton.getActor().getWidth()-advertisementVipItem.getActor().getWidth()-GdxUtils.unitToFontStage(.5f),
				advertisementButton.getActor().getY()+advertisementButton.getActor().getHeight()/2f-advertisementVipItem.getActor().getHeight()/2f);
		advertisementLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
		advertisementLabel.addListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> {
			listener.setRelativeTo(advertisementButton.getActor().getX()+advertisementButton.getActor().getWidth()/2f,
					advertisementButton.getActor().getY()+advertisementButton.getActor().getHeight()/2f);
		}));
		exitLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
		exitLabel.addListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> {
			listener.setRelativeTo(exitButton.getActor().getX()+exitButton.getActor().getWidth()/2f, exitButton.getActor().getY()+exitButton.getActor().getHeight()/2f);
		}));
		
		if(!updated) {
			updated = true;
			addActor(background);
			addWidgetAndActor(completionStatusLabel);
			addWidgetAndActor(experienceLabel);
			addWidgetAndActor(coinsLabel);
			addWidgetAndActor(exitButton);
			addWidgetAndActor(exitLabel);
			addWidgetAndActor(coinsImage);
			addWidgetAndActor(firstPlacement);
			addWidgetAndActor(secondPlacement);
			addWidgetAndActor(thirdPlacement);
			addWidgetAndActor(advertisementButton);
			addWidgetAndActor(advertisementLabel);
			addWidgetAndActor(advertisementVipItem);
			
			//Add listeners on interface
			advertisementButton.getActor().getListeners().forEach(listener -> advertisementLabel.getActor().addListener(listener));
			// Added before the listeners are copied to exitLabel, so touches on the label above the
			// button exit too.
			exitButton.getActor().addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The exit packet is sent from a task handed to submitOnGameEngine rather than
					// directly in the input callback.
					tda.submitOnGameEngine(() -> {
						tda.getPacketSender().sendExitLevel();
					});
					// Returns the base InputListener result, which in libGDX is false, so this
					// listener does not receive the later touchUp or drag events of that touch.
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			// exitLabel gets every listener the exit button holds at this point, including the
			// exit listener added just above.
			exitButton.getActor().getListeners().forEach(listener -> exitLabel.getActor().addListener(listener));
		}
	}

	/**
	 * Calls clear() and sets updated back to false; the widgets are added only by the
	 * constructor's guarded block.
	 */
	public void update() {
		clear();
		updated = false;
	}

	@Override
	public GameInterface copy() {
		// A copy is a new instance built from the same definitions under the same id, so it has
		// its own widgets and listeners.
		return new LevelCompletionUserInterface(getId());
	}
}
