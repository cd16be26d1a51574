package com.welmevex.entity.movement;

/**
 * Entity path
 *
 */
public class Path {

    private final Movement[] movements; // Movements

    /**
     * Instantiate path
     * @param movements
     */
    public Path(Movement... movements) {
        // The varargs array is kept as passed, not copied. No arguments gives an empty array.
        this.movements = movements;
    }

    public Movement[] getMovements() {
        return movements;
    }
}
