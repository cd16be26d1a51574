/*
 * Level map starting at (0, 13) and ending at (27, 10), loaded from maps/map09.tmx; each getter
 * call builds a new Location.
 */
package com.welmevex.level.impl;

import com.welmevex.entity.Location;
import com.welmevex.level.LevelMap;

public class LevelNineMap implements LevelMap {
	@Override
	public Location getStart() {
		return new Location(0F, 13F);
	}

	@Override
	public Location getEnd() {
		return new Location(27F, 10F);
	}

	@Override
	public String getTmxAsset() {
	  return "maps/map09.tmx";
	}
}
