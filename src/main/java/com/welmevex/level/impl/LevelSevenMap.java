/*
 * Level map whose start (31, 9) lies at a larger x than its end (5, 10), loaded from
 * maps/map07.tmx, with fresh Locations.
 */
package com.welmevex.level.impl;

import com.welmevex.entity.Location;
import com.welmevex.level.LevelMap;

public class LevelSevenMap implements LevelMap {
	@Override
	public Location getStart() {
		return new Location(31F, 9F);
	}

	@Override
	public Location getEnd() {
		return new Location(5F, 10F);
	}

	@Override
	public String getTmxAsset() {
	  return "maps/map07.tmx";
	}
}
