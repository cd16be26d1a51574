/*
 * Describes an entity by its type and combat attributes, which Gson reads under their serialized
 * names or the constructor sets. A map from animation type to animation definition is attached
 * later through setAnimationDefinitions, and getAnimationDefinitions returns null until that
 * setter runs.
 */
package com.welmevex.definition.impl.entity;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.AbstractDefinition;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.entity.AnimationType;
import com.welmevex.entity.CombatAttributes;
import com.welmevex.entity.EntityType;

import java.util.Map;

public class EntityDefinition extends AbstractDefinition {

    /**
     * Under Gson's default rules transient fields are skipped both ways, so this SerializedName
     * has no effect and the map must be set in code after loading.
     */
    @SerializedName("animationDefinitions")
    private transient Map<AnimationType, AnimationDefinition> animationDefinitions;

    @SerializedName("entityType")
    private final EntityType entityType;

    @SerializedName("combatAttributes")
    private final CombatAttributes combatAttributes;

    public EntityDefinition(int id, EntityType entityType, CombatAttributes combatAttributes) {
        super(id);
        this.entityType = entityType;
        this.combatAttributes = combatAttributes;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public CombatAttributes getCombatAttributes() {
        return combatAttributes;
    }

    /**
     * Stores the caller's map reference itself, so later changes the caller makes to that map show
     * up here.
     */
    public void setAnimationDefinitions(Map<AnimationType, AnimationDefinition> animationDefinitions) {
        this.animationDefinitions = animationDefinitions;
    }

    public Map<AnimationType, AnimationDefinition> getAnimationDefinitions() {
        return animationDefinitions;
    }

    @Override
    public String toString() {
        // Prints only the id, so two definitions with the same id but different types look alike
        // in logs.
        return "EntityDefinition{ " + id() + " }";
    }

    @Override
    public void dispose() {
    }

}
