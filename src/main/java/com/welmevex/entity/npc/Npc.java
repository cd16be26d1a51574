/*
 * An entity whose overrides of damage, process, draw, positionChanged and moveTo each call the
 * Entity version directly. It therefore behaves exactly like its Entity parent for those calls.
 */
package com.welmevex.entity.npc;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.entity.Entity;
import com.welmevex.entity.Location;
import com.welmevex.entity.movement.Direction;
import com.welmevex.level.Level;

/**
 * Non player object
 *
 */
public class Npc extends Entity {

    private boolean finishedLoading = true; // Finished loading NPC

    /**
     * Instantiate NPC
     * @param entityDefinition
     * @param name
     * @param location
     * @param width
     * @param height
     */
    public Npc(EntityDefinition entityDefinition, String uuid, Location location, float width, float height) {
        // The definition, uuid, location and size pass to Entity unchanged.
        super(entityDefinition, uuid, location, width, height);
    }

    @Override
    public void damage(int damage) {
        super.damage(damage);
    }

    @Override
    public void process(int cycleCount, Level level) {
        super.process(cycleCount, level);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
    }

    /**
     * The movement is forwarded as is, with the same direction, start and destination.
     */
    @Override
    public void moveTo(Direction direction, Location start, Location destination) {
        super.moveTo(direction, start, destination);
    }
}
