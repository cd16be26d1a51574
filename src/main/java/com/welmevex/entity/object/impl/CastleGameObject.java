/*
 * A game object whose only difference from its parent is that hover is switched on when it is
 * built.
 */
package com.welmevex.entity.object.impl;

import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.objects.ObjectDefinition;
import com.welmevex.entity.Location;
import com.welmevex.entity.object.GameObject;

public class CastleGameObject extends GameObject {

    public CastleGameObject(ObjectDefinition objectDefinition, String uuid, EntityDefinition definition, Location location, float width, float height) {
        super(objectDefinition, uuid, definition, location, width, height);

        // Set after the parent constructor has finished, so every castle has hover enabled from
        // creation.
        setHoverEnabled(true);
    }
}
