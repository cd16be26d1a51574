package com.welmevex.entity.movement;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Movement queue
 *
 */
public class MovementQueue {

    /**
     * First in, first out: add appends at the tail and nextOrNull takes from the head.
     */
    private final Deque<Movement> movements = new ArrayDeque<>(); // Movements

    /**
     * Add movement to queue
     * @param movement
     */
    public void add(Movement movement) {
        movements.addLast(movement);
    }

    /**
     * Request next movement or null
     * @return
     */
    public Movement nextOrNull() {
        // Returns null when empty instead of throwing.
        return movements.isEmpty() ? null : movements.pollFirst();
    }

    /**
     * Is queue empty
     * @return
     */
    public boolean isEmpty() {
        return movements.isEmpty();
    }
}
