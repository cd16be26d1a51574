package com.welmevex.entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.TowerDefenseApplication;

/**
 * Entity health bar actor
 *
 */
public class EntityHealthBarActor extends Group {

    private final Image healthBar; // Health bar
    private final Image borderFrame; // Border frame
    private final Image overlap; // Overlap image
    private final Entity entity; // Entity hosting this healthbar

    /**
     * Instantiate health bar
     * @param pixmap
     * @param entity
     * @param width
     * @param height
     */
    public EntityHealthBarActor(Texture texture, Entity entity, float width, float height) {
        healthBar = new Image(texture);
        this.entity = entity;
        setSize(width, height);
        borderFrame = new Image(TowerDefenseApplication.getSingleton().getDefinitionManager().getBlocking("sprites/ui/rpg/simple/Misc/Cartoon RPG UI_Progress Bar - Background.png", Texture.class));
        overlap = new Image(TowerDefenseApplication.getSingleton().getDefinitionManager().getBlocking("sprites/ui/rpg/simple/Misc/Cartoon RPG UI_Progress Bar Fill.png", Texture.class));
        // Adding order sets the draw order: frame at the back, bar in the middle, overlap on top.
        addActor(borderFrame);
        addActor(healthBar);
        addActor(overlap);
    }

    /**
     * Update health bar width
     */
    public void update() {
        // Insets are 4.5% horizontally and 18% vertically. For example, width 200 gives x 9 and
        // maximum 182.
        float x = getWidth() * 0.045f;
        float y = getHeight() * 0.18f;

        float maximum = getWidth() - (x * 2.0f);
        // Width of the missing part. Health is floored to whole percent and negatives clamp to 0.
        // For example, 50/200 is 25%, so 182 - 25*1.82 = 136.5.
        float width = maximum - Math.max(0, MathUtils.floor(((float) entity.getCombatAttributes().getHealth() / entity.getCombatAttributes().getMaximumHealth()) * 100.0f)) * (maximum / 100.0f);

        // Bounds are set here, not in the constructor, so this must run after any resize.
        borderFrame.setBounds(0.0f, 0.0f, getWidth(), getHeight());
        healthBar.setBounds(x, y, maximum, getHeight() - (2.0f * y));

        // Cover the missing health part from the right side
        overlap.setBounds(x + (maximum - width), y, width, getHeight() - (2.0f * y));
    }
}
