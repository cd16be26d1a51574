/*
 * Estimates the remaining path cost between two nodes as the distance between their locations.
 */
package com.welmevex.entity.pathfinding;

import com.badlogic.gdx.ai.pfa.Heuristic;
import com.welmevex.entity.Location;

public class LocationHeuristic implements Heuristic<LocationNode> {

    @Override
    public float estimate(LocationNode from, LocationNode to) {
        Location fromLocation = from.getLocation();
        Location toLocation = to.getLocation();

        // Delegates entirely to Location.distance, so the estimate uses whatever metric that
        // method computes.
        return fromLocation.distance(toLocation);
    }
}
