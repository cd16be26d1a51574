/*
 * Builds a pathfinding graph from the level's tiled map. It creates one node for every tile, then
 * marks as walkable each tile that holds an object in the walkable_locations layer. Each walkable
 * tile is linked to its walkable north, south, east and west neighbours at cost 1. Every tile gets
 * a node, but only walkable tiles get edges, so non-walkable nodes stay isolated.
 */
package com.welmevex.entity.pathfinding;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.utils.Array;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.entity.Location;
import com.welmevex.level.Level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocationPathLoader {

    private final Level level;

    public LocationPathLoader(Level level) {
        this.level = level;
    }

    public LocationIndexedGraph loadViaObjects() {
        Map<Location, LocationNode> locations = new HashMap<>();
        Set<Location> walkableLocations = new HashSet<>();

        TiledMap map = level.getMap();

        // Width and height are counts of tiles. If either property is absent, unboxing the null
        // result throws.
        int width = map.getProperties().get("width", Integer.class);
        int height = map.getProperties().get("height", Integer.class);

        // Load all locations on the map.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                Location location = new Location(x, y);
                // Each node draws its index from the shared Indexer. The nodes are numbered 0 to
                // width * height - 1 only if the counter was at 0 before loading.
                LocationNode node = new LocationNode(location);

                locations.put(location, node);
            }
        }

        // Add all walkable locations on the map (object pixel coordinates to 64-pixel tiles).
        for (MapObject object : map.getLayers().get("walkable_locations").getObjects()) {
            // Pixel position becomes a tile index by integer division; e.g. an object at x = 130.0
            // lands in tile 130 / 64 = 2.
            int locationX = object.getProperties().get("x", Float.class).intValue() / TowerDefenseApplication.TILE_SIZE;
            int locationY = object.getProperties().get("y", Float.class).intValue() / TowerDefenseApplication.TILE_SIZE;

            Location location = new Location(locationX, locationY);

            walkableLocations.add(location);
        }

        // Attach all connections for the nodes.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Looking up with a new Location relies on Location being equal by coordinates,
                // since the stored keys are different instances.
                LocationNode current = locations.get(new Location(x, y));

                if (walkableLocations.contains(current.getLocation())) {
                    Location north = new Location(x, y + 1);
                    Location south = new Location(x, y - 1);
                    Location east = new Location(x + 1, y);
                    Location west = new Location(x - 1, y);

                    // Each edge runs one way, from current. The neighbour, being walkable too,
                    // adds the reverse edge when the loop reaches it.
                    if (walkableLocations.contains(east)) {
                        current.add(locations.get(east), 1);
                    }

                    if (walkableLocations.contains(west)) {
                        current.add(locations.get(west), 1);
                    }

                    if (walkableLocations.contains(south)) {
                        current.add(locations.get(south), 1);
                    }

                    if (walkableLocations.contains(north)) {
                        current.add(locations.get(north), 1);
                    }

                }
            }
        }


        // Array order follows HashMap iteration, not tile order; the graph finds nodes by their
        // own index and by coordinate scan, so order is irrelevant there.
        return new LocationIndexedGraph(new Array<>(locations.values().toArray(new LocationNode[locations.values().size()])));
    }
}
