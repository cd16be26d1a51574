/*
 * Holds one step: a direction, a start location and a destination. All three are final and set
 * once in the constructor, so a Movement cannot be changed after it is made.
 */
package com.welmevex.entity.movement;

import com.welmevex.entity.Location;

/**
 * Movement
 *
 */
public class Movement {

    private final Direction direction; // Direction
    private final Location start; // Start location
    private final Location destination; // Final destination

    /**
     * Instantiate movement
     * @param direction
     * @param start
     * @param destination
     */
    public Movement(Direction direction, Location start, Location destination) {
        this.direction = direction;
        this.start = start;
        this.destination = destination;
    }

    /**
     * These getters return the stored Location objects themselves.
     */
    public Location getStart() {
        return start;
    }

    public Location getDestination() {
        return destination;
    }

    public Direction getDirection() {
        return direction;
    }
}
