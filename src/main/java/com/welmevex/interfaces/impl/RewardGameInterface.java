/*
 * Builds a square reward panel centered on the font stage. The constructor loads each widget from
 * the shared DefinitionManager, then sizes and places every actor relative to the panel. The
 * title, description and confirm label get replacement update-text listeners that reposition them
 * after the default handling, because their size depends on their text. The confirm label's actor
 * lives inside the confirmation button, so its coordinates are relative to that button. copy
 * builds a new panel from the same id instead of cloning the current widgets.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateTextEvent;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceItem;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

import org.apache.commons.lang3.StringUtils;

public class RewardGameInterface extends GameInterface {

    private final GameInterfaceButton closeButton;
    private final GameInterfaceLabel title;
    private final GameInterfaceLabel description;
    private final GameInterfaceImage itemBackground;
    private final GameInterfaceItem item;
    private final GameInterfaceButton confirmationButton;
    private final GameInterfaceLabel confirmLabel;
    private final Image background;

    public RewardGameInterface(int id) {
        super(id);
        DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();
        closeButton = createCloseButton(definitionManager.getOrNull(DefinitionType.BUTTON, 12));
        title = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 450));
        description = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 451));
        itemBackground = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 11));
        item = createItem(definitionManager.getOrNull(DefinitionType.INTERFACE_ITEM, 11));
        confirmationButton = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 13));
        confirmLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 452));

        setSize(GdxUtils.unitToFontStage(12), GdxUtils.unitToFontStage(12));
        // Centers the panel: x is half the stage width minus half the panel width, and y is worked
        // out the same way.
        setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - this.getWidth() / 2, TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - this.getHeight() / 2);

        // The background texture is generated at the panel's size truncated to whole pixels, then
        // stretched to the exact float size. It is added before any widget, so it draws underneath
        // them all.
        this.background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) this.getWidth(), (int) this.getHeight(),
                true)));
        this.addActor(this.background);
        this.background.setSize(getWidth(), getHeight());

        // The button is 1.5 units square with its corner 1.7 units in from the top-right, leaving
        // a 0.2 unit margin on both edges.
        this.closeButton.getActor().setBounds(getWidth() - GdxUtils.unitToFontStage(1.7f), getHeight() - GdxUtils.unitToFontStage(1.7f),
                GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStage(1.5f));

        // Only Y is set here, because X depends on the label's text width and is set by the
        // listener below.
        this.title.getActor().setY(getHeight() - GdxUtils.unitToFontStage(1.5f));

        title.replaceListener(new GameInterfaceUpdateTextListener() {
            @Override
            public void fire(GameInterfaceUpdateTextEvent event) {
                // super.fire runs first so the new text, and with it the label width, is in place
                // before the label is recentered.
                super.fire(event);
                title.getActor().setX(getWidth() / 2 - title.getActor().getWidth() / 2);
            }
        });

        this.itemBackground.getActor().setSize(GdxUtils.unitToFontStage(4), GdxUtils.unitToFontStage(4));
        this.itemBackground.getActor().setPosition(getWidth() / 2 - itemBackground.getActor().getWidth() / 2,
                getHeight() / 2 - itemBackground.getActor().getHeight() / 2 + GdxUtils.unitToFontStage(1.5f));

        this.item.getActor().setSize(GdxUtils.unitToFontStage(3), GdxUtils.unitToFontStage(3));
        this.item.getActor().setPosition(itemBackground.getActor().getX() + itemBackground.getActor().getWidth() / 2 - item.getActor().getWidth() / 2,
                itemBackground.getActor().getY() + itemBackground.getActor().getHeight() / 2 - item.getActor().getHeight() / 2);

        // The description listener overwrites this Y on every text update, using the confirmation
        // button's bounds as they are by then.
        this.description.getActor().setY(confirmationButton.getActor().getY() + confirmationButton.getActor().getHeight() + GdxUtils.unitToFontStage(1));
        this.description.getActor().setAlignment(Align.center);

        description.replaceListener(new GameInterfaceUpdateTextListener() {
            @Override
            public void fire(GameInterfaceUpdateTextEvent event) {
                super.fire(event);
                description.getActor().setX(getWidth() / 2 - description.getActor().getWidth() / 2);
                // The newline count is taken from the updated text. When there is exactly one
                // newline (two lines), the label drops 0.4 units, from 0.75 to 0.35 units above
                // the button's top. Zero or two or more newlines keep the 0.75 offset.
                int count = StringUtils.countMatches(description.getActor().getText(), "\n");
                float targetY = confirmationButton.getActor().getY() + confirmationButton.getActor().getHeight() + GdxUtils.unitToFontStage(0.75f);
                if (count == 1)
                    targetY -= GdxUtils.unitToFontStage(0.4f);

                description.getActor().setY(targetY);
            }
        });

        this.confirmationButton.getActor().setSize(GdxUtils.unitToFontStage(5), GdxUtils.unitToFontStage(2.5f));
        // The button is centered horizontally, 0.5 units above the panel's bottom edge.
        this.confirmationButton.getActor().setPosition(getWidth() / 2 - confirmationButton.getActor().getWidth() / 2, GdxUtils.unitToFontStage(0.5f));

        confirmLabel.replaceListener(new GameInterfaceUpdateTextListener() {
            @Override
            public void fire(GameInterfaceUpdateTextEvent event) {
                super.fire(event);
                // These coordinates are inside the button, since the label's actor is a child of
                // it. This centers the text on the button whatever its length.
                confirmLabel.getActor().setPosition(confirmationButton.getActor().getWidth() / 2 - confirmLabel.getActor().getWidth() / 2,
                        confirmationButton.getActor().getHeight() / 2 - confirmLabel.getActor().getHeight() / 2);
            }
        });

        // Widgets are registered in this order, so later actors draw over earlier ones. The item
        // comes after its background and so appears on top of it.
        addWidgetAndActor(this.closeButton);
        addWidgetAndActor(this.title);
        addWidgetAndActor(this.description);
        addWidgetAndActor(this.confirmationButton);
        addWidgetAndActor(this.itemBackground);
        addWidgetAndActor(this.item);
        // The confirm label is registered without adding its actor to the panel, because that
        // actor is parented to the confirmation button on the next statement.
        addWidgetNoActor(this.confirmLabel);

        confirmationButton.getActor().addActor(confirmLabel.getActor());
    }

    @Override
    public GameInterface copy() {
        // A fresh instance rebuilds every widget from the definitions, so no text or listener
        // state is carried over.
        return new RewardGameInterface(getId());
    }
}
