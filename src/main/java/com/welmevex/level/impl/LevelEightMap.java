/*
 * Level map starting at (0, 13) and ending at (27, 11), loaded from maps/map08.tmx; each getter
 * call builds a new Location.
 */
package com.welmevex.level.impl;

import com.welmevex.entity.Location;
import com.welmevex.level.LevelMap;

public class LevelEightMap implements LevelMap {
	@Override
	public Location getStart() {
		return new Location(0F, 13F);
	}

	@Override
	public Location getEnd() {
		return new Location(27F, 11F);
	}

	@Override
	public String getTmxAsset() {
	  return "maps/map08.tmx";
	}
}
