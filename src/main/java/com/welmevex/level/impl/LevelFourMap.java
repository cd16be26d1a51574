/*
 * Level map starting at (5, 0) and ending at (27, 11), loaded from maps/map04.tmx; each getter
 * call builds a new Location.
 */
package com.welmevex.level.impl;

import com.welmevex.entity.Location;
import com.welmevex.level.LevelMap;

public class LevelFourMap implements LevelMap {
	@Override
	public Location getStart() {
		return new Location(5F, 0F);
	}

	@Override
	public Location getEnd() {
		return new Location(27F, 11F);
	}

	@Override
	public String getTmxAsset() {
	  return "maps/map04.tmx";
	}
}
