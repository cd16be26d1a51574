/*
 * Wraps a LevelMap under an id so a level can be handled like any other definition; the map is
 * returned as stored, and dispose frees nothing here.
 */
package com.welmevex.definition.impl.map;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;
import com.welmevex.level.LevelMap;

public class LevelMapDefinition extends AbstractDefinition {

    @SerializedName("levelMap")
    private final LevelMap levelMap;

    public LevelMapDefinition(int id, LevelMap levelMap) {
        super(id);
        this.levelMap = levelMap;
    }

    public final LevelMap getLevelMap() {
        return levelMap;
    }

    @Override
    public void dispose() {
        //no disposable items here
    }
}
