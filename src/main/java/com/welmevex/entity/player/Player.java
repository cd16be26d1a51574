/*
 * An entity that builds its own details actor when constructed and otherwise leaves per-cycle
 * processing to the base entity.
 */
package com.welmevex.entity.player;

import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.entity.Entity;
import com.welmevex.entity.Location;
import com.welmevex.level.Level;

public class Player extends Entity {

    private PlayerDetailsActor detailsActor;

    public Player(EntityDefinition definition, String uuid, Location location, float width, float height) {
        super(definition, uuid, location, width, height);

        // Created after super, so the player's position and size are already set when the details
        // actor reads them in its constructor.
        this.detailsActor = new PlayerDetailsActor(this);

    }
    @Override
    public void process(int cycleCount, Level level) {
        super.process(cycleCount, level);
    }

    public PlayerDetailsActor getDetailsActor() {
        return detailsActor;
    }
}
