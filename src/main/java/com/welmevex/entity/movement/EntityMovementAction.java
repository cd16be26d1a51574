package com.welmevex.entity.movement;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.welmevex.entity.Entity;

/**
 * Movement action
 *
 */
public final class EntityMovementAction extends MoveToAction {

    /**
     * Instantiate action
     * @param entity
     * @param x
     * @param y
     * @param duration
     * @param interpolation
     */
    public EntityMovementAction(Entity entity, float x, float y, float duration, Interpolation interpolation) {
        // The entity argument is not kept. The action moves whatever actor it is added to, to
        // absolute x and y.
        setDuration(duration);
        setInterpolation(interpolation);
        setPosition(x, y);
    }

    @Override
    protected void update(float percent) {
        super.update(percent);
    }
}
