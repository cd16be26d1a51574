/*
 * Switches between stock TooltipManager behaviour and a custom one. While original is false,
 * entering is ignored when a non-multi game interface is visible, tooltips fade in over 1.5
 * seconds only if their actor is on a stage, and hiding fades the container out before removing
 * it.
 */
package com.welmevex.entity.tooltip;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Tooltip;
import com.badlogic.gdx.scenes.scene2d.ui.TooltipManager;
import com.welmevex.TowerDefenseApplication;

/**
 * <pre>
 *     Fork of {@link TooltipManager} for specific controls with
 *     tooltips, such as handling the lack of an actor and any
 *     game interface open.
 * </pre>
 */
public class EntityTooltipManager extends TooltipManager {

    /**
     * Static, so one value switches every instance at once; false selects the custom branches.
     */
    static boolean original = false;

    @Override
    public void enter(Tooltip tooltip)
    {
        if (original) {
            super.enter(tooltip);
        } else {

            // Interfaces open
            if (TowerDefenseApplication.getSingleton().getGameInterfaces().anyNonMultiOpen()) {
                return;
            }

            super.enter(tooltip);
        }
    }

    @Override
    protected void showAction(Tooltip tooltip)
    {
        if (original) {
            super.showAction(tooltip);
        } else {
            if (tooltip == null) {
                return;
            }

            if (tooltip.getActor() == null) {
                return;
            }

            if (tooltip.getActor().getStage() == null) {
                return;
            }

            tooltip.getContainer().addAction(Actions.fadeIn(1.5f, Interpolation.linear));
        }
    }

    @Override
    protected void hideAction(Tooltip tooltip)
    {
        if (original) {
            super.hideAction(tooltip);
        } else {
            if (tooltip == null) {
                return;
            }

            if (tooltip.getActor() == null) {
                return;
            }

            if (tooltip.getActor() != null) {
                tooltip.getActor().addAction(Actions.fadeIn(1.0f, Interpolation.linear));
            }

            // The sequence runs in order, so the container is removed only after its 1.5 second
            // fade ends.
            tooltip.getContainer().addAction(Actions.sequence(
                    Actions.fadeOut(1.5f),
                    Actions.removeActor()
            ));
        }
    }

    @Override
    public void hideAll() {
        // With original false this does nothing, so shown tooltips stay until hidden one by one.
        if (original) {
            super.hideAll();
        }
    }
}
