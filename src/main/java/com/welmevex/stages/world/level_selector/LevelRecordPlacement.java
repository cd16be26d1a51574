/*
 * Ranks a level record as NONE or first to third place, each with an int id.
 */
package com.welmevex.stages.world.level_selector;

import java.util.stream.Stream;

public enum LevelRecordPlacement {

    NONE ( -1 ),
    FIRST ( 0 ),
    SECOND ( 1 ),
    THIRD ( 2 );

    /**
     * Ids are unique, so at most one constant matches; an id outside -1 to 2 gives null.
     */
    public static LevelRecordPlacement valueOf ( final int id ) {
        return Stream.of ( LevelRecordPlacement.values () ).filter ( p -> p.id == id ).findAny ().orElse ( null );
    }

    private final int id;

    LevelRecordPlacement ( final int id ) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

}
