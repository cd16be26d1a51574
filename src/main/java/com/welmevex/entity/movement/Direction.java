/*
 * Four compass directions, selectable by index.
 */
package com.welmevex.entity.movement;

/**
 * Directional
 *
 */
public enum Direction {
    NORTH, EAST, SOUTH, WEST;

    /**
     * Index 1 gives EAST; an index outside 0 to 3 throws.
     */
    public static Direction valueOf(int index) {
        return values()[index];
    }
}
