/*
 * Builds a centred 20 by 14 unit panel from widget definitions looked up by fixed ids. The panel
 * holds two side-by-side panel buttons with centred labels, a close button, a title, and previous
 * and next buttons around a small page box with its label. Below them is a vertically scrolling
 * list of five rows. The constructor creates, sizes and adds the fixed widgets, then
 * createAchievementRows builds the rows and places the panel buttons and page controls relative to
 * the scroll pane it positions. Each row's labels reposition themselves on text updates relative
 * to the row's bar or reward image.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateActorEvent;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateTextEvent;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateActorListener;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceActor;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceItem;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.interfaces.widgets.impl.GameInterfacePercentageBar;
import com.welmevex.libgdx.GdxUtils;
import com.welmevex.libgdx.PercentageBar;

public class AchievementInterface extends GameInterface {

    /**
     * The second panel button copies the first's size and is placed flush to its right, both just
     * above the scroll pane's top edge.
     */
    private final GameInterfaceButton firstPanelButton, secondPanelButton;
    private final GameInterfaceLabel firstPanelButtonLabel, secondPanelButtonLabel;
    private final GameInterfaceButton closeButton;
    private final GameInterfaceButton previousButton, nextButton;
    private final GameInterfaceLabel pageLabel;
    private final Image background;
    private final GameInterfaceLabel title;
    /**
     * Half-transparent black square, 1.7 units a side, that sits between previousButton and
     * nextButton and has pageLabel centred on it.
     */
    private final Image pageBackgroundImage;

    public AchievementInterface(int id) {
        super(id);
        DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();
        firstPanelButton = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 15));
        secondPanelButton = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 16));
        firstPanelButtonLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 453));
        secondPanelButtonLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 454));
        closeButton = createCloseButton(definitionManager.getOrNull(DefinitionType.BUTTON, 17));
        previousButton = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 42));
        nextButton = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 43));
        pageLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 56));
        // A 20 by 14 unit panel is centred by subtracting half its size from half the font stage
        // size; the background and close button below read getWidth and getHeight, so this must
        // come first.
        setSize(GdxUtils.unitToFontStage(20), GdxUtils.unitToFontStage(14));
        setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - getWidth() / 2, TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - getHeight() / 2);
        background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(), true)));
        firstPanelButton.getActor().setSize(GdxUtils.unitToFontStage(6), GdxUtils.unitToFontStage(2.5f));
        // Both panel buttons end up 6 by 2.5 units, so placing the second at the first's x plus
        // its width leaves no gap.
        secondPanelButton.getActor().setSize(firstPanelButton.getActor().getWidth(), firstPanelButton.getActor().getHeight());
        // The default text-update listener is swapped for one that centres each label on its own
        // button, because the label actor is made a child of that button further down.
        firstPanelButtonLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
        firstPanelButtonLabel.addListener(new GameInterfaceUpdateTextListener().setRelativeToActorCenter(firstPanelButton.getActor()));
        secondPanelButtonLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
        secondPanelButtonLabel.addListener(new GameInterfaceUpdateTextListener().setRelativeToActorCenter(secondPanelButton.getActor()));
        // The close button is 1.5 units square, with its lower-left corner 1.7 units in from the
        // top-right corner, which leaves a 0.2-unit margin on both sides.
        closeButton.getActor().setBounds(getWidth() - GdxUtils.unitToFontStage(1.7f),
                getHeight() - GdxUtils.unitToFontStage(1.7f), GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStage(1.5f));
        title = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 660));
        title.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
        // The title is anchored at the horizontal centre, 1 unit below the panel's top.
        title.addListener(new GameInterfaceUpdateTextListener().setRelativeTo(getWidth() / 2, getHeight() - GdxUtils.unitToFontStage(1)));
        Pixmap pixmap = new Pixmap((int) GdxUtils.unitToFontStage(1.7f), (int) GdxUtils.unitToFontStage(1.7f), Pixmap.Format.RGBA8888);
        pixmap.setColor(new Color(0, 0, 0, 0.5f));
        pixmap.fill();
        // The Image is sized from the pixmap before the pixmap is disposed; the Texture already
        // holds the uploaded pixels.
        pageBackgroundImage = new Image(new Texture(pixmap));
        pageBackgroundImage.setSize(pixmap.getWidth(), pixmap.getHeight());
        pixmap.dispose();
        // Scene2d draws children in the order added, so the panel background goes first and the
        // page box before the page label that sits on it.
        addActor(background);
        addActor(pageBackgroundImage);
        addWidgetAndActor(pageLabel);
        // A scene2d actor has one parent, so these label actors live inside their buttons and move
        // with them; the labels are registered below through addWidgetNoActor instead of
        // addWidgetAndActor.
        firstPanelButton.getActor().addActor(firstPanelButtonLabel.getActor());
        secondPanelButton.getActor().addActor(secondPanelButtonLabel.getActor());
        addWidgetAndActor(firstPanelButton);
        addWidgetAndActor(secondPanelButton);
        addWidgetAndActor(previousButton);
        addWidgetAndActor(nextButton);
        addWidgetNoActor(firstPanelButtonLabel);
        addWidgetNoActor(secondPanelButtonLabel);
        addWidgetAndActor(closeButton);
        addWidgetAndActor(title);
        // Runs last because it positions the panel buttons, page box and previous and next buttons
        // from the scroll pane's final bounds.
        this.createAchievementRows();
    }

    /**
     * Builds five fixed rows inside a group wrapped in a vertical scroll pane, then lays out the
     * controls around that pane.
     */
    private void createAchievementRows() {
        DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();
        Group group = new Group();
        // The viewport is 94% by 65% of the panel, 18.8 by 9.1 units, while the group is 24 units
        // tall, so the content scrolls vertically.
        float w = this.getWidth() * 0.94f;
        float h = this.getHeight() * 0.65f;
        // Height is 5 rows of 4.5 units (a 4-unit row plus a 0.5-unit gap) plus 1.5 units.
        group.setSize(w, 5 * GdxUtils.unitToFontStage(4.5f) + GdxUtils.unitToFontStage(1.5f));
        // This local background shadows the field of the same name and covers only the scrolled
        // group.
        Image background = new Image(GdxUtils.colorToTexture(new Color(0, 0, 0, 0.5f), (int) group.getWidth(), (int) group.getHeight()));
        background.setSize(w, group.getHeight());
        group.addActor(background);
        // The skin's style is copied so that clearing its background does not change the shared
        // skin style.
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle(TowerDefenseApplication.getSingleton().getSkin().get(ScrollPane.ScrollPaneStyle.class));
        style.background = null;
        ScrollPane scrollPane = new ScrollPane(group, style);
        scrollPane.setSize(w, h);
        scrollPane.setFadeScrollBars(false);
        // Horizontal scrolling is turned off and vertical scrolling kept on.
        scrollPane.setScrollingDisabled(true, false);
        // In scene2d y grows upward, so row 0 starts 0.5 units above the group's bottom and later
        // rows stack above it.
        float x = GdxUtils.unitToFontStage(0.75f);
        float y = GdxUtils.unitToFontStage(0.5f);
        // Row i uses label ids 455 + 4i to 458 + 4i (row 0: 455 to 458, row 4: 471 to 474),
        // percentage bar i + 1, and image and item 12 + i.
        for (int i = 0; i < 5; i++) {
            final Pixmap imagePixmap = new Pixmap((int) GdxUtils.unitToFontStage(17), (int) GdxUtils.unitToFontStage(4), Pixmap.Format.RGBA8888);
            imagePixmap.setColor(new Color(0, 0, 0, 0.25f));
            imagePixmap.fill();
            Image image = new Image(new Texture(imagePixmap));
            image.setSize(imagePixmap.getWidth(), imagePixmap.getHeight());
            group.addActor(image);
            image.setPosition(x, y);
            GameInterfaceLabel firstLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 455 + i * 4));
            GameInterfaceLabel secondLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 456 + i * 4));
            GameInterfacePercentageBar percentageBar = new GameInterfacePercentageBar(
                    definitionManager.getOrNull(DefinitionType.PERCENTAGE_BAR, i + 1),
                    new PercentageBar(definitionManager.getBlocking("sprites/ui/rpg/simple/Misc/Cartoon RPG UI_Progress Bar - Mana.png", Texture.class),
                            GdxUtils.unitToFontStage(12.5f), GdxUtils.unitToFontStage(2)));
            GameInterfaceImage rewardImage = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 12 + i));
            GameInterfaceLabel amountLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 457 + i * 4));
            GameInterfaceLabel rewardLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 458 + i * 4));
            GameInterfaceItem item = createItem(definitionManager.getOrNull(DefinitionType.INTERFACE_ITEM, 12 + i));
            // Within a 4-unit row, the first label sits 3.25 units up, the second 2.5 units up,
            // and the bar 0.25 units up, all 0.25 units in from the row's left.
            firstLabel.getActor().setPosition(GdxUtils.unitToFontStage(0.25f) + x, GdxUtils.unitToFontStage(3.25f) + y);
            secondLabel.getActor().setPosition(firstLabel.getActor().getX(), GdxUtils.unitToFontStage(2.5f) + y);
            percentageBar.getActor().setPosition(GdxUtils.unitToFontStage(0.25f) + x, y + GdxUtils.unitToFontStage(0.25f));
            // The reward image is 3.5 units square, its right edge 0.25 units inside the row's
            // right edge, and it is vertically centred: y + 2 - 1.75 gives y + 0.25.
            rewardImage.getActor().setBounds(image.getWidth() + x - GdxUtils.unitToFontStage(3.5f) - GdxUtils.unitToFontStage(0.25f),
                    image.getHeight() / 2 + y - GdxUtils.unitToFontStage(1.75f), GdxUtils.unitToFontStage(3.5f), GdxUtils.unitToFontStage(3.5f));
            item.getActor().setSize(GdxUtils.unitToFontStage(2), GdxUtils.unitToFontStage(2));
            // The 2-unit item is centred on the reward image and then raised 0.25 units.
            item.getActor().setPosition(rewardImage.getActor().getX() + rewardImage.getActor().getWidth() / 2 - item.getActor().getWidth() / 2
                    , rewardImage.getActor().getY() + rewardImage.getActor().getHeight() / 2 - item.getActor().getHeight() / 2 + GdxUtils.unitToFontStage(0.25f));
            // After the default handling, the amount label is centred on the bar using its width
            // at the moment the event fires.
            amountLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE).addListener(new GameInterfaceUpdateTextListener() {
                @Override
                public void fire(GameInterfaceUpdateTextEvent event) {
                    super.fire(event);
                    event.getWidget().getActor().setPosition(percentageBar.getActor().getX() + percentageBar.getActor().getWidth() / 2
                            - amountLabel.getActor().getWidth() / 2,
                            percentageBar.getActor().getY() + percentageBar.getActor().getHeight() / 2 - amountLabel.getActor().getHeight() / 2);
                }
            });
            // The reward label is centred horizontally on the reward image and placed 0.5 units
            // above the image's bottom.
            rewardLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE).addListener(new GameInterfaceUpdateTextListener() {
                @Override
                public void fire(GameInterfaceUpdateTextEvent event) {
                    super.fire(event);
                    event.getWidget().getActor().setPosition(rewardImage.getActor().getX() + rewardImage.getActor().getWidth() / 2
                            - rewardLabel.getActor().getWidth() / 2,
                            rewardImage.getActor().getY() + GdxUtils.unitToFontStage(0.5f));
                }
            });
            addWidgetNoActor(firstLabel);
            addWidgetNoActor(secondLabel);
            addWidgetNoActor(percentageBar);
            addWidgetNoActor(amountLabel);
            addWidgetNoActor(rewardLabel);
            addWidgetNoActor(rewardImage);
            addWidgetNoActor(item);
            percentageBar.getActor().update(50);
            group.addActor(firstLabel.getActor());
            group.addActor(secondLabel.getActor());
            group.addActor(rewardImage.getActor());
            group.addActor(percentageBar.getActor());
            group.addActor(amountLabel.getActor());
            group.addActor(rewardLabel.getActor());
            group.addActor(item.getActor());
            // Advancing by the 4-unit row height plus a 0.5-unit gap matches the 4.5-unit step
            // used for the group height; the pixmap is disposed only after its height is read.
            y += imagePixmap.getHeight() + GdxUtils.unitToFontStage(0.5f);
            imagePixmap.dispose();
        }
        // The pane is centred horizontally and shifted 1.7 units below centre, which leaves room
        // above it for the panel buttons.
        scrollPane.setPosition(this.getWidth() / 2 - scrollPane.getWidth() / 2,
                this.getHeight() / 2 - scrollPane.getHeight() / 2 - GdxUtils.unitToFontStage(1.7f));
        this.addActor(scrollPane);
        scrollPane.layout();
        // The wrapper's update listener resets the scroll to the top, since scroll percent 0 is
        // the top in ScrollPane, and lays the pane out again.
        GameInterfaceActor updateActor = new GameInterfaceActor(definitionManager.getOrNull(DefinitionType.INTERFACE_ACTOR, 0), group);
        updateActor.replaceListener(new GameInterfaceUpdateActorListener() {
            @Override
            public void fire(GameInterfaceUpdateActorEvent event) {
                super.fire(event);
                scrollPane.setScrollPercentY(0);
                scrollPane.layout();
            }
        });
        addWidgetNoActor(updateActor);
        // The first panel button's bottom sits 0.2 units below the pane's top, so it slightly
        // overlaps the pane.
        firstPanelButton.getActor().setPosition(scrollPane.getX(),
                scrollPane.getY() + scrollPane.getHeight() - GdxUtils.unitToFontStage(0.2f));
        secondPanelButton.getActor().setPosition(firstPanelButton.getActor().getX() + firstPanelButton.getActor().getWidth(),
                firstPanelButton.getActor().getY());
        // The page box sits 2.6 units right of the second panel button and 0.4 units above its
        // bottom; previous and next take its 1.7-unit size and sit flush on its left and right.
        pageBackgroundImage.setPosition(secondPanelButton.getActor().getX() + secondPanelButton.getActor().getWidth() + GdxUtils.unitToFontStage(2.6f),
                secondPanelButton.getActor().getY() + GdxUtils.unitToFontStage(0.4f));
        previousButton.getActor().setSize(pageBackgroundImage.getWidth(), pageBackgroundImage.getHeight());
        previousButton.getActor().setPosition(pageBackgroundImage.getX() - previousButton.getActor().getWidth(), pageBackgroundImage.getY());
        nextButton.getActor().setSize(previousButton.getActor().getWidth(), previousButton.getActor().getHeight());
        nextButton.getActor().setPosition(pageBackgroundImage.getX() + previousButton.getActor().getWidth(), pageBackgroundImage.getY());
        // The anchor is set inside the addOnUpdate callback, so the page box position is read when
        // the callback runs.
        pageLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE).addListener(
                new GameInterfaceUpdateTextListener().addOnUpdate(listener -> listener.setRelativeTo(
                        pageBackgroundImage.getX() + pageBackgroundImage.getWidth() / 2,
                        pageBackgroundImage.getY() + pageBackgroundImage.getHeight() / 2)));
    }

    /**
     * Calls the constructor again, so the copy builds its own widgets and textures.
     */
    @Override
    public GameInterface copy() {
        return new AchievementInterface(getId());
    }
}
