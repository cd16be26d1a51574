/*
 * Lists the entity kinds, each with a numeric id and a display name. SerializedName makes Gson
 * read and write each constant by its upper-case name.
 */
package com.welmevex.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Enumeration of all entity types
 *
 */
public enum EntityType {

    @SerializedName("WARRIOR") WARRIOR(0, "Warrior"),
    @SerializedName("GOBLIN") GOBLIN(1, "Goblin"),
    @SerializedName("OBJECT") OBJECT(2, "Object"),
    @SerializedName("WITCHER") WITCHER(3, "Witcher"),
    @SerializedName("ARCHER") ARCHER(4, "Archer"),
    @SerializedName("WOLF") WOLF(5, "Wolf"),
    @SerializedName("VIKING") VIKING(6, "Viking"),
    @SerializedName("PRIEST") PRIEST(7, "Priest"),
    @SerializedName("SAMURAI") SAMURAI(8, "Samurai"),
    @SerializedName("DRAGON") DRAGON(9, "Dragon");

    /**
     * Each id equals the constant's position in the list, 0 through 9.
     */
    private final int id; // Entity id
    /**
     * The display name is the capitalised form of the constant.
     */
    private final String name; // Entity name

    /**
     * Instantiate enumerator
     * @param id
     * @param name
     */
    EntityType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
