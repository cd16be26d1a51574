package com.welmevex.libgdx;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Moves an actor to where the target actor is when the move ends, so it locks on to a moving
 * target.
 */
public class MoveToActor extends MoveToAction {

    private final Actor target;

    public MoveToActor(Actor target, float duration, Interpolation interpolation) {
        this.target = target;
        setDuration(duration);
        setInterpolation(interpolation);
        setPosition(target.getX(), target.getY());
    }

    /**
     * Aims at the target's current position before each step, so the move ends on it.
     */
    @Override
    protected void update(float percent) {
        setPosition(target.getX(), target.getY());
        super.update(percent);
    }
}
