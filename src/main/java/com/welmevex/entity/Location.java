package com.welmevex.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.Objects;

/**
 * Map location
 *
 */
public class Location {

    private final float x; // X
    private final float y; // Y
    private final int hashCode; // Hash code

    /**
     * Instantiate Location
     * @param x
     * @param y
     */
    public Location(float x, float y) {
        this.x = x;
        this.y = y;
        // Fields are final, so the hash is computed once from the boxed floats.
        hashCode = Objects.hash(x, y);
    }

    /**
     * Instantiate location based off vector
     * @param vector
     */
    public Location(Vector3 vector) {
        this(vector.x, vector.y);
    }

    /**
     * Normalize location to tile coordinate
     * @return
     */
    public Location normalize() {
        // Floors towards negative infinity, e.g. (2.7, -0.3) becomes (2, -1).
        return new Location(MathUtils.floor(x), MathUtils.floor(y));
    }

    /**
     * Translate location
     * @param x
     * @param y
     * @return
     */
    public Location translate(float x, float y) {
        return new Location(this.x + x, this.y + y);
    }

    /**
     * Create a copy of this location
     * @return
     */
    public Location scaled() {
        // Returns a new Location with the same coordinates; no scaling is applied.
        return new Location(x, y);
    }

    /**
     * Calculate distance between this location and another location
     * @param location
     * @return
     */
    public float distance(Location location) {
        // Manhattan distance, not Euclidean: (0,0) to (3,-4) gives 7.
        return Math.abs(x - location.x) + Math.abs(y - location.y);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Location && ((Location) object).x == x && ((Location) object).y == y;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public String toString() {
        return "Location{" +
                "x=" + x +
                ", y=" + y +
                ", hashCode=" + hashCode +
                '}';
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
