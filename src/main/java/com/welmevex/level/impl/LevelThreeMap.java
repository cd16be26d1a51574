/*
 * Level map whose start (25, 0) lies at a larger x than its end (3, 7), loaded from
 * maps/map03.tmx, with fresh Locations.
 */
package com.welmevex.level.impl;

import com.welmevex.entity.Location;
import com.welmevex.level.LevelMap;

public class LevelThreeMap implements LevelMap {
	@Override
	public Location getStart() {
		return new Location(25F, 0F);
	}

	@Override
	public Location getEnd() {
		return new Location(3F, 7F);
	}

	@Override
	public String getTmxAsset() {
	  return "maps/map03.tmx";
	}
}
