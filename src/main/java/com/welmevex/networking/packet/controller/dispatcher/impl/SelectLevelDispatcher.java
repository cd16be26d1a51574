package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

/**
 * Represents the {@link PacketDispatcher} that dispatches between the user and
 * the server to notify a level has been selected.
 *
 */
public class SelectLevelDispatcher implements PacketDispatcher {

    /**
     * Final, so a dispatcher always targets the level it was built with.
     */
    private final int levelId;

    /**
     * Creates a new {@link SelectLevelDispatcher}.
     *
     * @param levelId the id of the level selected.
     */
    public SelectLevelDispatcher(int levelId) {
        this.levelId = levelId;
    }

    @Override
    public Packet send(Channel channel) {
        // Id 2; the level id is written as a four-byte int.
        return new Packet(2, PacketLengthType.FIXED, 4, channel.alloc().buffer(0).writeInt(levelId));
    }

    /**
     * Obtains the id of the level targeted by this dispatcher.
     *
     * @return the id of the level targeted.
     */
    public int getLevelId() {
        return levelId;
    }
}
