/*
 * Reports a click on a shop item by sending the item definition's id and its parent interface id
 * in a fixed-length packet with id 17.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;

import io.netty.channel.Channel;

public class ClickShopItemDispatcher implements PacketDispatcher {

    private final GameInterfaceShopItemDefinition shopItemDefinition;

    public ClickShopItemDispatcher(GameInterfaceShopItemDefinition shopItemDefinition) {
        this.shopItemDefinition = shopItemDefinition;
    }

    @Override
    public Packet send(Channel channel) {
        // Both values are written as four-byte ints, item id first, making the 8 bytes of the
        // declared length; each is read from the definition when send runs.
        return new Packet(17, PacketLengthType.FIXED, 8, channel.alloc().buffer(0).writeInt(shopItemDefinition.id()).writeInt(shopItemDefinition.getParentInterface()));
    }
}
