/*
 * A graph edge between two location nodes that reports the cost fixed when it was built, instead
 * of the default cost.
 */
package com.welmevex.entity.pathfinding;

import com.badlogic.gdx.ai.pfa.DefaultConnection;

public class LocationConnection extends DefaultConnection<LocationNode> {

    /**
     * Cost returned to the pathfinder; the loader here always passes 1.
     */
    private float cost;

    public LocationConnection (LocationNode fromNode, LocationNode toNode, float cost) {
        super(fromNode, toNode);

        this.cost = cost;
    }

    @Override
    public float getCost () {
        return cost;
    }

}
