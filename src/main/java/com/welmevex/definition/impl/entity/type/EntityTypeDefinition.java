/*
 * Pairs an entity type with a list of integer ids, which Gson reads under the names type and
 * definitions or the constructor sets; dispose releases nothing.
 */
package com.welmevex.definition.impl.entity.type;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;
import com.welmevex.entity.EntityType;

import java.util.List;

public class EntityTypeDefinition extends AbstractDefinition {

    @SerializedName("type")
    private final EntityType type;

    @SerializedName("definitions")
    private final List<Integer> definitions;

    public EntityTypeDefinition(int id, EntityType type, List<Integer> definitions) {
        super(id);
        this.type = type;
        this.definitions = definitions;
    }

    public EntityType getType() {
        return type;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this definition.
     */
    public List<Integer> getDefinitions() {
        return definitions;
    }

    @Override
    public void dispose() {
    }
}
