/*
 * Builds a centered panel over a translucent black shade, with a title, two equal buttons meeting
 * at the panel's middle, and three columns of icons. Each button has a label laid on top of it
 * that receives the button's own listeners. Each column holds three small images in a triangle, an
 * item below them and a number label under the item. The column positions come from a running x
 * offset that moves one slot plus a gap per iteration. Actors are added in drawing order: shade,
 * background, buttons with their labels, title, then the columns.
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
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceItem;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

import java.util.stream.Stream;

public class SelectedLevelGameInterface extends GameInterface {

    public SelectedLevelGameInterface(int id) {
        super(id);

        this.setSize(GdxUtils.unitToFontStage(10), GdxUtils.unitToFontStage(9));
        this.setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - this.getWidth() / 2,
                TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - this.getHeight() / 2);

        // The shade is a solid black image at 0.7 alpha. Children use parent coordinates, so
        // placing it at minus the panel's position puts its corner at the stage origin.
        Pixmap pixmap = new Pixmap(2048, 1280, Pixmap.Format.RGBA8888);
        pixmap.setColor(new Color(0, 0, 0, 0.7f));
        pixmap.fill();

        Image shade = new Image(new Texture(pixmap));
        shade.setSize(pixmap.getWidth(), pixmap.getHeight());
        // The pixmap can be disposed here because the Texture was already built from its pixel
        // data.
        pixmap.dispose();
        shade.setPosition(-this.getX(), -this.getY());

        this.addActor(shade);

        DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();

        Image background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) this.getWidth(), (int) this.getHeight(),
                true)));
        GameInterfaceButton rightButton = createButtonWithImage(definitionManager
                .getOrNull(DefinitionType.BUTTON, 27));
        GameInterfaceButton leftButton = createButtonWithImage(definitionManager
                .getOrNull(DefinitionType.BUTTON, 37));
        GameInterfaceLabel rightLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL,
                699));
        GameInterfaceLabel leftLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL,
                711));
        GameInterfaceLabel titleLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL,
                712));

        background.setSize(this.getWidth(), getHeight());
        // The title is centered once, using its width at construction, and gets no listener to
        // recenter it.
        titleLabel.getActor().setPosition(this.getWidth() / 2 - titleLabel.getActor().getWidth() / 2, this.getHeight() - GdxUtils.unitToFontStage(1.25f));

        rightButton.getActor().setSize(GdxUtils.unitToFontStage(4), GdxUtils.unitToFontStage(2));
        // The right button's left edge sits on the panel's center line. The left button below ends
        // exactly there (x = center minus width), so the pair is symmetric with no gap between
        // them.
        rightButton.getActor().setPosition(this.getWidth() / 2, GdxUtils.unitToFontStage(0.5f));
        // Each label is centered on its button in panel coordinates, because here the labels are
        // siblings of the buttons, not children.
        rightLabel.getActor().setPosition(rightButton.getActor().getX() + rightButton.getActor().getWidth() / 2 - rightLabel.getActor().getWidth() / 2,
                rightButton.getActor().getY() + rightButton.getActor().getHeight() / 2 - rightLabel.getActor().getHeight() / 2);

        leftButton.getActor().setSize(rightButton.getActor().getWidth(), rightButton.getActor().getHeight());
        leftButton.getActor().setPosition(this.getWidth() / 2 - leftButton.getActor().getWidth(), rightButton.getActor().getY());
        leftLabel.getActor().setPosition(leftButton.getActor().getX() + leftButton.getActor().getWidth() / 2 - leftLabel.getActor().getWidth() / 2,
                leftButton.getActor().getY() + leftButton.getActor().getHeight() / 2 - leftLabel.getActor().getHeight() / 2);

        // order is important
        addActor(background);

        // Each label is added after its button so the text draws above the button.
        addWidgetAndActor(rightButton);
        addWidgetAndActor(rightLabel);

        addWidgetAndActor(leftButton);
        addWidgetAndActor(leftLabel);

        addWidgetAndActor(titleLabel);

        // The labels sit on top of the buttons and take the hits there. Adding the buttons'
        // listener instances to the labels makes a click on the text act like a click on the
        // button.
        rightButton.getActor().getListeners().forEach(rightLabel.getActor()::addListener);
        leftButton.getActor().getListeners().forEach(leftLabel.getActor()::addListener);

        float textureRegionSize = GdxUtils.unitToFontStage(2.5f);
        float gap = GdxUtils.unitToFontStage(0.25f);
        // Three slots and two gaps span 3·2.5 + 2·0.25 = 8 units. startFrom is the left edge of
        // that span, half of it to the left of the panel's center.
        float startFrom = (this.getWidth() / 2 - (textureRegionSize * 3) / 2) - ((2 * gap) / 2);

        for (int x = 0; x < 3; x++) {
            // Image ids step by 3 per column and item and label ids by 1. For example, x = 1 uses
            // images 112, 113 and 114, item 64 and label 709.
            GameInterfaceImage left = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 109 + 3 * x));
            GameInterfaceImage center = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 110 + 3 * x));
            GameInterfaceImage right = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 111 + 3 * x));
            GameInterfaceItem item = createItem(definitionManager.getOrNull(DefinitionType.INTERFACE_ITEM, 63 + x));
            GameInterfaceLabel numberLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 708 + x));

            Stream.of(left, center, right)
                    .forEach(t -> t.getActor().setSize(GdxUtils.unitToFontStage(1), GdxUtils.unitToFontStage(1)));

            // The center icon is centered in its slot, with its top 2 units below the top of the
            // background. The background is never moved, so its y is 0.
            center.getActor().setPosition(startFrom + textureRegionSize / 2 - center.getActor().getWidth() / 2,
                    background.getY() + background.getHeight() - center.getActor().getHeight() - GdxUtils.unitToFontStage(2));
            // The left and right icons are shifted sideways by 0.6 of an icon width and down by
            // 0.6 of the center icon's height, forming a triangle. The right icon reuses the left
            // icon's Y.
            left.getActor().setPosition(center.getActor().getX() - left.getActor().getWidth() * 0.6f,
                    center.getActor().getY() - (center.getActor().getHeight() * 0.6f));
            right.getActor().setPosition(center.getActor().getX() + center.getActor().getWidth() * 0.6f, left.getActor().getY());

            item.getActor().setSize(GdxUtils.unitToFontStage(2), GdxUtils.unitToFontStage(2));
            // The 2-unit item is centered in the same slot, with its top edge touching the bottom
            // of the lower icons.
            item.getActor().setPosition(startFrom + textureRegionSize / 2 - item.getActor().getWidth() / 2, left.getActor().getY() - item.getActor().getHeight());

            // The double-brace anonymous subclass registers the update callback in its
            // initializer. Each update repositions the label relative to the item's horizontal
            // center, half a label height below the item's bottom.
            numberLabel.replaceListener(new GameInterfaceUpdateTextListener() {{
                addOnUpdate(t -> t.setRelativeTo(item.getActor().getX() + item.getActor().getWidth() / 2,
                        item.getActor().getY() - numberLabel.getActor().getHeight() / 2));
            }});

            // This moves to the next slot, one slot width plus one gap to the right.
            startFrom += (textureRegionSize + gap);

            addWidgetAndActor(left);
            addWidgetAndActor(center);
            addWidgetAndActor(right);
            addWidgetAndActor(item);
            addWidgetAndActor(numberLabel);
        }
    }

    @Override
    public GameInterface copy() {
        // The copy is rebuilt entirely from the same id and definitions.
        return new SelectedLevelGameInterface(getId());
    }
}
