/*
 * Level map starting at (0, 1) and ending at (27, 6), loaded from maps/map05.tmx; each getter call
 * builds a new Location.
 */
package com.welmevex.level.impl;

import com.welmevex.entity.Location;
import com.welmevex.level.LevelMap;

public class LevelFiveMap implements LevelMap {
	@Override
	public Location getStart() {
		return new Location(0F, 1F);
	}

	@Override
	public Location getEnd() {
		return new Location(27F, 6F);
	}

	@Override
	public String getTmxAsset() {
	  return "maps/map05.tmx";
	}
}
