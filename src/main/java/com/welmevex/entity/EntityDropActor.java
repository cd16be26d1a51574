/*
 * Shows the experience, silver, gold and vip an entity dropped, as a text label at a map location.
 * The constructor builds the label, and start() makes it drift up while fading, then removes it
 * from its parent.
 */
package com.welmevex.entity;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welmevex.TowerDefenseApplication;

/**
 * Entity info rendering actor
 *
 */
public class EntityDropActor extends Group {

    /**
     * The location is in map units and is scaled by FONT_STAGE_UNIT to get the actor's position.
     */
    private final Location location; // Entity location [in unit means]
    private final long experience; // Experience
    private final int silver; // Silver
    private final int gold; // Gold
    private final int vip; // Vip

    /**
     * Instantiate actor
     * @param location
     * @param experience
     * @param silver
     * @param gold
     * @param vip
     */
    public EntityDropActor(Location location, long experience, int silver, int gold, int vip) {
        this.location = location;
        this.experience = experience;
        this.silver = silver;
        this.gold = gold;
        this.vip = vip;
        setSize(384, 128);
        setPosition(location.getX() * TowerDefenseApplication.FONT_STAGE_UNIT, location.getY() * TowerDefenseApplication.FONT_STAGE_UNIT);
        TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        // Experience is always listed, while the other amounts appear only when positive. For
        // example, 50 experience, 10 silver and 0 gold give two lines: "50 Experience" and "10
        // Silver".
        String string = String.format("%s Experience", experience);
        if (silver > 0) {
            string += String.format("\n%s Silver", silver);
        }
        if (gold > 0) {
            string += String.format("\n%s Gold", gold);
        }
        if (vip > 0) {
            string += String.format("\n%s Vip", vip);
        }
        Label label = new Label(string, application.getSkin());
        // Wrapping lets long lines break inside the label's width instead of running past it.
        label.setWrap(true);
        addActor(label);
    }

    /**
     * Begin drop animation
     */
    public void start() {
        // The fade and the 320-pixel rise run together for five seconds, then the actor removes
        // itself. The rise target is computed from the stored location, not the current position.
        addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(5.0f, Interpolation.linear),
                        Actions.moveTo(location.getX() * TowerDefenseApplication.FONT_STAGE_UNIT, (location.getY() * TowerDefenseApplication.FONT_STAGE_UNIT) + 320.0f, 5.0f, Interpolation.linear)), Actions.removeActor()));
    }

    public Location getLocation() {
        return location;
    }

    public long getExperience() {
        return experience;
    }

    public int getSilver() {
        return silver;
    }

    public int getGold() {
        return gold;
    }

    public int getVip() {
        return vip;
    }
}
