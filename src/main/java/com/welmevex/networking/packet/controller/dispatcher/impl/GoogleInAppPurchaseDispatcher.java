/*
 * Sends a batch of purchase records to the server as one variable-length packet with id 20: a
 * one-byte count, then the fields of each purchase in a set order.
 */
package com.welmevex.networking.packet.controller.dispatcher.impl;

import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;
import com.welmevex.store.GoogleInAppPurchase;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

import java.util.List;

/**
 * Represents a {@link PacketDispatcher} that notifies the
 * server of Google InApp Purchase updates.
 *
 */
public class GoogleInAppPurchaseDispatcher implements PacketDispatcher {

    private final List<GoogleInAppPurchase> purchases;

    public GoogleInAppPurchaseDispatcher(List<GoogleInAppPurchase> purchases) {
        this.purchases = purchases;
    }

    @Override
    public Packet send(Channel channel) {
        ByteBuf buffer = channel.alloc().buffer(0);
        // The count is one byte, so with more than 255 purchases the count wraps while every
        // record is still written.
        buffer.writeByte(purchases.size());

        for(GoogleInAppPurchase purchase : purchases) {
            // Each record is the state byte, then the order id, package name and SKU strings, then
            // the eight-byte purchase time, then the token, developer payload and signature
            // strings, and a reader must take them in this same order.
            buffer
                    .writeByte(purchase.getState());

            ByteBufUtils.writeUTF8String(buffer, purchase.getOrderId());
            ByteBufUtils.writeUTF8String(buffer, purchase.getPackageName());
            ByteBufUtils.writeUTF8String(buffer, purchase.getSku());

            buffer.writeLong(purchase.getPurchaseTime());

            ByteBufUtils.writeUTF8String(buffer, purchase.getPurchaseToken());
            ByteBufUtils.writeUTF8String(buffer, purchase.getDeveloperPayload());
            ByteBufUtils.writeUTF8String(buffer, purchase.getSignature());
        }

        return new Packet(20, PacketLengthType.VARIABLE, buffer);
    }
}
