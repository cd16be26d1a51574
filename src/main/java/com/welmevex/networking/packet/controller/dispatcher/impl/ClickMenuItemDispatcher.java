/*
 * Reports a choice from an option menu as the menu definition's id followed by the chosen index,
 * in a fixed-length packet with id 18.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

public class ClickMenuItemDispatcher implements PacketDispatcher {

    private final GameInterfaceOptionMenuDefinition definition;
    private final int index;

    public ClickMenuItemDispatcher(GameInterfaceOptionMenuDefinition definition, int index) {
        this.definition = definition;
        this.index = index;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // The id takes four bytes and the index one, giving the declared length of 5.
        buffer.writeInt(definition.id());
        // Only the low 8 bits of index are written, so indexes above 255 wrap.
        buffer.writeByte(index);
        return new Packet(18, PacketLengthType.FIXED, 5, buffer);
    }
}
