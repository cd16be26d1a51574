package com.welmevex.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The health and range of an entity, read from its definition and copied for each entity.
 */
public class CombatAttributes {

    @SerializedName("health")
    private int health;

    @SerializedName("maximumHealth")
    private int maximumHealth;

    /**
     * The radius of the range circle, in tiles.
     */
    @SerializedName("distance")
    private float distance;

    public CombatAttributes(int health, int maximumHealth, float distance) {
        this.health = health;
        this.maximumHealth = maximumHealth;
        this.distance = distance;
    }

    /**
     * @return a new instance with the same values, so an entity can change its own.
     */
    public CombatAttributes copy() {
        return new CombatAttributes(health, maximumHealth, distance);
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getMaximumHealth() {
        return maximumHealth;
    }

    public void setMaximumHealth(int maximumHealth) {
        this.maximumHealth = maximumHealth;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
