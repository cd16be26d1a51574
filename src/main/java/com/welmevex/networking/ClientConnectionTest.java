/*
 * Runs a manual program that opens a TLS connection to a server on localhost port 4321 and drives
 * the pre-login exchange. After the handshake it sends two length-prefixed UTF-8 strings, waits
 * five seconds, sends the single byte 1, and then blocks until the channel closes. The application
 * is built with do-nothing platform callbacks, so the pipeline from ClientInitializer can run as a
 * plain Java program.
 */
package com.welmevex.networking;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.admob.AdmobListener;
import com.welmevex.platform.GoogleInAppLauncher;
import com.welmevex.platform.PaymentLauncher;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.util.List;

import javax.net.ssl.SSLException;

public class ClientConnectionTest {

    /**
     * Every callback in these stubs is empty, and launchFlow returns 0. They exist only so the
     * application can be constructed.
     */
    TowerDefenseApplication application = new TowerDefenseApplication(new GoogleInAppLauncher() {
        @Override
        public int launchFlow(String sku) {
            return 0;
        }

        @Override
        public void consume(String purchaseToken, String orderId) {

        }

        @Override
        public void launchClient(List<String> skus) {

        }
    }, new PaymentLauncher() {
        @Override
        public void launch(String clientToken) {

        }
    }, new AdmobListener() {
        @Override
        public void onReceived(int id, String unit) {

        }

        @Override
        public void onShowRequest() {

        }
    });

    private ClientConnectionTest() throws SSLException {
        // InsecureTrustManagerFactory accepts any server certificate, which lets the program reach
        // a local server with a self-signed one.
        final SslContext context = SslContextBuilder.forClient().trustManager(InsecureTrustManagerFactory.INSTANCE).build();
        // One event-loop thread is enough for the single channel.
        EventLoopGroup workerGroup =  new NioEventLoopGroup(1);
        Bootstrap b = new Bootstrap();
        b.channel(NioSocketChannel.class).group(workerGroup).
        handler(new ClientInitializer(application, context));

        try {
            ChannelFuture f = b.connect("localhost", 4321).sync();
            Channel channel = f.channel();

            // The program waits here until the TLS handshake completes, before it writes anything.
            channel.pipeline().get(SslHandler.class).handshakeFuture().sync();
            ByteBuf buffer = channel.alloc().buffer(0);
            ByteBufUtils.writeUTF8String(buffer, "tester");
            ByteBufUtils.writeUTF8String(buffer, "Password");
            ChannelFuture future = f.channel().writeAndFlush(buffer);
            // The loop polls every 100 ms until the write is done. It ends whether the write
            // succeeded or failed.
            while(!future.isDone()) {
                Thread.sleep(100);
            }

            // This pause gives the server five seconds to reply before the second write.
            Thread.sleep(5000);
            buffer = channel.alloc().buffer(0).writeByte(1);
            channel.writeAndFlush(buffer);
            // The call blocks until the channel closes, and the finally block then stops the event
            // loop.
            f.channel().closeFuture().sync();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            workerGroup.shutdownGracefully();
        }
    }
    
    public static void main(String...args) {
        try {
            new ClientConnectionTest();
        } catch (SSLException e) {
            e.printStackTrace();
        }
    }
}
