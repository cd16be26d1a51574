/*
 * Animations a projectile can run during flight, picked by name when definitions are read with
 * Gson. Projectile.start calls animate once and gets a fresh action for that projectile. NONE
 * yields no action, and ROTATE spins the projectile one full turn over its flight. The two target
 * variants keep turning it to face its destination.
 */
package com.welmevex.entity.projectile;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.google.gson.annotations.SerializedName;

public enum ProjectileAnimationType {
    /**
     * SerializedName ties each constant to the JSON string Gson reads, so renaming a constant does
     * not change the data format.
     */
    @SerializedName("NONE")
    NONE {
        @Override
        public Action animate(Projectile projectile) {
            // Projectile.start checks for NONE and never adds this null result.
            return null;
        }
    },


    @SerializedName("ROTATE")
    ROTATE {
        @Override
        public Action animate(Projectile projectile) {
            // Rotates about the centre instead of the bottom-left corner.
            projectile.setOrigin(Align.center);

            // One full 360-degree turn lasting the projectile's speed value, the same duration the
            // flight uses, so the spin ends as the projectile arrives.
            return Actions.rotateBy(360, projectile.getSpeed(), Interpolation.linear);
        }
    },


    @SerializedName("ROTATE_TO_TARGET")
    ROTATE_TO_TARGET {
        @Override
        public Action animate(final Projectile projectile) {
            return new Action() {
                {
                    // The instance initializer sets the origin once, when the action is created.
                    projectile.setOrigin(Align.center);
                }

                @Override
                public boolean act(float delta) {
                    // Uses the projectile's bottom-left corner, not its centre, as the start of
                    // the aim line.
                    float originX = projectile.getX();
                    float originY = projectile.getY();

                    float destinationX = projectile.getLockon() != null ? projectile.getLockon().getX() : projectile.getEnd().getX();
                    float destinationY = projectile.getLockon() != null ? projectile.getLockon().getY() : projectile.getEnd().getY();

                    // atan2 yields -180 to 180 degrees; e.g. a target straight below gives -90,
                    // which the next line turns into 270.
                    float angle = (float) Math.toDegrees(Math.atan2(destinationY - originY, destinationX - originX));

                    if (angle < 0) angle += 360;

                    projectile.setRotation(angle);

                    // Returning true reports the action as done. Actions.parallel still calls each
                    // child until all of them finish, so the angle is recomputed every frame of
                    // the flight.
                    return true;
                }
            };
        }
    },


    @SerializedName("ROTATE_TO_TARGET_CENTER")
    ROTATE_TO_TARGET_CENTER {
        @Override
        public Action animate(final Projectile projectile) {
            return new Action() {
                {
                    projectile.setOrigin(Align.center);
                }

                @Override
                public boolean act(float delta) {
                    float originX = projectile.getX();
                    float originY = projectile.getY();

                    float destinationX = projectile.getLockon() != null ? projectile.getLockon().getX() : projectile.getEnd().getX();
                    float destinationY = projectile.getLockon() != null ? projectile.getLockon().getY() : projectile.getEnd().getY();

                    if (projectile.getLockon() != null) {
                        // Aims at the target's centre by adding half its width and height; a fixed
                        // end location gets no offset.
                        destinationX += projectile.getLockon().getWidth() / 2;
                        destinationY += projectile.getLockon().getHeight() / 2;
                    }

                    float angle = (float) Math.toDegrees(Math.atan2(destinationY - originY, destinationX - originX));

                    if (angle < 0) angle += 360;

                    projectile.setRotation(angle);

                    return true;
                }
            };
        }
    };

    /**
     * Each call builds a new action, because an action is bound to the single actor it runs on.
     */
    public abstract Action animate(Projectile projectile);
}
