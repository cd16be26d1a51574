/*
 * Fixed registry of nine level map definitions, one enum constant per level. Each constant builds
 * its LevelMapDefinition and a new map when the enum class initializes, and getDefinition returns
 * that single shared instance. The @SerializedName values let Gson map the constants by name.
 */
package com.welmevex.definition.impl.map;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.DefinitionDecoder;
import com.welmevex.level.impl.LevelEightMap;
import com.welmevex.level.impl.LevelFiveMap;
import com.welmevex.level.impl.LevelFourMap;
import com.welmevex.level.impl.LevelNineMap;
import com.welmevex.level.impl.LevelOneMap;
import com.welmevex.level.impl.LevelSevenMap;
import com.welmevex.level.impl.LevelSixMap;
import com.welmevex.level.impl.LevelThreeMap;
import com.welmevex.level.impl.LevelTwoMap;

public enum LevelMapDefinitions implements DefinitionDecoder<LevelMapDefinition> {

    /**
     * Ids start at 0 and match each constant's ordinal, so LEVEL_FOUR has ordinal 3 and id 3; a
     * newly added level must keep this pairing by hand.
     */
    @SerializedName("LEVEL_ONE")
    LEVEL_ONE(new LevelMapDefinition(0, new LevelOneMap())),

    @SerializedName("LEVEL_TWO")
    LEVEL_TWO(new LevelMapDefinition(1, new LevelTwoMap())),

    @SerializedName("LEVEL_THREE")
    LEVEL_THREE(new LevelMapDefinition(2, new LevelThreeMap())),

    @SerializedName("LEVEL_FOUR")
    LEVEL_FOUR(new LevelMapDefinition(3, new LevelFourMap())),

    @SerializedName("LEVEL_FIVE")
    LEVEL_FIVE(new LevelMapDefinition(4, new LevelFiveMap())),

    @SerializedName("LEVEL_SIX")
    LEVEL_SIX(new LevelMapDefinition(5, new LevelSixMap())),

    @SerializedName("LEVEL_SEVEN")
    LEVEL_SEVEN(new LevelMapDefinition(6, new LevelSevenMap())),

    @SerializedName("LEVEL_EIGHT")
    LEVEL_EIGHT(new LevelMapDefinition(7, new LevelEightMap())),

    @SerializedName("LEVEL_NINE")
    LEVEL_NINE(new LevelMapDefinition(8, new LevelNineMap())),

    ;

    private final LevelMapDefinition definition;

    LevelMapDefinitions(LevelMapDefinition definition) {
        this.definition = definition;
    }

    /**
     * Touches the enum so that all map definitions are created.
     */
    public static void reference() {
        // Invoking this static method initializes the enum class, which builds every constant; the
        // array values() returns is not used.
        values();
    }

    @Override
    public LevelMapDefinition getDefinition() {
        return definition;
    }
}
