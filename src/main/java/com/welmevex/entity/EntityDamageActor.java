/*
 * Floating damage indicator for one entity: a number label over a hit or miss image, both added to
 * the application's font stage rather than drawn by this actor. damage() restarts the fades: the
 * label waits 2 seconds and then fades over 2, the background fades over 4, and each hides itself
 * at the end. Entity positions and draws this actor every frame, and draw scales the entity's
 * bounds by FONT_STAGE_UNIT to centre the 64-unit label and background on it. remove() takes both
 * font-stage actors away as well.
 */
package com.welmevex.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.welmevex.TowerDefenseApplication;

public class EntityDamageActor extends Actor {

    private Pixmap pixmap;
    private final Entity entity;
    private final Label label;
    private final Image background;
    private final Sprite hitBackground;
    private final Sprite missBackground;

    public EntityDamageActor(Entity entity) {
        this.entity = entity;

        setVisible(false);
        setWidth(32.0f);
        setHeight(32.0f);

        final TowerDefenseApplication application = TowerDefenseApplication.getSingleton();

        // Both textures are fetched with a blocking call; the block image marks a miss, used for
        // damage of zero or below.
        this.hitBackground = new Sprite(application.getDefinitionManager().getBlocking("sprites/ui/rpg/simple/Damage/hit.png", Texture.class));
        this.missBackground = new Sprite(application.getDefinitionManager().getBlocking("sprites/ui/rpg/simple/Damage/block.png", Texture.class));

        label = new Label(
                "",
                application.getSkin(),
                "font_roboto_24pt",
                Color.WHITE
        );

        background = new Image();
        // Only shown, never clicked: they lie above the forms and interfaces of the font stage.
        label.setTouchable(Touchable.disabled);
        background.setTouchable(Touchable.disabled);

        // On the font stage they are acted and drawn there, so their fades run independently of
        // this actor.
        application.getFontStage().addActor(background);
        application.getFontStage().addActor(label);
        setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (!isVisible()) {
            return;
        }
        // Repositions only while both are visible; once the background hides, the pair keeps its
        // last position until the next damage.
        if (label.isVisible() && background.isVisible()) {
            // Center the actor on the entity, scaled to the font stage
            float entityX = entity.getX() * TowerDefenseApplication.FONT_STAGE_UNIT;
            float entityY = entity.getY() * TowerDefenseApplication.FONT_STAGE_UNIT;
            // 32 is half the 64-unit box: an entity at (2, 3) of size 1 by 1 with a unit of 10
            // gives x = 20 + 5 - 32 = -7.
            setPosition(
                    entityX + ((entity.getWidth() * TowerDefenseApplication.FONT_STAGE_UNIT) / 2.0f) - 32.0f,
                    entityY + ((entity.getHeight() * TowerDefenseApplication.FONT_STAGE_UNIT) / 2.0f) - 32.0f
            );

            background.setBounds(getX(), getY(), 64, 64);
            // Shifts the label left by half the measured text width so the number is centred in
            // the box.
            label.setBounds(getX() + 32 - (label.getGlyphLayout().width / 2.0f), getY(), 64, 64);
        }
    }

    public void damage(int n) {
        // Clearing older fades lets a new hit restart the timers, so an earlier hide action cannot
        // cut the new number short.
        if (label.hasActions()) {
            label.clearActions();
        }
        if (background.hasActions()) {
            background.clearActions();
        }
        // An instant fade-in restores full alpha after a partly finished fade.
        background.addAction(Actions.fadeIn(0.0f));
        label.addAction(Actions.fadeIn(0.0f));
        label.setText(Integer.toString(n));
        setVisible(true);
        background.setVisible(true);
        label.setVisible(true);

        // A fresh SpriteDrawable is built on each call around the shared hit or miss sprite.
        background.setDrawable(n <= 0 ? new SpriteDrawable(missBackground): new SpriteDrawable(hitBackground));

        label.addAction(
                Actions.sequence(
                        Actions.delay(2.0f),
                        Actions.fadeOut(2.0f, Interpolation.linear),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                label.setVisible(false);
                            }
                        })
                )
        );

        background.addAction(
                Actions.sequence(
                        Actions.fadeOut(4.0f, Interpolation.linear),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                background.setVisible(false);
                            }
                        })
                )
        );
    }

    /**
     * Takes the number and its background, which the font stage draws, away with this actor.
     */
    @Override
    public boolean remove() {
        label.remove();
        background.remove();
        return super.remove();
    }

}
