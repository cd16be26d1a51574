/*
 * Wraps one LevelRecordPlacement field that the empty constructor leaves null.
 */
package com.welmevex.stages.world.level_selector;

public class LevelRecord {

    private LevelRecordPlacement recordState;

    public LevelRecord ( ) {

    }

}
