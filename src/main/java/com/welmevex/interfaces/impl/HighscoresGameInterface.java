/*
 * Builds a full-size high-score screen with a close button, a centred page counter between
 * previous and next buttons, and a scrollable table of ten rows and four columns under a dark
 * header strip. All layout happens in the constructor. Row labels are registered as widgets, but
 * their actors live inside a group held by a vertically scrolling pane. The column headers sit on
 * the interface itself at the same column offsets plus the pane's x, so they line up with the
 * rows. Actors are added back to front: the background first, the page controls last.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

public class HighscoresGameInterface extends GameInterface {

    private final Image background;
    private GameInterfaceButton closeButton;

    private final GameInterfaceButton previousButton;
    private final GameInterfaceButton nextButton;

    private final GameInterfaceLabel pageLabel;

    private final Image pageBackgroundImage;

    public HighscoresGameInterface(int id) {
        super(id);

        setRelativeToLarge();

        // Built from the size the interface has at this point; the constructor's last step sets it
        // again to the final interface size.
        this.background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground(
            (int) getWidth(),
            (int) getHeight(),
            true
        )));

        DefinitionManager manager = TowerDefenseApplication.getSingleton().getDefinitionManager();

        this.previousButton = this.createButtonWithImage(manager.getOrNull(DefinitionType.BUTTON, 44));
        this.nextButton = this.createButtonWithImage(manager.getOrNull(DefinitionType.BUTTON, 45));

        this.pageLabel = this.createLabel(manager.getOrNull(DefinitionType.LABEL, 57));

        // A square 1.7 font-stage units wide, filled with half-transparent black; it backs the
        // page label and sets the size of both page buttons.
        Pixmap pixmap = new Pixmap((int) GdxUtils.unitToFontStage(1.7f), (int) GdxUtils.unitToFontStage(1.7f), Pixmap.Format.RGBA8888);
        pixmap.setColor(new Color(0.0f, 0.0f, 0.0f, 0.5f));
        pixmap.fill();

        this.pageBackgroundImage = new Image(new Texture(pixmap));
        this.pageBackgroundImage.setSize(pixmap.getWidth(), pixmap.getHeight());
        pixmap.dispose();
        // Centred horizontally and raised 0.75 units above the bottom edge.
        this.pageBackgroundImage.setPosition(
            (this.getWidth() / 2f) - (this.pageBackgroundImage.getWidth() / 2f),
            GdxUtils.unitToFontStage(0.75f)
        );

        // The previous button matches the square and sits flush against its left edge. Next sits
        // flush on the right because its x adds the previous button's width, which equals the
        // square's, so the three form one strip.
        this.previousButton.getActor().setSize(this.pageBackgroundImage.getWidth(), this.pageBackgroundImage.getHeight());
        this.previousButton.getActor().setPosition(
            this.pageBackgroundImage.getX() - this.previousButton.getActor().getWidth(),
            this.pageBackgroundImage.getY()
        );

        this.nextButton.getActor().setSize(this.previousButton.getActor().getWidth(), this.previousButton.getActor().getHeight());
        this.nextButton.getActor().setPosition(
            this.pageBackgroundImage.getX() + this.previousButton.getActor().getWidth(),
            this.pageBackgroundImage.getY()
        );

        // Existing text-update listeners are dropped first, so only the listener added below
        // positions the label, centring it on the square when a text update fires.
        this.pageLabel.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
        this.pageLabel.addListener(new GameInterfaceUpdateTextListener()
                .addOnUpdate(listener -> listener.setRelativeTo(
                    this.pageBackgroundImage.getX() + this.pageBackgroundImage.getWidth() / 2f,
                    this.pageBackgroundImage.getY() + this.pageBackgroundImage.getHeight() / 2f
                ))
            );

        TowerDefenseApplication singleton = TowerDefenseApplication.getSingleton();

        this.closeButton = new GameInterfaceButton(
            manager.getOrNull(DefinitionType.BUTTON, 9),
            new Button(TowerDefenseApplication.getSingleton().getSkin(), "close")
        );
        // The close button is 1.5 units square with its corner 1.7 units in from the top right,
        // which leaves a 0.2-unit margin on both sides.
        this.closeButton.getActor().setBounds(
            this.getWidth() - GdxUtils.unitToFontStage(1.7f),
            this.getHeight() - GdxUtils.unitToFontStage(1.7f),
            GdxUtils.unitToFontStage(1.5f),
            GdxUtils.unitToFontStage(1.5f)
        );

        // Added first so it draws beneath everything else.
        this.addActor(this.background);
        this.addWidgetAndActor(this.closeButton);

        Group group = new Group();

        // The pane shows 55% of the interface height, while the group holds ten rows of one unit
        // each; rows that don't fit in the viewport are reached by scrolling.
        float width = this.getWidth() * 0.94f, height = this.getHeight() * 0.55f;

        group.setSize(width, 10 * GdxUtils.unitToFontStage(1));

        Image image = new Image(GdxUtils.colorToTexture(new Color(0.0f, 0.0f, 0.0f, 0.5f), (int) width, (int) height));
        image.setSize(this.getWidth(), group.getHeight());
        group.addActor(image);

        // A copy of the skin's style, so clearing its background leaves the other scroll panes
        // as they are.
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle(TowerDefenseApplication.getSingleton().getSkin().get(ScrollPane.ScrollPaneStyle.class));
        style.background = null;

        ScrollPane scrollPane = new ScrollPane(group, style);
        scrollPane.setSize(width, height);
        // Scroll bars stay drawn and only vertical scrolling is allowed, since the table has a
        // fixed width.
        scrollPane.setFadeScrollBars(false);
        scrollPane.setScrollingDisabled(true, false);

        // The first row starts one unit below the group's top and each row steps down one unit, so
        // rows land at 9, 8, ... 0 units and the last row rests on the group's bottom.
        float y = group.getHeight() - GdxUtils.unitToFontStage(1);

        // These x offsets are relative to the group; the headers later add the pane's x to them so
        // the columns line up.
        float firstColX = GdxUtils.unitToFontStage(1) / 4f;
        float secondColX = GdxUtils.unitToFontStage(2.5f);
        float thirdColX = GdxUtils.unitToFontStage(10);
        float fourthColX = GdxUtils.unitToFontStage(15);

        GameInterfaceLabel tipsLabel = this.createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 445));
        this.addWidgetAndActor(tipsLabel);
        // Centred horizontally, 1.5 units below the top.
        tipsLabel.getActor().setPosition(
            (this.getWidth() / 2f) - (tipsLabel.getActor().getWidth() / 2f),
            this.getHeight() - GdxUtils.unitToFontStage(1.5f)
        );

        // Each row takes its four label definitions from blocks a hundred ids apart: for i = 3,
        // the ids are 48, 148, 248 and 348 for name, rounds, kills and score.
        for (int i = 0; i < 10; i++) {
            GameInterfaceLabel nameLabel = this.createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, i + 45));
            GameInterfaceLabel roundsLabel = this.createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, i + 145));
            GameInterfaceLabel killsLabel = this.createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, i + 245));
            GameInterfaceLabel scoreLabel = this.createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, i + 345));

            // Registered as widgets without adding their actors to the interface, because the
            // actors go into the scrolled group below.
            this.addWidgetNoActor(nameLabel);
            this.addWidgetNoActor(roundsLabel);
            this.addWidgetNoActor(killsLabel);
            this.addWidgetNoActor(scoreLabel);

            // Ellipsis is off, so text wider than the label is not cut with dots.
            nameLabel.getActor().setEllipsis(false);
            roundsLabel.getActor().setEllipsis(false);
            killsLabel.getActor().setEllipsis(false);
            scoreLabel.getActor().setEllipsis(false);

            nameLabel.getActor().setText(String.format("a=%s", nameLabel.getDefinition().id()));
            roundsLabel.getActor().setText("b=" + roundsLabel.getDefinition().id());
            killsLabel.getActor().setText("c=" + killsLabel.getDefinition().id());
            scoreLabel.getActor().setText("d=" + scoreLabel.getDefinition().id());

            group.addActor(nameLabel.getActor());
            group.addActor(roundsLabel.getActor());
            group.addActor(killsLabel.getActor());
            group.addActor(scoreLabel.getActor());

            nameLabel.getActor().setPosition(firstColX, y);
            roundsLabel.getActor().setPosition(secondColX, y);
            killsLabel.getActor().setPosition(thirdColX, y);
            scoreLabel.getActor().setPosition(fourthColX, y);

            y -= GdxUtils.unitToFontStage(1);
        }

        // The header strip is as wide as the pane and 1.2 units tall, darker than the table at 75%
        // alpha.
        Pixmap headerPixmap = new Pixmap((int) scrollPane.getWidth(), (int) GdxUtils.unitToFontStage(1.2f), Pixmap.Format.RGBA8888);
        headerPixmap.setColor(new Color(0.0f, 0.0f, 0.0f, 0.75f));
        headerPixmap.fill();

        Image headerImage = new Image(new Texture(headerPixmap));
        headerImage.setSize(headerPixmap.getWidth(), headerPixmap.getHeight());
        headerPixmap.dispose();
        this.addActor(headerImage);

        // Centred, then lowered by a quarter unit.
        scrollPane.setPosition(
            (this.getWidth() / 2f) - (scrollPane.getWidth() / 2f),
           (this.getHeight() / 2f) - (scrollPane.getHeight() / 2f) - GdxUtils.unitToFontStage(0.25f)
        );
        this.addActor(scrollPane);
        scrollPane.layout();

        // The strip sits directly on the pane's top edge.
        headerImage.setPosition(
            scrollPane.getX(),
            scrollPane.getY() + scrollPane.getHeight()
        );

        // All four headers share one y, 3.25 units below the top, and each takes its column offset
        // plus the pane's x.
        GameInterfaceLabel header1 = this.createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 446));
        this.addWidgetAndActor(header1);
        header1.getActor().setPosition(
            scrollPane.getX() + firstColX,
            this.getHeight() - GdxUtils.unitToFontStage(3.25f)
        );

        GameInterfaceLabel header2 = this.createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 447));
        this.addWidgetAndActor(header2);
        header2.getActor().setPosition(
            scrollPane.getX() + secondColX,
            header1.getActor().getY()
        );

        GameInterfaceLabel header3 = this.createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 448));
        this.addWidgetAndActor(header3);
        header3.getActor().setPosition(
            scrollPane.getX() + thirdColX,
            header2.getActor().getY()
        );

        GameInterfaceLabel header4 = this.createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 449));
        this.addWidgetAndActor(header4);
        header4.getActor().setPosition(
            scrollPane.getX() + fourthColX,
            header3.getActor().getY()
        );

        // The page controls are added last so they draw above the table, and the square goes
        // before its label so the label shows on top of it.
        this.addActor(pageBackgroundImage);
        this.addWidgetAndActor(this.pageLabel);
        this.addWidgetAndActor(this.nextButton);
        this.addWidgetAndActor(this.previousButton);

        this.background.setSize(this.getWidth(), this.getHeight());
    }

    @Override
    public GameInterface copy() {
        // Builds a fresh interface with the same id instead of sharing actors with this one.
        return new HighscoresGameInterface(this.getId());
    }
}
