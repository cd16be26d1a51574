/*
 * Gives Level its map asset and the start and end tiles for its path search.
 */
package com.welmevex.level;

import com.welmevex.entity.Location;

public interface LevelMap {
    Location getEnd();

    Location getStart();

    String getTmxAsset();
}
