/*
 * An entity that carries an object definition next to the entity definition given to its base
 * class. Its per-cycle process step does nothing. Its position-change, damage and draw overrides
 * pass straight through to the base entity.
 */
package com.welmevex.entity.object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.objects.ObjectDefinition;
import com.welmevex.entity.Entity;
import com.welmevex.entity.Location;
import com.welmevex.level.Level;

public class GameObject extends Entity {

    /**
     * Object-specific definition, held apart from the EntityDefinition the Entity base class
     * receives, and fixed at construction.
     */
    private final ObjectDefinition objectDefinition;

    public GameObject(ObjectDefinition objectDefinition, String uuid, EntityDefinition definition, Location location, float width, float height) {
        super(definition, uuid, location, width, height);

        this.objectDefinition = objectDefinition;
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
    }

    /**
     * Runs no per-cycle logic and does not call the base process, so base-class per-cycle
     * behaviour never runs for objects.
     */
    @Override
    public void process(int cycleCount, Level level) {

    }

    @Override
    public void damage(int amount) { super.damage(amount); }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public ObjectDefinition getObjectDefinition() {
        return objectDefinition;
    }
}
