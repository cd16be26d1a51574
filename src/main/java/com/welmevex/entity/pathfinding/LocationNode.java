/*
 * A pathfinding vertex at one location that holds its outgoing edges and an index taken from the
 * shared Indexer when it is created.
 */
package com.welmevex.entity.pathfinding;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.utils.Array;
import com.welmevex.entity.Location;

public class LocationNode {

    /**
     * Initial capacity 4 fits the four compass neighbours the loader adds; the array grows if more
     * are added.
     */
    private final Array<Connection<LocationNode>> connections = new Array<>(4);
    private final Location location;
    private final int index;

    public LocationNode(Location location) {
        this.index = Indexer.getSingleton().next();
        this.location = location;
    }

    /**
     * Adds a one-way edge from this node; travel in the other direction needs a separate add on
     * the other node.
     */
    public void add(LocationNode node, float cost) { connections.add(new LocationConnection(this, node, cost)); }

    public final Array<Connection<LocationNode>> getConnections() { return connections; }

    public Location getLocation() { return location; }

    public int getIndex() { return index; }
}
