package com.welmevex.server;

import com.welmevex.Host;
import com.welmevex.Version;
import com.welmevex.definition.impl.packet.PacketLengthDefinitionSet;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game server, which can't be had here. It listens with TLS on this machine,
 * keeps accounts in memory, and answers the client's packets plainly enough for every screen to
 * work. A console on standard input sends any packet to the logged-in players; an interface it
 * shows is filled as when the player opens it.
 */
public final class StandInServer {

    /**
     * Accounts by name: the password, the secret key and the secret value.
     */
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();

    /**
     * Each account's rounds played, goblins defeated and experience earned.
     */
    private final Map<String, int[]> records = new ConcurrentHashMap<>();

    /**
     * The players that are logged in, by name.
     */
    private final Map<String, PlayerSession> sessions = new ConcurrentHashMap<>();

    private final Version version;
    private NioEventLoopGroup group;
    private Channel channel;

    public StandInServer() {
        final Properties properties = new Properties();
        try (InputStream in = resource("game.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read game.properties.", e);
        }
        this.version = new Version(Integer.parseInt(properties.getProperty("game.major_version")),
                Integer.parseInt(properties.getProperty("game.minor_version")),
                Integer.parseInt(properties.getProperty("game.patch_version")));
    }

    public static void main(String[] args) throws Exception {
        final StandInServer server = new StandInServer();
        server.start(Host.LINODE.getPort());
        System.out.println("Stand-in server listening on port " + Host.LINODE.getPort()
                + ". Type a packet to send it to the logged-in players, e.g.: 8 s:19 b:1");

        final BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = console.readLine()) != null) {
            if (line.isBlank()) {
                continue;
            }
            try {
                final Packet packet = parse(line);
                if (packet.getId() == 8 && packet.getPayload().getByte(2) == 1) {
                    final int gameInterface = packet.getPayload().getShort(0);
                    server.getSessions().values().forEach(session -> session.getChannel().eventLoop()
                            .execute(() -> session.open(gameInterface)));
                    packet.getPayload().release();
                } else {
                    server.broadcast(packet.getId(), packet.getPayload());
                }
            } catch (RuntimeException e) {
                System.out.println("Unable to send '" + line + "': " + e.getMessage());
            }
        }
    }

    /**
     * Starts listening on the port.
     */
    public void start(int port) throws Exception {
        final SslContext sslContext;
        try (InputStream certificate = resource("ssl/certificate.pem"); InputStream key = resource("ssl/key.pem")) {
            sslContext = SslContextBuilder.forServer(certificate, key).build();
        }
        group = new NioEventLoopGroup(2);
        channel = new ServerBootstrap().group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel socketChannel) {
                        socketChannel.pipeline().addLast(sslContext.newHandler(socketChannel.alloc()),
                                new HandshakeHandler(StandInServer.this));
                    }
                })
                .bind(port).sync().channel();
    }

    /**
     * Stops listening and drops every connection.
     */
    public void stop() {
        channel.close().syncUninterruptibly();
        group.shutdownGracefully().syncUninterruptibly();
    }

    /**
     * Sends the packet to every logged-in player.
     */
    public void broadcast(int id, ByteBuf payload) {
        sessions.values().forEach(session -> session.send(id, payload.retainedDuplicate()));
        payload.release();
    }

    /**
     * Reads a console line: the packet id, then its fields, each a type and a value, where the
     * types are b (byte), s (short), i (int), l (long), f (float) and t (text).
     */
    static Packet parse(String line) {
        final String[] words = line.trim().split("\\s+");
        final int id = Integer.parseInt(words[0]);
        final PacketLengthDefinitionSet definition = PacketLengthDefinitionSet.DEFINITION_TO_ID.get(id);
        if (definition == null) {
            throw new IllegalArgumentException("the client has no packet " + id);
        }
        final ByteBuf payload = Unpooled.buffer();
        for (int i = 1; i < words.length; i++) {
            final String value = words[i].substring(2);
            switch (words[i].substring(0, 2)) {
                case "b:": payload.writeByte(Integer.parseInt(value)); break;
                case "s:": payload.writeShort(Integer.parseInt(value)); break;
                case "i:": payload.writeInt(Integer.parseInt(value)); break;
                case "l:": payload.writeLong(Long.parseLong(value)); break;
                case "f:": payload.writeFloat(Float.parseFloat(value)); break;
                case "t:": ByteBufUtils.writeUTF8String(payload, value.replace('_', ' ')); break;
                default: throw new IllegalArgumentException("unknown field " + words[i]);
            }
        }
        return new Packet(id, definition.getDefinition().getLengthType(), payload);
    }

    private static InputStream resource(String name) {
        final InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("Missing resource " + name);
        }
        return in;
    }

    Map<String, String[]> getAccounts() {
        return accounts;
    }

    Map<String, int[]> getRecords() {
        return records;
    }

    Map<String, PlayerSession> getSessions() {
        return sessions;
    }

    Version getVersion() {
        return version;
    }
}
