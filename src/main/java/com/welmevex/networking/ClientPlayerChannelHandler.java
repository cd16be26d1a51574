/*
 * Dispatches each decoded packet on the network thread. It looks up the listener that the packet
 * manager holds for the packet's id and hands the packet to it, or closes the channel when no
 * listener is registered. The payload is released after dispatch in every case, so a listener must
 * finish with it before returning. On unregistration it posts a logout and a return to the user
 * info stage to the render thread.
 */
package com.welmevex.networking;

import com.badlogic.gdx.Gdx;
import com.welmevex.StageType;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketManager;
import com.welmevex.networking.packet.controller.listener.PacketListener;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.ReferenceCountUtil;

public class ClientPlayerChannelHandler extends SimpleChannelInboundHandler<Packet> {
    private final TowerDefenseApplication application;
    private final PacketManager manager;

    public ClientPlayerChannelHandler(TowerDefenseApplication application, PacketManager manager) {
        this.application = application;
        this.manager = manager;
    }

    /**
     * This method is not reached, because channelRead below is overridden and does not call the
     * superclass.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, Packet packet) throws Exception {

    }

    @Override
    public void channelRead(ChannelHandlerContext context, Object message) throws Exception {
        Packet packet = null;
        try {
            // A message that is not a Packet fails this cast, so packet stays null and nothing is
            // released.
            packet = (Packet) message;

            PacketListener listener = manager.getListener(packet.getId());
            if (listener == null) {
                // A packet id with no registered listener ends the connection.
                context.close();
            }else {
                listener.receive(packet);
            }
        }finally {
            if (packet != null) {
                // The payload is released even if the listener throws, which is why the finally
                // block is used.
                ReferenceCountUtil.release(packet.getPayload());
            }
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
        // The stages belong to the render thread.
        Gdx.app.postRunnable(() -> {
            // The stage is checked inside the posted task, so it reflects the stage at the time
            // the task runs.
            if(application.getStageType() != StageType.USER_INFO) {
                application.logout();
                application.switchStages(StageType.USER_INFO);
            }
        });
    }
}
