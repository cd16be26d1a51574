/*
 * Runs the game client as a libGDX ApplicationAdapter. create() reads game.properties, starts
 * building the SSL context in the background and queues asset loading, then builds the shared
 * skin, batch, cameras and font stage, starts the engine, shows the account screen and tries an
 * automatic login from saved preferences. render() drives each frame: it drains incoming packets
 * and runs the engine at most every 250 ms, advances asset loading, then draws the active stage
 * (account screen, level or world) with the font stage on top. Stage changes go through
 * switchStages, which tears down the outgoing stage before setting up the incoming one. connect
 * and create each open a TLS Netty connection on one network thread, send a handshake record and
 * block that thread until the channel closes, so the channel field is shared between the render
 * and network threads.
 */
package com.welmevex;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welmevex.admob.AdmobListener;
import com.welmevex.admob.AdmobManager;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.MandatoryDefinition;
import com.welmevex.definition.MandatoryDefinitionLoader;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinitionSet;
import com.welmevex.definition.impl.map.LevelMapDefinitions;
import com.welmevex.definition.impl.objects.ObjectDefinitions;
import com.welmevex.engine.GameEngine;
import com.welmevex.engine.GameEngineCycleTask;
import com.welmevex.entity.pathfinding.Indexer;
import com.welmevex.interfaces.GameInterfaceCollection;
import com.welmevex.level.FontStage;
import com.welmevex.level.Level;
import com.welmevex.level.LevelMap;
import com.welmevex.libgdx.AllInputMultiplexer;
import com.welmevex.libgdx.ImprovedSkin;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.ClientInitializer;
import com.welmevex.networking.NetworkStatistics;
import com.welmevex.networking.packet.PacketManager;
import com.welmevex.networking.packet.PacketQueue;
import com.welmevex.networking.packet.PacketSender;
import com.welmevex.platform.GoogleInAppLauncher;
import com.welmevex.platform.PaymentLauncher;
import com.welmevex.profile.Profile;
import com.welmevex.stages.user_info.AccountManagementGroup;
import com.welmevex.stages.world.WorldStage;
import com.welmevex.store.GoogleInAppClient;
import com.welmevex.tools.GameBenchmark;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.DefaultMaxBytesRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.internal.logging.InternalLoggerFactory;
import io.netty.util.internal.logging.JdkLoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.ConnectException;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * The libGDX application: loads assets, switches between stages, renders them and
 * handles the connection to the game server.
 */
public class TowerDefenseApplication extends ApplicationAdapter {

    /**
     * These sizes all share a 16:10 aspect: 1024 / 640, 2048 / 1280 and 32 / 20 are each 1.6. Also
     * 32 × 64 = 2048 and 20 × 64 = 1280, so a world unit spans 64 font-stage units.
     */
    public static final int DEFAULT_HEIGHT = 640;
    public static final int DEFAULT_WIDTH = 1024;
    public static final int DEFAULT_WORLD_HEIGHT = 20;
    public static final int DEFAULT_WORLD_WIDTH = 32;
    public static final float FONT_STAGE_HEIGHT = 1280f;
    public static final float FONT_STAGE_UNIT = 64f;
    public static final float FONT_STAGE_WIDTH = 2048f;
    /**
     * Selects the skin folder; with 6 the atlas path in create() formats to
     * skins/version_6/uiskin.atlas.
     */
    public static final int SKIN_VERSION = 6;
    public static final int TILE_SIZE = 64;

    /**
     * Holds the instance passed to setSingleton; the constructor does not set it, so it stays null
     * until some caller registers one.
     */
    private static TowerDefenseApplication singleton;

    public static TowerDefenseApplication getSingleton() {
        return singleton;
    }

    public static void setSingleton(TowerDefenseApplication singleton) {
        TowerDefenseApplication.singleton = singleton;
    }

    /**
     * The channel to the game server; null or closed while not connected.
     */
    private Channel channel;

    /**
     * Built with this instance in the constructor; pause and resume use it only while both a
     * channel and a level exist.
     */
    private final PacketSender packetSender;
    /**
     * Completed in the background after create() starts it. connect and create refuse to start
     * until it is done, so the get() in connect() returns without waiting; if building the context
     * failed, get() throws and the caller's catch shows the message.
     */
    private Future<SslContext> sslContextFuture;
    /**
     * One thread runs every login and account-creation task. Each task blocks until its channel
     * closes, so a task submitted while a connection is open waits behind it.
     */
    private final ScheduledExecutorService networkThread;
    private final GameInterfaceCollection gameInterfaceCollection;
    private final PacketManager packetManager;

    private Profile profile;
    private DefinitionManager manager;

    /**
     * Camera and viewport used for the level and world stages.
     */
    private OrthographicCamera camera;
    /**
     * Replaced with a fresh instance by startLevel and updateCameraForLevel; resize always updates
     * whichever viewport the field holds at that moment.
     */
    private Viewport viewport;

    private final GameEngine engine;

    private WorldStage worldStage;
    /**
     * The level being played; set by startLevel and nulled by onStageSwitch when leaving LEVEL.
     */
    private Level level;
    private final GoogleInAppClient googleInAppClient;

    /**
     * Each time we start a level, chat menu, or WorldStage (which are three different stages) we will use the font stage
     * which is kept like we will any other stage; however, this is because we need the camera to be static. Meaning it
     * cannot zoom in, or like the Level camera it won't move. We want it to be fixed so we can render the fonts
     * to the screen.
     */
    private OrthographicCamera fontCamera;
    private AccountManagementGroup accountManagementGroup;
    private FontStage fontStage;

    /**
     * Set once, by afterAssetsFinished; connect and create refuse to run until it is true.
     */
    private boolean finishedLoadingAssets;
    /**
     * Makes onFirstResize run on the first resize only.
     */
    private boolean resizedOnce;
    private final GoogleInAppLauncher googleInAppLauncher;
    private final PaymentLauncher paymentLauncher;
    private Host host;

    private Version version;
    /**
     * Shared batch, created once to avoid allocating a new one for each stage.
     */
    private Batch batch;
    private String username;
    private final AdmobManager admobManager;
    private final AdmobListener admobListener;
    /**
     * The stage currently shown; starts as USER_INFO and changes only through switchStages.
     */
    private StageType stageType;
    /**
     * Kept from create(...) so onSuccessfulCreate can log in with the account just made.
     */
    private String createUsername;
    private String createPassword;
    /**
     * Backed by a thread-safe ConcurrentLinkedQueue; render() drains it through process() on the
     * render thread.
     */
    private final PacketQueue incomingPacketQueue;
    private NetworkStatistics networkStatistics;
    private Skin skin;
    /**
     * Tracks the mandatory definitions queued in create(); render() polls it to drive the loading
     * bar and to call afterAssetsFinished once.
     */
    private MandatoryDefinitionLoader mandatoryDefinitionLoader;

    public TowerDefenseApplication(final GoogleInAppLauncher googleInAppLauncher,
                                   final PaymentLauncher paymentLauncher,
                                   final AdmobListener admobListener) {
        // The default server; connect() reads it each time it builds a connection, so setHost
        // takes effect on the next attempt.
        this.host = Host.LINODE;
        this.networkThread = Executors.newSingleThreadScheduledExecutor();
        this.packetSender = new PacketSender(this);
        this.stageType = StageType.USER_INFO;
        this.gameInterfaceCollection = new GameInterfaceCollection();
        this.packetManager = new PacketManager();
        this.engine = new GameEngine();
        this.googleInAppLauncher = googleInAppLauncher;
        this.paymentLauncher = paymentLauncher;
        this.googleInAppClient = new GoogleInAppClient();
        this.incomingPacketQueue = new PacketQueue(20000, new ConcurrentLinkedQueue<>(), packetManager);
        this.admobManager = new AdmobManager();
        this.admobListener = admobListener;
        this.networkStatistics = new NetworkStatistics();
    }

    /**
     * Called once when the application is created.
     */
    @Override
    public void create() {
        /*
            Netty needs a default logging factory; use the JDK one.
         */
        InternalLoggerFactory.setDefaultFactory(JdkLoggerFactory.INSTANCE);

        // Must run before anything reads profile or version; the handshake records in connect and
        // create send the version.
        loadProperties();

        /*
            Before loading of assets occurs we perform benchmarks on their definition to ensure
            that there are no unregistered cases (which could later cause crashes).
         */
        new GameBenchmark("object-def", ObjectDefinitions::reference, 100L, TimeUnit.MILLISECONDS)
                .execute();
        new GameBenchmark("level-map-def", LevelMapDefinitions::reference, 100L, TimeUnit.MILLISECONDS)
                .execute();

        // Runs createSslContext on a background pool so the render thread does not wait for it;
        // connect and create check isDone before using it.
        this.sslContextFuture = CompletableFuture.supplyAsync(this::createSslContext);

        this.manager = new DefinitionManager();
        // Queues every MandatoryDefinition value for loading through the definition manager's
        // assets; render() polls the loader for completion.
        this.mandatoryDefinitionLoader = new MandatoryDefinitionLoader(Arrays.asList(MandatoryDefinition.values()),
                manager.getAssets());
        this.mandatoryDefinitionLoader.load();

        // With SKIN_VERSION 6 the paths resolve to skins/version_6/uiskin.atlas and
        // skins/version_6/uiskin.json.
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(String.format("skins/version_%s/uiskin.atlas", SKIN_VERSION)));
        this.skin = new ImprovedSkin(Gdx.files.internal(String.format("skins/version_%s/uiskin.json", SKIN_VERSION)), atlas);
        this.batch = new SpriteBatch();

        this.fontCamera = new OrthographicCamera();
        this.camera = new OrthographicCamera();
        // Both viewports start at 2048 × 1280, but each has its own camera, so moving or replacing
        // camera leaves the font stage fixed.
        this.viewport = new StretchViewport(FONT_STAGE_WIDTH, FONT_STAGE_HEIGHT, camera);
        this.fontStage = new FontStage(new StretchViewport(FONT_STAGE_WIDTH, FONT_STAGE_HEIGHT, fontCamera));
        this.accountManagementGroup = new AccountManagementGroup(this);

        engine.start();
        // Called while stageType already holds USER_INFO, so the teardown half removes the account
        // group and the setup half adds it to the font stage, centres it and routes input to the
        // font stage.
        onStageSwitch(stageType);

        camera.setToOrtho(false, viewport.getWorldWidth() * FONT_STAGE_UNIT, viewport.getWorldHeight() * FONT_STAGE_UNIT);
        fontCamera.setToOrtho(false, viewport.getWorldWidth() * FONT_STAGE_UNIT, viewport.getWorldHeight() * FONT_STAGE_UNIT);

        // Runs after the account group exists and is shown, since any stored credentials are
        // handed to it.
        onInitialization();

        Gdx.app.log("test", "Finished loading Application.");
    }

    /**
     * Merges game.properties into the JVM-wide System properties, so its keys stay visible to any
     * code calling System.getProperty. A missing or non-numeric version key makes Integer.parseInt
     * throw NumberFormatException, which stops create().
     */
    private void loadProperties() {
        FileHandle propertiesHandle = Gdx.files.internal("game.properties");
        Properties gameProperties = System.getProperties();
        try (Reader reader = propertiesHandle.reader()) {
            gameProperties.load(reader);
        } catch (IOException e) {
            throw new RuntimeException("Unable to load game properties.");
        }

        this.profile = Profile.valueOf(gameProperties.getProperty("game.profile"));
        this.version = new Version(Integer.parseInt(gameProperties.getProperty("game.major_version")),
                Integer.parseInt(gameProperties.getProperty("game.minor_version")),
                Integer.parseInt(gameProperties.getProperty("game.patch_version")));
    }

    /**
     * Runs once, from the first resize; its body is empty.
     */
    private void onFirstResize() {
    }

    /**
     * Upon creation of the application we will bring the user to log in. If there are
     * preferred credentials then we will log the user in; therefore, allowing the user
     * to begin playing with optimal speed.
     */
    private void onInitialization() {
        // Reads the same preference file that connect() writes once it passes its guards; a login
        // starts only when both keys are present.
        final Preferences preferences = Gdx.app.getPreferences("vd-preferences");
        final String preferredUsername = preferences.getString("preferredUsername", null);
        final String preferredPassword = preferences.getString("preferredPassword", null);

        if (preferredUsername != null && preferredPassword != null) {
            accountManagementGroup.toLogin(preferredUsername, preferredPassword);
        }
    }

    /**
     * Called from render() once mandatoryDefinitionLoader reports finished; the guard turns a
     * second call into an IllegalStateException. It fades the loading bar out over four seconds
     * and then detaches it, creates the world stage with its own SpriteBatch but the shared
     * camera, registers the chat box interface, and builds a level behind the account screen at
     * opacity 0.
     */
    private void afterAssetsFinished() {
        if (this.finishedLoadingAssets) {
            throw new IllegalStateException("Already finished loading assets.");
        }

        accountManagementGroup.getAssetLoadingBar().addAction(Actions.sequence(Actions.fadeOut(4f), Actions.removeActor()));
        this.finishedLoadingAssets = true;
        this.worldStage = new WorldStage(this, new StretchViewport(FONT_STAGE_WIDTH, FONT_STAGE_HEIGHT, camera), new SpriteBatch(), camera);
        this.gameInterfaceCollection.add(GameInterfaceDefinitionSet.CHATBOX_INTERFACE.getDefinition().id(),
                GameInterfaceDefinitionSet.CHATBOX_INTERFACE.getDefinition().getGameInterface().get());

        getAccountManagementGroup().createLevel(viewport, batch);
        getAccountManagementGroup().getLevel().opacity(0f);
    }

    /**
     * Builds a client-side TLS context that trusts the certificate bundled at ssl/certificate.pem;
     * the stream is closed once the builder has read it. A read failure becomes an
     * IllegalStateException, which surfaces wrapped from sslContextFuture.get() in connect().
     */
    private SslContext createSslContext() {
        try (InputStream certificatePemInputStream = Gdx.files.internal("ssl/certificate.pem").read()) {
            return SslContextBuilder.forClient()
                    .trustManager(certificatePemInputStream)
                    .build();
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read certificate.", e);
        }
    }

    /**
     * Login entry point, called on the render thread; the work after the guards runs on
     * networkThread. It refuses while a channel is open or while the SSL context or assets are not
     * ready, showing a message instead of queuing the request. Any failure in the task is reported
     * through accountManagementGroup.setOutput.
     */
    public void connect(final String username, final String password) {
        if (channel != null && channel.isOpen()) {
            accountManagementGroup.setOutput("Connecting...please wait", 10f, false);
            return;
        }

        if (sslContextFuture == null || !sslContextFuture.isDone() || !finishedLoadingAssets) {
            accountManagementGroup.setOutput("Loading assets...please wait", 3f, true);
            return;
        }

        // Recorded before the attempt, so getUsernameOrNull returns it even if the connection
        // later fails.
        this.username = username;

        // Saved before the connection is tried, so onInitialization passes these credentials on
        // the next start even if this attempt fails.
        final Preferences preferences = Gdx.app.getPreferences("vd-preferences");
        preferences.putString("preferredUsername", username);
        preferences.putString("preferredPassword", password);
        preferences.flush();

        accountManagementGroup.setOutput("Connecting...", 15f, false);

        networkThread.submit(() -> {
            try {
                final ChannelFuture channelFuture = connect();

                // The message is shown here and the ConnectException falls into the catch below,
                // ending the task.
                if (!channelFuture.isSuccess()) {
                    accountManagementGroup.setOutput("Game offline, try again later", 5f, true);
                    throw new ConnectException();
                }

                // The handler drops the field once the server has answered; this thread keeps its own.
                final Channel channel = this.channel = channelFuture.channel();

                // awaitUninterruptibly waits for the TLS handshake, then sync() rethrows its cause
                // if it failed, so no credentials are written over a failed handshake.
                channel.pipeline().get(SslHandler.class)
                        .handshakeFuture()
                        .awaitUninterruptibly()
                        .sync();

                // Login record: type byte 1 (account creation uses 0), the major, minor and patch
                // version as 16-bit values, then the platform type name, username and password as
                // strings written by ByteBufUtils. A zero-capacity buffer is enough because
                // ByteBuf grows as it is written.
                ByteBuf buf = channel.alloc().buffer(0);
                buf.writeByte(1);
                buf.writeShort(version.getMajor());
                buf.writeShort(version.getMinor());
                buf.writeShort(version.getPatch());
                ByteBufUtils.writeUTF8String(buf, Gdx.app.getType().name());
                ByteBufUtils.writeUTF8String(buf, username);
                ByteBufUtils.writeUTF8String(buf, password);
                channel.writeAndFlush(buf).sync();

                // Holds the network thread here until the connection closes, so this task, and any
                // queued behind it on networkThread, stay pending for the whole session.
                channel.closeFuture().sync();
            } catch (ConnectException e) {
                accountManagementGroup.setOutput("Game offline, try again later", 5f, true);
            } catch (Exception e) {
                accountManagementGroup.setOutput(e.getMessage(), 8f, true);
                e.printStackTrace();
            }
        });
    }

    /**
     * Opens a new TLS connection to host with its own two-thread event loop group;
     * ClientInitializer receives this application and the SSL context to set up the pipeline.
     * future.sync() waits for the connect and rethrows its cause on failure, so a refused or
     * timed-out connect reaches the caller's catch blocks as an exception.
     */
    private ChannelFuture connect() throws Exception {
            final SslContext sslContext = sslContextFuture.get();
            final NioEventLoopGroup group = new NioEventLoopGroup(2);

            // Silences Netty's JDK logger, which create() selected as the default factory.
            Logger.getLogger("io.netty").setLevel(java.util.logging.Level.OFF);

            // Connecting gives up after 30000 ms; reads take at most 1 << 20 = 1,048,576 bytes per
            // read loop and per single read, the socket receive buffer asks for the same size, and
            // TCP_NODELAY sends small writes without Nagle batching.
            final Bootstrap bootstrap = new Bootstrap()
                    .handler(new ClientInitializer(this, sslContext))
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 30000)
                    .option(ChannelOption.RCVBUF_ALLOCATOR, new DefaultMaxBytesRecvByteBufAllocator(1 << 20, 1 << 20))
                    .option(ChannelOption.SO_RCVBUF, 1 << 20)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .group(group);
            final ChannelFuture future = bootstrap.connect(host.getInternetProtocol(), host.getPort());
            // The group's threads end with the connection, or with the failed attempt.
            future.channel().closeFuture().addListener(closed -> group.shutdownGracefully());
            return future.sync();
    }

    /**
     * Reuses the credentials stored by create(...); both are null if create(...) never passed its
     * guards.
     */
    public void onSuccessfulCreate() {
        connect(createUsername, createPassword);
    }

    /**
     * Account-creation counterpart of connect(String, String): same guards and connection steps,
     * but it keeps the credentials in createUsername and createPassword instead of writing them to
     * preferences. onSuccessfulCreate later logs in with them.
     */
    public void create(final String username, final String password, final String secretKey, final String secretValue) {
        if (channel != null && channel.isOpen()) {
            accountManagementGroup.setOutput("Creating account...please wait", 10f, false);
            return;
        }

        if (sslContextFuture == null || !sslContextFuture.isDone() || !finishedLoadingAssets) {
            accountManagementGroup.setOutput("Loading assets...please wait", 5f, true);
            return;
        }

        this.createUsername = username;
        this.createPassword = password;

        accountManagementGroup.setOutput("Connecting...", 15f, false);

        networkThread.submit(() -> {

            try {
                final ChannelFuture channelFuture = connect();

                if (!channelFuture.isSuccess()) {
                    accountManagementGroup.setOutput("Unable to create account, try again later", 6f, true);
                    throw new ConnectException();
                }

                accountManagementGroup.setOutput("Creating account...please wait", 10f, false);


                // The handler drops the field once the server has answered; this thread keeps its own.
                final Channel channel = this.channel = channelFuture.channel();

                channel.pipeline().get(SslHandler.class)
                        .handshakeFuture()
                        .awaitUninterruptibly()
                        .sync();

                // Same layout as the login record in connect(String, String) except for the
                // leading 0 and the secretKey and secretValue strings after the password.
                ByteBuf buf = channel.alloc().buffer(0);
                buf.writeByte(0);
                buf.writeShort(version.getMajor());
                buf.writeShort(version.getMinor());
                buf.writeShort(version.getPatch());
                ByteBufUtils.writeUTF8String(buf, Gdx.app.getType().name());
                ByteBufUtils.writeUTF8String(buf, username);
                ByteBufUtils.writeUTF8String(buf, password);
                ByteBufUtils.writeUTF8String(buf, secretKey);
                ByteBufUtils.writeUTF8String(buf, secretValue);

                channel.writeAndFlush(buf).sync();
                channel.closeFuture().sync();
            } catch (ConnectException e) {
                accountManagementGroup.setOutput("Game offline, try again later", 5f, true);
            } catch (Exception e) {
                accountManagementGroup.setOutput(e.getMessage(), 8f, true);
                e.printStackTrace();
            }
        });
    }

    /**
     * Closes and forgets the channel without touching stages or the engine; logout does the fuller
     * teardown.
     */
    public void destroyConnection() {
        if (channel == null) {
            return;
        }

        channel.close();
        channel = null;
    }

    /**
     * Does nothing when no channel exists. Otherwise it clears the game interfaces and returns to
     * the account screen before closing the channel, resumes a paused engine so render() draws
     * again, and builds a fresh level at opacity 0 behind the account screen, rendered through the
     * fixed font camera.
     */
    public void logout() {
        if (channel == null) {
            return;
        }

        accountManagementGroup.setOutput("Thank you for playing!", 3f, true);
        gameInterfaceCollection.clear();
        switchStages(StageType.USER_INFO);
        channel.close();
        channel = null;

        if (engine.isPaused()) {
            engine.resume();
        }

        getAccountManagementGroup().createLevel(viewport, batch);
        getAccountManagementGroup().getLevel().opacity(0f);
        getAccountManagementGroup().getLevel().getRenderer().setView(fontCamera);
    }

    /**
     * No-op when already on the target, so stage setup never runs twice in a row. onStageSwitch
     * runs before the field changes because it reads the old value to tear down the outgoing
     * stage.
     */
    public void switchStages(final StageType stageType) {
        if (this.stageType == stageType) {
            return;
        }

        onStageSwitch(stageType);

        this.stageType = stageType;
    }

    /**
     * The first switch reads this.stageType, the stage being left; the second sets up the target.
     * A LEVEL target gets no setup here; startLevel builds the level and its input processor.
     */
    private void onStageSwitch(final StageType stageType) {
        switch (this.stageType) {
            case LEVEL:
                if (level != null) {
                    level.clear();
                    fontStage.clear();
                    level.removeAllActors();
                    level = null;
                }
                break;
            case WORLD:
                fontStage.clear();
                worldStage.clear();
                break;
            case USER_INFO:
                accountManagementGroup.remove();
                break;
        }

        switch (stageType) {
            case USER_INFO:
                fontStage.addActor(accountManagementGroup);
                accountManagementGroup.setPosition(FONT_STAGE_WIDTH / 2f - (accountManagementGroup.getWidth() / 2f),
                        FONT_STAGE_HEIGHT / 2f - (accountManagementGroup.getHeight() / 2f));
                // Only the font stage receives input on the account screen.
                Gdx.input.setInputProcessor(new AllInputMultiplexer(fontStage));
                break;
            case WORLD:
                // Clears the shared Indexer, then stops the account group's background level and
                // strips its actors, NPCs and player actors before the world stage starts.
                Indexer.getSingleton().clear();

                final Level level = accountManagementGroup.getLevel();

                if (level != null) {
                    level.stopTask();
                    level.removeAllActors();
                    level.getNpcs().forEach(Actor::remove);
                    level.getPlayers().forEach((client) -> {
                        if (client.getPlayer() != null) {
                            client.getPlayer().remove();
                        }
                    });
                }

                if (worldStage != null) {
                    worldStage.start();
                    worldStage.onLoad();
                }

                // Registers the font stage, the world stage and a gesture detector whose adapter
                // handles nothing.
                Gdx.input.setInputProcessor(new AllInputMultiplexer(fontStage, worldStage, new GestureDetector(new GestureDetector.GestureAdapter())));
                break;
        }
    }

    /**
     * Replaces camera and viewport with a 32 × 20 world-unit StretchViewport, sets the camera to
     * 2048 × 1280 for the renderer's view, then resize(width, height) reapplies the last screen
     * size to the new viewport. The standard InputMultiplexer offers each event to fontStage first
     * and to the level only if the font stage did not handle it.
     */
    public void startLevel(final LevelMap levelMap) {
        camera = new OrthographicCamera();
        viewport = new StretchViewport(DEFAULT_WORLD_WIDTH, DEFAULT_WORLD_HEIGHT, camera);
        level = new Level(this, levelMap, viewport, batch);
        camera.setToOrtho(false, FONT_STAGE_WIDTH, FONT_STAGE_HEIGHT);
        level.getRenderer().setView(camera);
        level.start();
        level.populatePlayerLocationActors();
        resize(width, height);
        Gdx.input.setInputProcessor(new InputMultiplexer(fontStage, level));
    }

    /**
     * Called every frame from render() while the account screen shows a level: each call builds a
     * new camera and 32 × 20 viewport, hands the viewport to the level and reapplies the last
     * screen size through resize.
     */
    public void updateCameraForLevel(final Level level) {
        camera = new OrthographicCamera();
        viewport = new StretchViewport(DEFAULT_WORLD_WIDTH, DEFAULT_WORLD_HEIGHT, camera);
        camera.setToOrtho(false, DEFAULT_WORLD_WIDTH, DEFAULT_WORLD_HEIGHT);

        level.setViewport(viewport);
        resize(width, height);
    }


    /**
     * This method is used to handle updating the current viewport and screen size.
     * @param width The width of the peer
     * @param height The height of the peer.
     * @see #render()
     * @see #create()
     */
    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        // Stored for startLevel and updateCameraForLevel, which call resize(width, height) to
        // apply it to newly built viewports; both are 0 until the first resize.
        this.width = width;
        this.height = height;

        //Update all of the viewport to be sure that they update with the screen size.
        viewport.update(width, height, true);
        fontStage.getViewport().update(width, height, true);

        if (worldStage != null) {
            // The world stage only gets its screen size set here, not a full update, so its camera
            // is not re-centred.
            worldStage.getViewport().setScreenSize(width, height);
        }

        if (!resizedOnce) {
            onFirstResize();
            resizedOnce = true;
        }
    }

    /**
     * Time in milliseconds of the last packet drain and engine run; 0 means none yet, so the first
     * frame always runs them.
     */
    private long lastLogicUpdate;
    private int width, height;

    /**
     * The method used to process the rendering of all of the game objects (including tiling) along with polling incoming
     * data from the server.
     */
    @Override
    public void render() {
        final long now = System.currentTimeMillis();

        //Resource loading logic should run on the same thread as the render thread.
        if (manager.isLoadingAny()) {
            manager.finishLoading();
        }

        // Logic runs at most four times a second: with lastLogicUpdate at 1000, a frame at 1200
        // skips it and a frame at 1250 runs it and stores 1250. Packets are drained before
        // engine.run(), so the engine sees what arrived since its last tick.
        if (lastLogicUpdate == 0 || now - lastLogicUpdate >= 250) {
            lastLogicUpdate = now;
            incomingPacketQueue.process();
            engine.run();
        }

        // While paused the frame ends here without clearing or drawing, and continuous rendering
        // is switched off; the check further down turns it back on at the first frame drawn after
        // the engine resumes.
        if (engine.isPaused()) {
            Gdx.graphics.setContinuousRendering(false);
            return;
        }

        Gdx.gl.glClearColor(0f, 0f, 0f, 128f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        final float delta = engine.isPaused() ? 0 : Gdx.graphics.getDeltaTime();

        if (!Gdx.graphics.isContinuousRendering())
            Gdx.graphics.setContinuousRendering(true);

        //Check to see if we finished loading the assets.
        if (!finishedLoadingAssets) {
            // Once the loader finishes, afterAssetsFinished runs and the bar is pinned at 100;
            // until then each frame calls manager.update(25) and shows the loader's percentage.
            if (mandatoryDefinitionLoader.isFinished()) {
                afterAssetsFinished();
                accountManagementGroup.getAssetLoadingBar().update(100);
            } else {
                manager.update(25);
                accountManagementGroup.getAssetLoadingBar().update(mandatoryDefinitionLoader.percentageFinished());
            }
        }

        //Check the stage type to see what needs to be processed.
        if (stageType == StageType.USER_INFO) {
            // The background level is drawn first and the font stage after it, so the account
            // screen sits on top; the level and world branches keep the same order.
            if (accountManagementGroup.getLevel() != null) {
                updateCameraForLevel(accountManagementGroup.getLevel());
                accountManagementGroup.getLevel().act(delta);
                accountManagementGroup.getLevel().draw();
            }

            if (fontStage != null) {
                fontStage.act(delta);
                fontStage.draw();
            }
        } else if (stageType == StageType.LEVEL) {
            if (level != null) {
                level.act(delta);
                level.draw();
            }

            if (fontStage != null) {
                fontStage.act(delta);
                fontStage.draw();
            }
        } else if (stageType == StageType.WORLD) {
            worldStage.act(delta);
            worldStage.draw();

            if (fontStage != null) {
                fontStage.act(delta);
                fontStage.draw();
            }
        }

        // camera is whichever instance startLevel or updateCameraForLevel last installed.
        camera.update();
        fontCamera.update();
    }

    @Override
    public void pause() {
        super.pause();

        // Tells the server the level state changed only while connected and inside a level; resume
        // sends the same packet under the same conditions.
        if (channel != null && level != null) {
            packetSender.sendChangeLevelState();
        }
    }

    @Override
    public void resume() {
        super.resume();

        if (level != null && channel != null) {
            packetSender.sendChangeLevelState();
        }
    }

    @Override
    public void dispose() {
        // Releases the shared batch, stages, asset manager and levels, stops the engine, then
        // stops networkThread with shutdownNow, which interrupts any task blocked waiting on its
        // channel, and closes any open channel.
        batch.dispose();
        fontStage.dispose();
        manager.dispose();

        if (accountManagementGroup.getLevel() != null) {
            accountManagementGroup.getLevel().dispose();
        }

        if (worldStage != null) {
            worldStage.dispose();
        }

        engine.stop();

        if (level != null) {
            level.dispose();
        }

        manager.dispose();

        networkThread.shutdownNow();
        sslContextFuture = null;

        if (channel != null) {
            channel.close();
            channel = null;
        }
    }

    /**
     * Wraps the runnable in an engine task whose callback calls stop() on that task before run(),
     * so the task is stopped even if the runnable throws.
     */
    public void submitOnGameEngine(Runnable runnable) {
        this.engine.submit(new GameEngineCycleTask.Builder((id, task) -> {
            task.stop();
            runnable.run();
        }).build());
    }

    public boolean isFinishedLoadingAssets() {
        return finishedLoadingAssets;
    }

    /**
     * Null until the first connect passes its guards.
     */
    public String getUsernameOrNull() {
        return username;
    }

    public DefinitionManager getDefinitionManager() {
        return manager;
    }

    public WorldStage getWorldStage() {
        return worldStage;
    }

    /**
     * May be null, or closed while still set; callers check before writing.
     */
    public Channel getChannel() {
        return channel;
    }

    public PacketSender getPacketSender() {
        return packetSender;
    }

    public StageType getStageType() {
        return stageType;
    }

    public AccountManagementGroup getAccountManagementGroup() {
        return accountManagementGroup;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public GameEngine getEngine() {
        return engine;
    }

    public final FontStage getFontStage() {
        return fontStage;
    }

    public final Skin getSkin() {
        return skin;
    }

    public Level getLevel() {
        return level;
    }

    public PacketManager getPacketManager() {
        return packetManager;
    }

    public PaymentLauncher getPaymentLauncher() {
        return paymentLauncher;
    }

    public GameInterfaceCollection getGameInterfaces() {
        return gameInterfaceCollection;
    }

    public NetworkStatistics getNetworkStatistics() {
        return networkStatistics;
    }

    /**
     * Read only when connect() builds the next connection, so an open channel keeps its old host.
     */
    public void setHost(Host host) {
        this.host = host;
    }

    public Host getHost() {
        return host;
    }

    public Version getVersion() {
        return version;
    }

    public GoogleInAppClient getGoogleInAppClient() {
        return googleInAppClient;
    }

    public GoogleInAppLauncher getGoogleInAppLauncher() {
        return googleInAppLauncher;
    }

    public PacketQueue getIncomingPacketQueue() {
        return incomingPacketQueue;
    }

    public AdmobManager getAdmobManager() {
        return admobManager;
    }

    public AdmobListener getAdmobListener() {
        return admobListener;
    }
}
