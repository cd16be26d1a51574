/*
 * Presents a fixed array of location nodes as an indexed graph for the gdx-ai pathfinder, and
 * looks up the node at a given coordinate. Node indices and connections are read from the nodes
 * themselves, so the array order does not matter.
 */
package com.welmevex.entity.pathfinding;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.ai.pfa.indexed.IndexedGraph;
import com.badlogic.gdx.utils.Array;
import com.welmevex.entity.Location;

public class LocationIndexedGraph implements IndexedGraph<LocationNode> {

    private Array<LocationNode> nodes;


    public LocationIndexedGraph(Array<LocationNode> nodes) {
        this.nodes = nodes;
    }

    @Override
    public int getIndex(LocationNode node) {
        // Indexed pathfinding uses this value to address per-node records sized by getNodeCount,
        // so every node's index must lie in 0 to getNodeCount - 1.
        return node.getIndex();
    }

    /**
     * Linear scan comparing both coordinates with exact float equality; returns null when no node
     * sits exactly at (x, y).
     */
    public LocationNode forLocation(float x, float y) {
        for (LocationNode node : nodes) {
            if (node.getLocation().getX() == x && node.getLocation().getY() == y) return node;
        }

        return null;
    }

    public LocationNode forLocation(Location location) {
        return forLocation(location.getX(), location.getY());
    }

    @Override
    public int getNodeCount() {
        return nodes.size;
    }

    @Override
    public Array<Connection<LocationNode>> getConnections(LocationNode node) {
        return node.getConnections();
    }
}
