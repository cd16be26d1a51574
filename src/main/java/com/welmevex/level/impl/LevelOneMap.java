/*
 * Level map starting at (0, 9) and ending at (27, 12), loaded from maps/map01.tmx; each getter
 * call builds a new Location.
 */
package com.welmevex.level.impl;

import com.welmevex.entity.Location;
import com.welmevex.level.LevelMap;

public class LevelOneMap implements LevelMap {
	@Override
	public Location getStart() {
		return new Location(0F, 9F);
	}

	@Override
	public Location getEnd() {
		return new Location(27F, 12F);
	}

	@Override
	public String getTmxAsset() {
	  return "maps/map01.tmx";
	}
}
