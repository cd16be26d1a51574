/*
 * Reads a projectile-spawn message and adds the resulting projectile to the current level. The
 * server sends a definition id, a speed and a start point, then a lock flag that decides what
 * comes next. A free projectile carries an end point, while a locked one carries the UUID of the
 * entity it follows.
 */
package com.welmevex.networking.packet.controller.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.projectile.ProjectileDefinition;
import com.welmevex.entity.Entity;
import com.welmevex.entity.Location;
import com.welmevex.entity.projectile.Projectile;
import com.welmevex.level.Level;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.controller.listener.PacketListener;

public class LevelCreateProjectileListener implements PacketListener {

    @Override
    public void receive(final Packet packet) {
        // This is read as an unsigned byte, so ids range from 0 to 255. The reads below must stay
        // in this order to match the wire layout.
        final short definitionId = packet.getPayload().readUnsignedByte();
        final float speed = packet.getPayload().readFloat();
        final float startX = packet.getPayload().readFloat();
        final float startY = packet.getPayload().readFloat();
        // Only a byte of exactly 1 means locked, and any other value takes the end-point branch.
        final boolean isLocked = packet.getPayload().readByte() == 1;

        final ProjectileDefinition definition = TowerDefenseApplication.getSingleton()
                .getDefinitionManager()
                .getOrNull(DefinitionType.PROJECTILE, definitionId);

        final Level level = TowerDefenseApplication.getSingleton().getLevel();

        if (!isLocked) {
            final float endX = packet.getPayload().readFloat();
            final float endY = packet.getPayload().readFloat();

            if (level == null)
                return;

            final Projectile projectile = Projectile.create(
                    definition,
                    new Location(startX, startY),
                    new Location(endX, endY),
                    speed
            );

            level.createProjectile(projectile);
            return;
        }

        final String targetUuid = ByteBufUtils.readUTF8String(packet.getPayload());

        if(level == null)
            return;

        // The target is looked up by UUID, and if it is no longer in the level the projectile is
        // dropped rather than created without a target.
        final Entity target = level.getFirstOrNull(targetUuid);

        if(target == null)
            return;

        final Projectile projectile = Projectile.createLocked(
                definition,
                new Location(startX, startY),
                speed,
                target
        );

        level.createProjectile(projectile);
    }

}
