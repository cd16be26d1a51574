/*
 * Handles the replies of the raw byte protocol before login. Each inbound byte array is copied
 * into a buffer: its first byte picks the reply kind, 0 for account creation and 1 for login, and
 * its second byte is matched against the corresponding response enum. Most outcomes are reported
 * through the account management group and close the channel. A successful login instead keeps the
 * channel open and replaces the named handler, encoder and decoder with packet-based ones. Those
 * names must match the ones ClientInitializer registers, and once replaced, later traffic no
 * longer reaches this class.
 */
package com.welmevex.networking;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.networking.create.CreationResponse;
import com.welmevex.networking.login.LoginResponse;
import com.welmevex.networking.packet.PacketManager;
import com.welmevex.networking.packet.codec.PacketDecoder;
import com.welmevex.networking.packet.codec.PacketEncoder;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.ReferenceCountUtil;

import java.util.stream.Stream;

public class ClientChannelHandler extends SimpleChannelInboundHandler<ByteBuf> {
    private final TowerDefenseApplication application;
    private final PacketManager manager;

    public ClientChannelHandler(TowerDefenseApplication application, PacketManager manager) {
        this.application = application;
        this.manager = manager;
    }

    /**
     * This method is not reached, because channelRead below is overridden and does not call the
     * superclass.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf) throws Exception {

    }

    @Override
    public void channelRead(ChannelHandlerContext context, Object message) throws Exception {
        ByteBuf byteBuf = null;
        try {
            // The message is the byte array produced by the ByteArrayDecoder earlier in the
            // pipeline. Copying it into a buffer allows the fields to be read in order with
            // readByte.
            byteBuf = context.alloc().buffer().writeBytes((byte[]) message);

            byte type = byteBuf.readByte();
            // Reply kinds other than 0 and 1 match no case and are ignored, and the channel stays
            // open.
            switch(type) {
                case 0:
                    byte response = byteBuf.readByte();

                    // This looks up the creation response whose value equals the second byte. An
                    // unrecognised byte gives null, which is reported as unexpected.
                    CreationResponse creationResponse = Stream.of(CreationResponse.values()).filter(r -> r.getValue() == response).findAny().orElse(null);
                    if (creationResponse == null) {
                        application.getAccountManagementGroup().setOutput("Unexpected response.", 4, true);
                        context.close();
                    }else {
                        if (creationResponse == CreationResponse.SUCCESSFUL) {
                            context.close();
                            TowerDefenseApplication.getSingleton().onSuccessfulCreate();
                        }else if (creationResponse == CreationResponse.CLIENT_OUT_OF_DATE) {
                            context.close();
                            // An out-of-date creation reply shows the message text from the login
                            // enum.
                            application.getAccountManagementGroup().setOutput(LoginResponse.CLIENT_OUT_OF_DATE.getResponse(), 4, true);
                        }else {
                            // Any other creation result shows its own message and also destroys
                            // the application's connection, which the success and out-of-date
                            // paths do not.
                            application.getAccountManagementGroup().setOutput(creationResponse.getMessage(), 6f, true);
                            context.close();
                            application.destroyConnection();
                        }
                    }

                    break;
                case 1:
                    byte result = byteBuf.readByte();
                    // Login codes are matched by getId, unlike creation codes, which are matched
                    // by getValue.
                    LoginResponse loginResponse = Stream.of(LoginResponse.values()).filter(r -> r.getId() == result).findAny().orElse(null);
                    if (loginResponse == null) {
                        // An unrecognised login code is reported with the try-again-later text.
                        application.getAccountManagementGroup().setOutput(LoginResponse.TRY_AGAIN_LATER.getResponse(), 6, true);
                        context.close();
                    }else {
                        if (loginResponse == LoginResponse.CLIENT_OUT_OF_DATE) {
                            context.close();
                            application.getAccountManagementGroup().setOutput(LoginResponse.CLIENT_OUT_OF_DATE.getResponse(), 6f, false);
                            // Only desktop builds open the hard-coded address.
                            if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                                Gdx.net.openURI("www.game.example/play/");
                            }
                        }else if (loginResponse == LoginResponse.SUCCESSFUL_LOGIN || loginResponse == LoginResponse.SUCCESSFUL_REGISTER) {
                            // Logged in: switch the pipeline over to the packet protocol
                            context.pipeline().replace("handler", "handler", new ClientPlayerChannelDuplexHandler(application, manager));
                            // The codecs are replaced together with the handler, so later frames
                            // travel as packets through PacketEncoder and PacketDecoder instead of
                            // as raw byte arrays.
                            context.pipeline().replace("encoder", "encoder", new PacketEncoder());
                            context.pipeline().replace("decoder", "decoder", new PacketDecoder());
                        }else {
                            application.getAccountManagementGroup().setOutput(loginResponse.getResponse(), 6, true);
                            context.close();
                            application.destroyConnection();
                        }
                    }

                    break;
            }

        } finally {
            // The buffer is null only if the cast or the copy failed before it was assigned. In
            // every other case it is released, even when a branch throws.
            if (byteBuf != null) {
                 ReferenceCountUtil.release(byteBuf);
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The exception is first passed further along the pipeline, and then the channel is closed
        // and the application's connection destroyed.
        super.exceptionCaught(ctx, cause);
        cause.printStackTrace();
        ctx.close();
        application.destroyConnection();
    }

}
