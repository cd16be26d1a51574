/*
 * Builds the level-picker screen: a full-size background, a centred title and message, one square
 * per LevelIdentification value laid out in two rows, and a Start button. Tapping a square makes
 * it the only selected one and queues a select-level packet on the game engine, while tapping the
 * selected square again clears the selection. Start queues a start-level packet only while some
 * level is selected. The close button is added lazily on the first visibility change, and copy
 * builds a fresh instance with the same id.
 */
package com.welmevex.interfaces.impl;

import static com.welmevex.libgdx.GdxUtils.createPixmapBackground;
import static com.welmevex.libgdx.GdxUtils.toTexture;
import static com.welmevex.libgdx.GdxUtils.unitToFontStage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateTextEvent;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.stages.world.level_selector.LevelIdentification;
import com.welmevex.stages.world.level_selector.SelectableLevel;

import java.util.HashMap;
import java.util.Map;

public class LevelSelectionGameInterface extends GameInterface {

    private final TowerDefenseApplication application = TowerDefenseApplication.getSingleton();

    private final Image backgroundImage;

    private final TextButton playLevelButton;

    /**
     * Holds every square keyed by its identification; filled once in the constructor and read by
     * the tap handlers and getSelectableLevel.
     */
    private final Map<LevelIdentification, SelectableLevel> levels = new HashMap<>();

    private GameInterfaceButton closeButton;

    private GameInterfaceLabel titleLabel, messageLabel;

    /**
     * Null when no level is selected; the tap handlers change it, and the queued engine task reads
     * it only when it runs.
     */
    private LevelIdentification currentSelectedLevelId;

    /**
     * Guards onChangeVisibility so the close button is created and added just once per instance.
     */
    private boolean initialized;

    public LevelSelectionGameInterface(int id) {
        super(id);
        setRelativeToLarge();
        backgroundImage = new Image(toTexture(createPixmapBackground((int) getWidth(), (int) getHeight(), true)));
        backgroundImage.setSize(getWidth(), getHeight());
        this.addActor(backgroundImage);
        playLevelButton = new TextButton("Start", application.getSkin(), "default_size_48pt");
        // Centred horizontally: a 6-unit-wide button starting 3 units left of the middle, 1 unit
        // above the bottom.
        playLevelButton.setBounds(getWidth() / 2f - unitToFontStage(3), unitToFontStage(1),
                unitToFontStage(6), unitToFontStage(2));
        this.addActor(playLevelButton);
        titleLabel = createLabel(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL,
                35));
        // Swaps the default text-update handling for one that still runs the base behaviour, then
        // packs the label and recentres it from its glyph width, 1.5 units below the top edge, so
        // text of any length stays centred.
        titleLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE).addListener(new GameInterfaceUpdateTextListener() {
            @Override
            public void fire(GameInterfaceUpdateTextEvent event) {
                super.fire(event);
                titleLabel.getActor().pack();
                titleLabel.getActor().setPosition(getWidth() / 2f - titleLabel.getActor().getGlyphLayout().width / 2f,
                        getHeight() - unitToFontStage(1.5f));
            }
        });
        this.addWidgetAndActor(titleLabel);
        messageLabel = new GameInterfaceLabel(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, 1),
                new Label("", application.getSkin(), "font_roboto_48pt", Color.WHITE));
        // Same recentring as the title, except the label is laid out rather than packed and sits 4
        // * 56 below the top.
        messageLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE).addListener(new GameInterfaceUpdateTextListener() {
            @Override
            public void fire(GameInterfaceUpdateTextEvent event) {
                super.fire(event);
                messageLabel.getActor().layout();
                messageLabel.getActor().setPosition(getWidth() / 2f - messageLabel.getActor().getGlyphLayout().width / 2f,
                        getHeight() - 4 * 56f);
            }
        });
        this.addWidgetAndActor(messageLabel);
        // squaresWidth is fifteen units, the span of four 3-unit squares with three 1-unit gaps,
        // so each row starts half of that left of the centre.
        float squaresWidth = unitToFontStage(5f * 3), startX = getWidth() / 2f - squaresWidth / 2f;
        float nextX = startX;
        for (LevelIdentification identification : LevelIdentification.values()) {
            SelectableLevel level = new SelectableLevel(application, identification);
            level.setSize(3 * TowerDefenseApplication.FONT_STAGE_UNIT, 3 * TowerDefenseApplication.FONT_STAGE_UNIT);
            // levels with an id above 3 are placed on a second, lower row
            level.setPosition(nextX, getHeight() / 2f - (level.getIdentification().getId() > 3 ? 4f : .5f) * TowerDefenseApplication.FONT_STAGE_UNIT);
            // The cursor advances by the square width and then by a one-unit gap, so squares in a
            // row sit at startX, startX + 4, + 8 and + 12 units.
            nextX += level.getWidth();
            this.addActor(level);
            levels.put(identification, level);
            nextX += TowerDefenseApplication.FONT_STAGE_UNIT;
            // After id 3 the cursor returns to startX, so the following ids fill the lower row
            // from the same left edge.
            if (identification.getId() == 3) {
                nextX = startX;
            }
            level.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Tapping a different square, or any square while nothing is selected, moves
                    // the selection there.
                    if (currentSelectedLevelId == null || currentSelectedLevelId != level.getIdentification()) {
                        currentSelectedLevelId = level.getIdentification();
                        // Walks every square so that only the newly chosen one shows as selected.
                        levels.forEach((id, other) -> {
                            if (other.getIdentification() == currentSelectedLevelId) {
                                other.setSelected(true);
                            } else {
                                other.setSelected(false);
                            }
                        });
                        // The field is read again, once, when the task runs, so a deselect tap that
                        // lands before then means no packet is sent.
                        application.submitOnGameEngine(() -> {
                            final LevelIdentification selected = currentSelectedLevelId;
                            if (selected != null) {
                                application.getPacketSender().sendSelectLevel(selected.getId());
                            }
                        });
                    } else if (currentSelectedLevelId != null && currentSelectedLevelId == level.getIdentification()) {
                        levels.get(currentSelectedLevelId).setSelected(false);
                        currentSelectedLevelId = null;
                    }
                    // libGDX's InputListener.touchDown returns false, so this listener does not
                    // receive the later events of the same touch.
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        }
        // Only level ZERO is made available here; the other squares keep whatever availability
        // SelectableLevel gives them.
        levels.get(LevelIdentification.ZERO).setAvailability(true);
        playLevelButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Without a selection the tap is consumed but nothing is sent.
                if (currentSelectedLevelId == null) {
                    return true;
                }
                // The start packet carries no level id.
                application.submitOnGameEngine(() -> application.getPacketSender().sendStartLevel());
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * The constructor puts a square for every LevelIdentification value, so any of them finds its
     * square here.
     */
    public SelectableLevel getSelectableLevel(LevelIdentification identification) {
        return levels.get(identification);
    }

    @Override
    public void onChangeVisibility() {
        super.onChangeVisibility();
        // Later visibility changes still run the base handling but skip creating another close
        // button.
        if (initialized) return;
        initialized = true;
        closeButton = createCloseButton(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(
                DefinitionType.BUTTON, 1));
        // A 1.5-unit square in the top-right corner.
        closeButton.getActor().setBounds(getWidth() - unitToFontStage(1.5f), getHeight() - unitToFontStage(1.5f),
                unitToFontStage(1.5f), unitToFontStage(1.5f));
        this.addWidgetAndActor(closeButton);
    }

    @Override
    public GameInterface copy() {
        // A new instance rebuilds every widget, so the current selection is not carried over.
        return new LevelSelectionGameInterface(getId());
    }

    /**
     * Sets the text directly and recentres it on its glyph width, 4.5 units below the top.
     */
    public void setMessage(String message) {
        messageLabel.getActor().setText(message);
        messageLabel.getActor().layout();
        messageLabel.getActor().setPosition(getWidth() / 2f - messageLabel.getActor().getGlyphLayout().width / 2f,
                getHeight() - unitToFontStage(4.5f));
    }
}
