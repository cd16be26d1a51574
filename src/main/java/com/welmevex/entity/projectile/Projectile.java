/*
 * An image that flies from its position to either a fixed end location or a target entity, then
 * removes itself. create and createLocked choose the mode. start builds the movement action and
 * may run the definition's animation alongside it. act keeps a locked-on movement aimed at the
 * target each frame. start must run before the projectile acts in lock-on mode, because act uses
 * the movement action.
 */
package com.welmevex.entity.projectile;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.projectile.ProjectileDefinition;
import com.welmevex.entity.Entity;
import com.welmevex.entity.Location;
import com.welmevex.libgdx.MoveToActor;

import javax.annotation.Nullable;

public class Projectile extends Image {

    /**
     * Built in start; null until then.
     */
    private MoveToAction movementAction;

    private final ProjectileDefinition definition;

    private final Location start;
    private final Location end;
    /**
     * Passed to the move actions as their duration, so it is the time in seconds for the whole
     * flight, not a rate.
     */
    private final float speed;
    /**
     * Set only by createLocked; null for fixed-destination projectiles.
     */
    @Nullable
    private final Entity lockon;

    private Projectile(ProjectileDefinition definition, Location start, Location end, float speed, @Nullable Entity lockon) {
        this.setDrawable(new SpriteDrawable(new Sprite(TowerDefenseApplication.getSingleton().getDefinitionManager().getBlocking(definition.getImage(), Texture.class))));

        this.definition = definition;
        this.start = start;
        this.end = end;
        this.speed = speed;
        this.lockon = lockon;

        // At least one of end and lockon must be given; the two factories always supply exactly
        // one.
        if (end == null && lockon == null) throw new IllegalArgumentException("end location and lockon cannot be null.");
    }

    public static Projectile create(ProjectileDefinition definition, Location start, Location end, float speed) {
        return new Projectile(definition, start, end, speed, null);
    }

    public static Projectile createLocked(ProjectileDefinition definition, Location start, float speed, Entity lockon) {
        return new Projectile(definition, start, null, speed, lockon);
    }

    public void start() {
        // A fixed end uses a plain moveTo; a target uses MoveToActor, with the same duration and
        // linear easing.
        movementAction = end != null ? Actions.moveTo(end.getX(), end.getY(), speed, Interpolation.linear)
                : lockon != null ? new MoveToActor(lockon, speed, Interpolation.linear) : null;

        // The move and removeActor run in sequence, so the projectile removes itself on arrival,
        // while the animation runs alongside the whole sequence. NONE is skipped because its
        // animate returns null.
        if (definition.getAnimationType() != ProjectileAnimationType.NONE) addAction(Actions.parallel(definition.getAnimationType().animate(this), Actions.sequence(movementAction, Actions.removeActor())));

        else addAction(Actions.sequence(movementAction, Actions.removeActor()));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Retargets the move to the target's current x and y after super.act has advanced the
        // actions, so each update takes effect from the next frame.
        if (lockon != null) {
            movementAction.setX(lockon.getX());
            movementAction.setY(lockon.getY());
        }
    }

    public ProjectileDefinition getDefinition() {
        return definition;
    }

    public Location getStart() {
        return start;
    }

    public Location getEnd() {
        return end;
    }

    public float getSpeed() {
        return speed;
    }

    @Nullable
    public Entity getLockon() {
        return lockon;
    }
}
