package com.welmevex.entity.tooltip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Tooltip;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.libgdx.GdxUtils;

/**
 * <pre>
 *     There are two parts of an entity tooltip, including the specific tooltip
 *     instance and the background rendering. Each entity has their own tooltip
 *     that is made up of a background texture and a text label inside of it.
 * </pre>
 */
public class EntityTooltip extends Group
{

    // Tooltip constant based on the implementation of this class
    private final Tooltip<EntityTooltip> tooltip = new EntityTooltipContent(this);
    /**
     * Holds the constructor text only. setText changes the label, so getText keeps returning this
     * value.
     */
    private final String text;
    private final Label label;

    private final Image background;

    /**
     * The background texture made for the current size.
     */
    private Texture image;
    private final float opacity, width, height;

    public EntityTooltip(String text, float width, float height, float opacity, Image background)
    {
        // Both size fields and the background must be assigned before setSize below, because
        // setSize triggers sizeChanged, which reads getWidth(), getHeight() and background.
        this.text = text;
        this.opacity = opacity;
        this.background = background;
        this.width = width;
        this.height = height;

        this.label = new Label(
                "Test",
                TowerDefenseApplication.getSingleton().getSkin(),
                "font_roboto_48pt",
                Color.WHITE
        );

        // Need to set size
        this.setSize(width, height);

        // Set background and appropriate interactions
        this.background.getColor().a = opacity;

        // Instant tooltips skip the TooltipManager's initial delay.
        this.tooltip.setInstant(true);

        // Label
        label.setAlignment(Align.center, Align.center);
        label.setText(text);


        // Add background/label to group
        this.addActor(this.background);
        // Added after the background so the label is drawn on top, since a Group draws its
        // children in insertion order.
        this.addActor(this.label);

        // These are for first generation
        sizeChanged();
        // setSize only calls sizeChanged when the size actually differs, so a 0 by 0 tooltip would
        // get no drawable without this explicit call. textChanged centres the label once its text
        // is set.
        textChanged();
    }

    public EntityTooltip(String text, float width, float height, float opacity)
    {
        // sizeChanged gives the background its texture.
        this(text, width, height, opacity, new Image());
    }

    private static Texture createImage(float width, float height)
    {
        // The float size is cast to int, so 120.7 becomes 120 pixels.
        Pixmap pixmap = GdxUtils.createPixmapBackground(
                (int) width,
                (int) height,
                false
        );

        return GdxUtils.toTexture(pixmap);
    }

    @Override
    protected void sizeChanged()
    {
        super.sizeChanged();

        // The texture made for the previous size is replaced, so it is released.
        if (image != null) {
            image.dispose();
        }
        image = createImage(
                getWidth(),
                getHeight()
        );
        background.setDrawable(
                new SpriteDrawable(
                        new Sprite(
                                image
                        )
                )
        );

        // Resize it now
        this.background.setSize(getWidth(), getHeight());
    }

    private void textChanged()
    {
        // Centres the label in the group. For example, a 200x50 group and a 120x30 label give
        // position (40, 10).
        this.label.setPosition(
                this.getWidth() / 2f - this.label.getWidth() / 2f,
                this.getHeight() / 2f - this.label.getHeight() / 2f
        );
    }

    public Image getBackground()
    {
        return background;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.label.setText(text);
        textChanged();
    }

    public Label getLabel()
    {
        return label;
    }

    /**
     * Always returns the constructor width, whatever setSize or layout later assign. The same
     * holds for getHeight.
     */
    @Override
    public float getWidth()
    {
        return width;
    }

    @Override
    public float getHeight()
    {
        return height;
    }

    public float getOpacity()
    {
        return opacity;
    }

    /*
    Returns a tooltip instance which will be controlled by Libgdx internal list.
     */
    public Tooltip<EntityTooltip> getTooltip()
    {
        return this.tooltip;
    }

    private static class EntityTooltipContent extends Tooltip<EntityTooltip> {

        public EntityTooltipContent(EntityTooltip tooltip) {
            super(tooltip);
        }

        /*
        Overriding enter event to check for game interfaces.
         */
        @Override
        public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
        {
            // Interfaces open
            if (TowerDefenseApplication.getSingleton().getGameInterfaces().anyNonMultiOpen()) {
                // Skipping super means the tooltip never starts showing while a non-multi
                // interface is visible.
                return;
            }

            super.enter(event, x, y, pointer, fromActor);
        }

        /*
        Overriding touch down event to check for game interfaces.
         */
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            // Interfaces open
            if (TowerDefenseApplication.getSingleton().getGameInterfaces().anyNonMultiOpen()) {
                return false;
            }

            super.touchDown(event, x, y, pointer, button);

            // Returning true marks the touch as handled. When a non-multi interface is open, false
            // leaves it to other listeners.
            return true;
        }
    }
}
