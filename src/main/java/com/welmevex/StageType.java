package com.welmevex;

import java.util.stream.Stream;

/**
 * The stages the client renders; the server switches between them with the one-byte id.
 */
public enum StageType {
    USER_INFO(0),
    WORLD(1),
    LEVEL(2);

    /**
     * The id sent and received as one byte.
     */
    private final int id;

    StageType(int id) {
        this.id = id;
    }

    /**
     * Returns the stage with the given id, or null for an unknown id. This overloads the built-in
     * valueOf(String).
     *
     * @param id the id of the stage.
     * @return the stage, or null.
     */
    public static StageType valueOf(int id) {
        return Stream.of(values()).filter(type -> type.id == id)
                .findAny()
                .orElse(null);
    }

    /**
     * @return the id sent and received as one byte.
     */
    public int getId() {
        return id;
    }
}
