package com.welmevex.server;

import com.welmevex.Version;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.create.CreationResponse;
import com.welmevex.networking.login.LoginResponse;
import com.welmevex.networking.packet.codec.PacketEncoder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * Part of the stand-in server: reads the client's login or account creation handshake and answers
 * it. A successful login turns the connection over to a {@link PlayerSession}.
 */
class HandshakeHandler extends ByteToMessageDecoder {

    private final StandInServer server;

    HandshakeHandler(StandInServer server) {
        this.server = server;
    }

    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) {
        final int start = in.readerIndex();
        if (!in.isReadable(7)) {
            return;
        }
        final int type = in.readByte();
        final Version version = new Version(in.readShort(), in.readShort(), in.readShort());
        final String[] strings = new String[type == 0 ? 5 : 3];
        for (int i = 0; i < strings.length; i++) {
            if (!in.isReadable(2) || !in.isReadable(2 + in.getShort(in.readerIndex()))) {
                in.readerIndex(start);
                return;
            }
            strings[i] = ByteBufUtils.readUTF8String(in);
        }
        final boolean upToDate = version.toString().equals(server.getVersion().toString());

        if (type == 0) {
            final CreationResponse response = !upToDate ? CreationResponse.CLIENT_OUT_OF_DATE
                    : server.getAccounts().putIfAbsent(strings[1], new String[]{strings[2], strings[3], strings[4]}) != null
                    ? CreationResponse.USERNAME_EXISTS : CreationResponse.SUCCESSFUL;
            server.getRecords().putIfAbsent(strings[1], new int[3]);
            context.writeAndFlush(Unpooled.wrappedBuffer(new byte[]{0, (byte) response.getValue()}));
            return;
        }

        final String username = strings[1];
        final String[] account = server.getAccounts().get(username);
        final LoginResponse response = !upToDate ? LoginResponse.CLIENT_OUT_OF_DATE
                : account == null ? LoginResponse.NO_ACCOUNT_EXISTS
                : !account[0].equals(strings[2]) ? LoginResponse.INCORRECT_PASSWORD
                : server.getSessions().containsKey(username) ? LoginResponse.ALREADY_LOGGED_IN
                : LoginResponse.SUCCESSFUL_LOGIN;
        // The answer goes in a flush of its own: the client reads nothing after it in the same read.
        context.writeAndFlush(Unpooled.wrappedBuffer(new byte[]{1, (byte) response.getId()}));

        if (response == LoginResponse.SUCCESSFUL_LOGIN) {
            final PlayerSession session = new PlayerSession(server, username, context.channel());
            server.getSessions().put(username, session);
            context.pipeline().addLast(new ClientPacketDecoder(), new PacketEncoder(), session);
            context.pipeline().remove(this);
            session.start();
        }
    }
}
