/*
 * Builds each new client channel's pipeline in order: a TLS handler for the application's host
 * address and port, a byte-array decoder and encoder, an INFO-level logger, and the pre-login
 * reply handler. The decoder, encoder and handler are registered under fixed names, so that
 * ClientChannelHandler can replace each of them after a successful login.
 */
package com.welmevex.networking;

import com.welmevex.TowerDefenseApplication;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.bytes.ByteArrayDecoder;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.ssl.SslContext;

public class ClientInitializer extends ChannelInitializer<SocketChannel> {

    private final SslContext context;
    private final TowerDefenseApplication application;

    public ClientInitializer(TowerDefenseApplication application, SslContext context) {
        this.context = context;
        this.application = application;
    }

    @Override
    protected void initChannel(SocketChannel socketChannel) throws Exception {
        ChannelPipeline pipeline = socketChannel.pipeline();

        // The TLS handler comes first, so every handler after it sees decrypted bytes. The host
        // and port tell the TLS engine which peer it is connecting to.
        pipeline.addLast(context.newHandler(socketChannel.alloc(), application.getHost().getInternetProtocol(), application.getHost().getPort()));
        pipeline.addLast("decoder", new ByteArrayDecoder());
        pipeline.addLast("encoder", new ByteArrayEncoder());
        pipeline.addLast(new LoggingHandler(LogLevel.INFO));
        pipeline.addLast("handler", new ClientChannelHandler(application, application.getPacketManager()));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // An error during channel setup closes that channel.
        cause.printStackTrace();
        ctx.close();
    }
}
