/*
 * Builds a popup menu of text rows under a title on a drawn panel, and reports a click on a row to
 * the game engine with the menu's definition and the row's index. The constructor makes one row
 * per option, sizes the group from the widest text and the visible row heights, lays the rows out
 * and starts hidden. After that, update with a map replaces, adds or drops rows, update with an
 * index changes one row's text, and setTitle changes the heading. Each of these recomputes the
 * size with resize and then the positions with reposition, in that order, because the positions
 * depend on the new width. The menu owns its panel texture and swaps it whenever the panel is
 * redrawn.
 */
package com.welmevex.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.interfaces.GameInterface;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class OptionActor extends Group implements Disposable {

    private final GameInterfaceOptionMenuDefinition definition;
    /**
     * Scratch layout used to measure text in the menu font; it holds whatever was measured last.
     */
    private final GlyphLayout glyphLayout;
    private final BitmapFont font;
    /**
     * Rows in creation and addition order. This order decides which rows update with a map drops,
     * while each row's own index decides its vertical place.
     */
    private final List<OptionActorItem> items;
    private final Label title;
    private final Image background;

    /**
     * The texture of the background panel, which this menu owns.
     */
    private Texture backgroundTexture;

    public OptionActor(GameInterfaceOptionMenuDefinition optionMenuDefinition) {
        this.setColor(Color.BLACK);
        this.definition = optionMenuDefinition;
        this.glyphLayout = new GlyphLayout();
        this.font = TowerDefenseApplication.getSingleton().getSkin().getFont("font_roboto_48pt");
        // Counter that gives each option its position in the option list as its row index,
        // starting at 0.
        AtomicInteger index = new AtomicInteger(0);
        // Each row is 84% of the panel width worked out from the options and title, and one
        // font-stage unit tall; resize later sets the width again from the rows' current texts.
        this.items = optionMenuDefinition.getOptions().stream().map(option -> new OptionActorItem(
                        this.definition,
                        new Label(
                                option,
                                TowerDefenseApplication.getSingleton().getSkin(),
                                "font_roboto_48pt",
                                GameInterface.DEFAULT_LABEL_COLOR
                        ),
                        index.getAndIncrement(),
                        calculateWidth(optionMenuDefinition.getOptions(), optionMenuDefinition.getTitle()) * 0.84f,
                        GdxUtils.unitToFontStage(1)
                ))
                .collect(Collectors.toList());
        this.title = new Label(definition.getTitle(), TowerDefenseApplication.getSingleton().getSkin(), "font_roboto_48pt", GameInterface.DEFAULT_LABEL_COLOR);
        // The pixmap is sized from the group's size before resize has run; update replaces this
        // texture with a bordered one drawn at the final size.
        Pixmap pixmap = new Pixmap((int) getWidth(), (int) getHeight(), Pixmap.Format.RGB888);
        pixmap.setColor(Color.rgba8888(
                0.8352941f,
                0.76862746f,
                0.6666667f,
                1.f
        ));
        pixmap.setBlending(Pixmap.Blending.None);
        pixmap.fill();
        this.backgroundTexture = GdxUtils.toTexture(pixmap);
        this.background = new Image(backgroundTexture);
        // Size first, then positions: reposition centres rows and title on the width that resize
        // has just set.
        this.resize();
        this.reposition();
        this.background.setSize(getWidth(), getHeight());
        // The background is added first so the panel draws under the title and rows.
        this.addActor(background);
        this.addActor(title);
        this.items.forEach(this::addActor);
        this.setVisible(false);
    }

    /**
     * Measures the longer of the longest option and the title in the menu font, using the title
     * only when there are no options or it is strictly longer than every option. The result is
     * that width plus three font-stage units, but never less than four units; a text 200 wide
     * gives unitToFontStage(3) + 200 unless unitToFontStage(4) is bigger.
     */
    private float calculateWidth(List<String> items, String title) {
        String maxString = items.stream()
                .max(Comparator.comparing(String::length))
                .orElse(null);
        String comparedString;
        if (maxString == null || maxString.length() < title.length()) {
            comparedString = title;
        } else {
            comparedString = maxString;
        }
        this.glyphLayout.setText(font, comparedString);
        return Math.max(
                GdxUtils.unitToFontStage(4),
                GdxUtils.unitToFontStage(3) + (glyphLayout.width / 64 * 64)
        );
    }

    /**
     * Sums the heights of the visible rows, each cut to a whole number, then adds the title height
     * and a fixed 96 of padding, and keeps at least two font-stage units. Three visible rows 40.5
     * tall and a 50-tall title give 40 * 3 + 50 + 96 = 266. Hidden rows add nothing, which is how
     * an emptied row shrinks the panel.
     */
    private float calculateHeight() {
        int itemHeights = this.items.stream().filter(Actor::isVisible).mapToInt(value -> (int) value.getHeight()).sum();
        float titleHeight = this.title.getHeight();
        return Math.max(
                GdxUtils.unitToFontStage(2),
                itemHeights
                        + titleHeight
                        + 96
        );
    }

    /**
     * Stacks the visible rows upward from half a unit above the bottom edge, each centred
     * horizontally. Taking them in descending index puts index 0 highest, and the title goes half
     * a unit above the top row. With half a unit of 20 and rows 0, 1 and 2 each 40 tall, the rows
     * sit at y 100, 60 and 20, and the title sits at 160.
     */
    public void reposition() {
        float itemX = GdxUtils.unitToFontStage(0.5f);
        List<OptionActorItem> reversedItems = this.items.stream().filter(Actor::isVisible).sorted(Comparator.comparingInt(OptionActorItem::getIndex).reversed()).collect(Collectors.toList());
        for (OptionActorItem optionActorItem : reversedItems) {
            optionActorItem.setPosition(
                    this.getWidth() / 2f - optionActorItem.getWidth() / 2f,
                    itemX
            );
            itemX += optionActorItem.getHeight();
        }
        this.title.setPosition(
                this.getWidth() / 2f - title.getWidth() / 2f,
                itemX + GdxUtils.unitToFontStage(0.5f)
        );
    }

    /**
     * Does nothing when there are no rows, so an emptied menu keeps its last size. Otherwise the
     * width comes from the rows' current texts and the title, and the height from calculateHeight.
     * The background is matched to that size, and every row is set to 84% of the panel width.
     */
    public void resize() {
        if (this.items == null || this.items.isEmpty()) return;
        this.setSize(
                calculateWidth(this.items.stream().map(OptionActorItem::getText).collect(Collectors.toList()), this.title.getText().toString()),
                calculateHeight()
        );
        this.background.setSize(getWidth(), getHeight());
        this.items.forEach(value -> value.resizeWidth(this.getWidth() * 0.84f));
    }

    /**
     * Centres and repacks the title. The menu is laid out again only when the new title is wider
     * than the panel, so a narrower title keeps the old panel size and the title's previous
     * position.
     */
    public void setTitle(String title) {
        this.title.setAlignment(Align.center);
        this.title.setText(title);
        this.title.pack();
        this.glyphLayout.setText(this.font, title);
        if (this.title.getWidth() > this.getWidth()) {
            this.resize();
            this.reposition();
        }
    }

    /**
     * Brings the rows in line with a map from row index to text. When the map is shorter than the
     * row list, rows at the end of the list are removed first, whatever indexes they carry. Keys
     * that match an existing row then change its text, and the other keys become new rows. Finally
     * the panel is resized, laid out and its bordered background redrawn at the new size.
     */
    public void update(Map<Integer, String> newItems) {
        // New rows are collected here and added after the loop, so the lookups in the loop see
        // only rows that existed before this call.
        Map<Integer, String> toAddList = new HashMap<>();
        if (this.items.size() > newItems.size()) {
            // The rows past the new list's length are the surplus ones.
            List<OptionActorItem> itemsToRemove = new ArrayList<>(this.items.subList(newItems.size(), this.items.size()));
            itemsToRemove.forEach(Actor::remove);
            this.items.removeAll(itemsToRemove);
        }
        for (Map.Entry<Integer, String> entry : newItems.entrySet()) {
            OptionActorItem optionActorItem = this.items.stream().filter(item -> item.getIndex() == entry.getKey()).findAny().orElse(null);
            if (optionActorItem == null) {
                toAddList.put(entry.getKey(), entry.getValue());
                continue;
            }
            // The single-row update applies only to keys below the current row count.
            update(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Integer, String> entry : toAddList.entrySet()) {
            // New rows take their width from the definition's original options and title; the
            // resize below resets it from the current texts.
            OptionActorItem optionActorItem = new OptionActorItem(
                    this.definition,
                    new Label(
                            entry.getValue(),
                            TowerDefenseApplication.getSingleton().getSkin(),
                            "font_roboto_48pt",
                            GameInterface.DEFAULT_LABEL_COLOR
                    ),
                    entry.getKey(),
                    calculateWidth(this.definition.getOptions(), this.definition.getTitle()) * 0.84f,
                    GdxUtils.unitToFontStage(1)
            );
            this.items.add(optionActorItem);
            this.addActor(optionActorItem);
        }
        this.resize();
        this.reposition();
        // The panel is redrawn only now, once the final size is known; createBackground releases
        // the previous texture.
        this.background.setDrawable(createBackground());
        this.background.setSize(getWidth(), getHeight());
    }

    /**
     * Paints a base fill, then a 14-pixel border made of one-pixel outlines laid in pairs, each
     * pair in one colour and each outline one pixel further in. Last comes a solid band just
     * inside the border, one and a half font-stage units tall. Pixmap coordinates start at the
     * top-left, so this band runs along the top edge. The previous panel texture is disposed and
     * replaced, and the returned drawable wraps the new one.
     */
    private Drawable createBackground() {
        Pixmap pixmap = new Pixmap((int) getWidth(), (int) getHeight(), Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.rgba8888(
                0.8352941f,
                0.76862746f,
                0.6666667f,
                1.f
        ));
        pixmap.setBlending(Pixmap.Blending.None);
        pixmap.fill();
        pixmap.setColor(Color.rgba8888(
                0.12549019607f,
                0.09019607843f,
                0.05098039215f,
                1.f
        ));
        // Each step moves the origin in by one and shrinks both sides by two, so each outline sits
        // directly inside the previous one with no gap.
        pixmap.drawRectangle(0, 0, (int) getWidth(), (int) getHeight());
        pixmap.drawRectangle(1, 1, (int) getWidth() - 2, (int) getHeight() - 2);
        pixmap.setColor(Color.rgba8888(
                0.44705882353f,
                0.42745098039f,
                0.37254901960f,
                1.f
        ));
        pixmap.drawRectangle(2, 2, (int) getWidth() - 4, (int) getHeight() - 4);
        pixmap.drawRectangle(3, 3, (int) getWidth() - 6, (int) getHeight() - 6);
        pixmap.setColor(Color.rgba8888(
                0.29019607843f,
                0.27843137255f,
                0.24313725490f,
                1.f
        ));
        pixmap.drawRectangle(4, 4, (int) getWidth() - 8, (int) getHeight() - 8);
        pixmap.drawRectangle(5, 5, (int) getWidth() - 10, (int) getHeight() - 10);
        pixmap.setColor(Color.rgba8888(
                0.44705882353f,
                0.42745098039f,
                0.37254901960f,
                1.f
        ));
        pixmap.drawRectangle(6, 6, (int) getWidth() - 12, (int) getHeight() - 12);
        pixmap.drawRectangle(7, 7, (int) getWidth() - 14, (int) getHeight() - 14);
        pixmap.setColor(Color.rgba8888(
                0.37254901960f,
                0.34901960784f,
                0.29803921568f,
                1.f
        ));
        pixmap.drawRectangle(8, 8, (int) getWidth() - 16, (int) getHeight() - 16);
        pixmap.drawRectangle(9, 9, (int) getWidth() - 18, (int) getHeight() - 18);
        pixmap.setColor(Color.rgba8888(
                0.44705882353f,
                0.42745098039f,
                0.37254901960f,
                1.f
        ));
        pixmap.drawRectangle(10, 10, (int) getWidth() - 20, (int) getHeight() - 20);
        pixmap.drawRectangle(11, 11, (int) getWidth() - 22, (int) getHeight() - 22);
        pixmap.setColor(Color.rgba8888(
                0.12549019607f,
                0.09019607843f,
                0.05098039215f,
                1.f
        ));
        pixmap.drawRectangle(12, 12, (int) getWidth() - 24, (int) getHeight() - 24);
        pixmap.drawRectangle(13, 13, (int) getWidth() - 26, (int) getHeight() - 26);
        pixmap.setColor(Color.rgba8888(
                0.29019607843f,
                0.27843137255f,
                0.24313725490f,
                1.f
        ));
        // The band starts just inside the 14-pixel border on the top, left and right.
        pixmap.fillRectangle(
                14,
                14,
                (int) getWidth() - 28,
                (int) GdxUtils.unitToFontStage(1.5f)
        );
        // The panel drawn for the previous size is replaced, so its texture is released.
        backgroundTexture.dispose();
        backgroundTexture = GdxUtils.toTexture(pixmap);
        return new SpriteDrawable(new Sprite(backgroundTexture));
    }

    /**
     * Indexes outside 0..size-1 are ignored, as is an index no row carries. An empty text hides
     * the row, which removes it from the height sum and the layout. Layout is redone when the row
     * is hidden or shown, or wider than the menu.
     */
    public void update(int index, String newText) {
        if (index >= 0 && index <= items.size() - 1) {
            // The row is found by the index it carries, not by its position in the list.
            OptionActorItem item = this.items.stream().filter(candidate -> candidate.getIndex() == index).findAny().orElse(null);
            if (item == null) {
                return;
            }
            // Visibility is read before the text changes, so the check below can tell whether this
            // call hid or showed the row.
            final boolean shown = item.isVisible();
            item.setText(newText);
            item.setVisible(!newText.isEmpty());
            if (shown != item.isVisible() || item.getWidth() > this.getWidth()) {
                this.resize();
                this.reposition();
            }
        }
    }

    @Override
    public void toFront() {
        super.toFront();
    }

    public GameInterfaceOptionMenuDefinition getDefinition() {
        return definition;
    }

    @Override
    public void dispose() {
        // The font belongs to the skin; the menu releases only its own panel.
        this.backgroundTexture.dispose();
    }

    /**
     * One clickable row: a base-colour panel, the label centred on it, and a translucent dark
     * overlay on top that shows only while the pointer is over the row. A touch queues a packet on
     * the game engine with the parent menu's definition and the index passed to the constructor.
     * setIndex changes the index used for lookups but not the one a click sends, because the
     * listener captures the constructor argument.
     */
    private final static class OptionActorItem extends Group {

        private int index;
        private String text;
        private final Label label;
        private final GameInterfaceOptionMenuDefinition parentMenuDefinition;
        private final Image background;
        private final Image hover;

        OptionActorItem(GameInterfaceOptionMenuDefinition parentMenuDefinition, Label label, int index, float widthIn, float heightIn) {
            this.parentMenuDefinition = parentMenuDefinition;
            this.index = index;
            this.label = label;
            this.setSize(widthIn, heightIn);
            // setText centres the label in the row, so the row size must already be set here.
            this.setText(this.label.getText().toString());
            this.label.setColor(Color.WHITE);
            int width = (int) widthIn;
            int height = (int) heightIn;
            Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGB888);
            pixmap.setColor(Color.rgba8888(
                    0.8352941f,
                    0.76862746f,
                    0.6666667f,
                    1.f
            ));
            pixmap.setBlending(Pixmap.Blending.None);
            pixmap.fill();
            this.background = new Image(GdxUtils.toTexture(pixmap));
            background.setSize(widthIn, heightIn);
            Pixmap transparentPixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
            transparentPixmap.setColor(Color.rgba8888(0, 0, 0, 0.25f));
            transparentPixmap.fill();
            this.hover = new Image(GdxUtils.toTexture(transparentPixmap));
            hover.setSize(widthIn, heightIn);
            this.addActor(background);
            this.addActor(this.label);
            // The overlay is added last so it draws over the label.
            this.addActor(this.hover);
            this.hover.setVisible(false);
            this.addListener(new InputListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    OptionActorItem.this.hover.setVisible(true);
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    super.exit(event, x, y, pointer, toActor);
                    OptionActorItem.this.hover.setVisible(false);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The packet is sent from the game engine's queue rather than directly inside
                    // the input callback.
                    TowerDefenseApplication.getSingleton().submitOnGameEngine(() -> {
                        TowerDefenseApplication.getSingleton().getPacketSender().sendClickMenuItem(
                                parentMenuDefinition,
                                index
                        );
                    });
                    // The default InputListener touchDown returns false, so this listener does not
                    // receive the rest of that touch.
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        }

        void setIndex(int index) {
            this.index = index;
        }

        int getIndex() {
            return index;
        }

        String getText() {
            return text;
        }

        /**
         * Packs the label to its text, stretches its height to the row height and centres it; in a
         * 40-tall row the label becomes 40 tall at y 0.
         */
        void setText(String text) {
            this.text = text;
            this.label.setText(text);
            this.label.pack();
            this.label.setSize(
                    this.label.getWidth(),
                    this.getHeight()
            );
            this.label.setPosition(
                    this.getWidth() / 2f - this.label.getWidth() / 2f,
                    this.getHeight() / 2f - this.label.getHeight() / 2f
            );
        }

        /**
         * Widens the row, its panel and its overlay; the label keeps its size and is only
         * re-centred.
         */
        void resizeWidth(float newWidth) {
            this.setWidth(newWidth);
            this.background.setWidth(newWidth);
            this.hover.setWidth(newWidth);
            this.label.setPosition(
                    this.getWidth() / 2f - this.label.getWidth() / 2f,
                    this.getHeight() / 2f - this.label.getHeight() / 2f
            );
        }
    }
}
