/*
 * Receives decoded packets after login, once ClientChannelHandler has installed it. Each packet is
 * added to the application's incoming queue and processed from there rather than on the network
 * thread. The traffic-shaping superclass measures the channel's traffic. When the channel is
 * unregistered outside the user info stage, a logout and a switch back to that stage are posted to
 * the render thread.
 */
package com.welmevex.networking;

import com.badlogic.gdx.Gdx;
import com.welmevex.StageType;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketManager;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.traffic.ChannelTrafficShapingHandler;
import io.netty.util.ReferenceCountUtil;

public class ClientPlayerChannelDuplexHandler extends ChannelTrafficShapingHandler {

    private final TowerDefenseApplication application;
    private final PacketManager manager;

    public ClientPlayerChannelDuplexHandler(TowerDefenseApplication application, PacketManager manager) {
        // Write and read limits of 0 mean no throttling is applied, and 100 is the check interval
        // in milliseconds.
        super(0, 0, 100);
        this.application = application;
        this.manager = manager;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        try {
            if (msg instanceof Packet) {
                Packet packet = (Packet) msg;
                // The message is not forwarded, so handlers after this one never see packets.
                application.getIncomingPacketQueue().add(packet);
            }
        }catch (Exception e) {
            e.printStackTrace();
            ReferenceCountUtil.safeRelease(msg);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        cause.printStackTrace();
        ctx.close();
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
        // The stage is checked on the network thread at unregistration time, before the task is
        // posted.
        if(application.getStageType() != StageType.USER_INFO) {
            Gdx.app.postRunnable(() -> {
                application.logout();
                application.switchStages(StageType.USER_INFO);
            });
        }
    }
}
