/*
 * Maps level ids 0 to 8 to enum constants, each holding one LevelMap created when the enum class
 * is initialised and shared by every user of that constant. valueOf(int) finds a constant by id,
 * and SelectableLevel shows getId() + 1 as its label.
 */
package com.welmevex.stages.world.level_selector;

import com.welmevex.level.LevelMap;
import com.welmevex.level.impl.LevelEightMap;
import com.welmevex.level.impl.LevelFiveMap;
import com.welmevex.level.impl.LevelFourMap;
import com.welmevex.level.impl.LevelNineMap;
import com.welmevex.level.impl.LevelOneMap;
import com.welmevex.level.impl.LevelSevenMap;
import com.welmevex.level.impl.LevelSixMap;
import com.welmevex.level.impl.LevelThreeMap;
import com.welmevex.level.impl.LevelTwoMap;

public enum LevelIdentification {

    /**
     * Each id equals the constant's ordinal, so ids run from 0 to 8 with no gaps.
     */
    ZERO ( 0, new LevelOneMap () ),
    ONE ( 1, new LevelTwoMap() ),
    TWO ( 2, new LevelThreeMap() ),
    THREE ( 3, new LevelFourMap() ),
    FOUR ( 4, new LevelFiveMap() ),
    FIVE ( 5, new LevelSixMap() ),
    SIX ( 6, new LevelSevenMap() ),
    SEVEN ( 7, new LevelEightMap() ),
    EIGHT ( 8, new LevelNineMap() )
    ;

    /**
     * A linear search over values(), so an id outside 0 to 8, such as -1 or 9, returns null
     * instead of throwing; this overloads the built-in valueOf(String).
     */
    public static LevelIdentification valueOf ( final int id ) {
        for ( LevelIdentification identification : LevelIdentification.values () ) {
            if ( identification.getId () == id ) {
                return identification;
            }
        }

        return null;
    }

    private final int id;
    private final LevelMap levelMap;

    LevelIdentification ( final int id, final LevelMap levelMap ) {
        this.id = id;
        this.levelMap = levelMap;
    }

    public LevelMap getLevelMap () {
        return this.levelMap;
    }

    public int getId () {
        return this.id;
    }

}
