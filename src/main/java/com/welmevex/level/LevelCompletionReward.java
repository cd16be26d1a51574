/*
 * The result of a finished level: its status, experience, coins and record placement. Level.end
 * builds it once, and it is then read only through getters.
 */
package com.welmevex.level;

import com.welmevex.stages.world.level_selector.LevelRecordPlacement;

public class LevelCompletionReward {

    /**
     * All fields are final and set only by the constructor, which stores null values unchanged.
     */
    private final LevelCompletionStatus status;
    private final int experience;
    private final int coins;
    private final LevelRecordPlacement placement;

    public LevelCompletionReward(LevelCompletionStatus status, int experience, int coins, LevelRecordPlacement placement) {
        this.status = status;
        this.experience = experience;
        this.coins = coins;
        this.placement = placement;
    }

    public LevelCompletionStatus getStatus() {
        return status;
    }

    public int getExperience() {
        return experience;
    }

    public int getCoins() {
        return coins;
    }

    public LevelRecordPlacement getPlacement() {
        return placement;
    }
}
