/*
 * Draws a translucent red disc showing an entity's combat distance, sized and placed in font-stage
 * coordinates. The constructor paints the disc into a texture, wraps it in an image child and
 * attaches the actor to the font stage, hidden. Both setVisible and draw keep the disc centred on
 * the entity's middle. Nothing is drawn until setDrawable(true) is called, and dispose frees the
 * texture.
 */
package com.welmevex.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.libgdx.GdxUtils;

/**
 * Entity distance renderer actor
 *
 */
public class EntityDistanceActor extends Group {

    private final Entity entity; // Entity
    private boolean drawable; // Is this actor drawable
    private Image background; // Background image

    /**
     * Instantiate EntityDistanceActor
     * @param entity
     */
    public EntityDistanceActor(Entity entity) {
        this.entity = entity;
        // The entity must be assigned first, because the overridden setVisible reads its position;
        // at this point the size is still zero.
        this.setVisible(false);
        // The disc pixels are fully opaque, so this group alpha makes it draw at quarter opacity.
        this.getColor().a = 0.25f;

        TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        // The diameter is twice the combat distance; a distance of 3 units gives
        // unitToFontStage(6) for each side.
        setWidth(GdxUtils.unitToFontStage(entity.getCombatAttributes().getDistance() * 2.0f));
        setHeight(GdxUtils.unitToFontStage(entity.getCombatAttributes().getDistance() * 2.0f));
        // The pixmap size truncates the float size to whole pixels.
        Pixmap pixmap = new Pixmap((int) getWidth(), (int) getHeight(), Pixmap.Format.RGBA8888);
        Color color = new Color(Color.RED);
        color.a = 1.0f;
        pixmap.setColor(color);
        // The circle is centred in the pixmap, with the distance as its radius, so it touches all
        // four edges.
        pixmap.fillCircle((int) getWidth() / 2, (int) getHeight() / 2, (int) GdxUtils.unitToFontStage(entity.getCombatAttributes().getDistance()));
        background = new Image(new SpriteDrawable(new Sprite(GdxUtils.toTexture(pixmap))));
        addActor(background);
        background.setSize(getWidth(), getHeight());
        // The actor lives on the font stage, which is why every entity coordinate above is passed
        // through unitToFontStage.
        application.getFontStage().addActor(this);
    }

    /**
     * Releases the ring's texture, once its entity is disposed.
     */
    public void dispose() {
        ((SpriteDrawable) background.getDrawable()).getSprite().getTexture().dispose();
    }

    @Override
    public void setVisible(boolean visible) {
        // The actor is placed so its centre sits on the entity's centre: the converted entity
        // centre minus half the actor's own size.
        setPosition(GdxUtils.unitToFontStage(entity.getX() + entity.getWidth() / 2.0f) - (getWidth() / 2.0f), GdxUtils.unitToFontStage(entity.getY() + entity.getHeight() / 2.0f) - (getHeight() / 2.0f));
        super.setVisible(visible);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The drawable flag starts false.
        if (!drawable) {
            // Not drawable
            return;
        }
        if (!entity.isVisible()) {
            // Entity isn't visible
            return;
        }
        if (background == null) {
            // Background is missing
            return;
        }
        super.draw(batch, parentAlpha);
        if (!isVisible()) {
            // Actor not visible
            return;
        }
        if (!entity.isHovering()) {
            // Not hovering
            return;
        }
        // While the entity is hovered, the disc is re-centred every frame so it follows a moving
        // entity.
        setPosition(GdxUtils.unitToFontStage(entity.getX() + entity.getWidth() / 2.0f) - (getWidth() / 2.0f), GdxUtils.unitToFontStage(entity.getY() + entity.getHeight() / 2.0f) - (getHeight() / 2.0f));
    }

    /**
     * Set this actor to be drawable
     * @param drawable
     */
    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }
}
