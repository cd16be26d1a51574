package com.welmevex.server;

import com.google.gson.Gson;
import com.welmevex.StageType;
import com.welmevex.definition.impl.packet.PacketLengthDefinitionSet;
import com.welmevex.entity.Location;
import com.welmevex.stages.world.level_selector.LevelIdentification;
import com.welmevex.stages.world.level_selector.LevelRecordPlacement;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in server: one logged-in player. It answers each packet the client sends with
 * the packets the client expects.
 */
class PlayerSession extends SimpleChannelInboundHandler<Packet> {

    private static final int LEVEL_SELECTION_INTERFACE = 3;
    private static final int LEVEL_COMPLETION_INTERFACE = 6;
    private static final int WORLD_USER_INTERFACE = 5;
    private static final int CHATBOX_INTERFACE = 9;
    private static final int CHATBOX_HIDDEN_INTERFACE = 11;

    /**
     * The world's npcs: entity id, x, y, width, height, in tiles.
     */
    private static final float[][] WORLD_NPCS = {{1, 5, 8, 2, 2}, {2, 9, 7, 2, 2}, {4, 24, 6, 2, 2}, {25, 25, 12, 3, 3}};

    /**
     * The world's objects: entity id, object id, x, y, width, height, in tiles.
     */
    private static final float[][] WORLD_OBJECTS = {{1001, 1, 13, 8, 4, 4}, {1002, 2, 8, 12, 2, 2}, {1003, 3, 19, 12, 2, 2},
            {1004, 4, 4, 9, 2, 2}, {1005, 5, 21, 7, 2, 2}, {1006, 6, 17, 7, 1, 2}};

    private final StandInServer server;
    private final String username;
    private final Channel channel;
    private final Shops shops = new Shops(this);
    private final Screens screens = new Screens(this);

    /**
     * The level chosen on the level selection, and the round being played.
     */
    private Integer selectedLevel;
    private LevelRound round;

    PlayerSession(StandInServer server, String username, Channel channel) {
        this.server = server;
        this.username = username;
        this.channel = channel;
    }

    /**
     * Takes the player to the world, once the login answer has surely been read on its own.
     */
    void start() {
        channel.eventLoop().schedule(() -> changeStage(StageType.WORLD), 250, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, Packet packet) {
        final ByteBuf in = packet.getPayload();
        try {
            switch (packet.getId()) {
                case 2:
                    selectedLevel = in.readInt();
                    message("Level " + (selectedLevel + 1) + " is ready");
                    break;
                case 3:
                    startLevel();
                    break;
                case 4:
                    exitLevel();
                    break;
                case 5:
                    if (round != null) {
                        round.clickSlot(new Location(in.readFloat(), in.readFloat()));
                    }
                    break;
                case 6:
                    if (round != null) {
                        round.changeChoice(in.readByte() == 1);
                    }
                    break;
                case 7:
                    if (round != null) {
                        round.buy(in.readByte() == 0);
                    }
                    break;
                case 8:
                    if (round != null) {
                        round.togglePause();
                    }
                    break;
                case 12:
                    if (round == null) {
                        clickEntity(in.readShort());
                    }
                    break;
                case 15:
                    if (round != null) {
                        round.upgrade();
                    }
                    break;
                case 13:
                    stageLoaded(StageType.valueOf(in.readByte()));
                    break;
                case 14:
                    closeInterface(in.readInt());
                    break;
                case 16:
                    clickButton(in.readUnsignedByte(), in.readUnsignedByte());
                    break;
                case 17:
                    shops.clickShopItem(in.readInt());
                    break;
                case 18:
                    shops.clickMenuRow(in.readInt(), in.readUnsignedByte());
                    break;
                case 19:
                    chat(ByteBufUtils.readUTF8String(in));
                    break;
                case 20:
                    shops.purchaseUpdate(in);
                    break;
                case 21:
                    System.out.println("Billing answers " + in.readUnsignedByte() + " to consuming "
                            + ByteBufUtils.readUTF8String(in) + ".");
                    break;
                case 24:
                    System.out.println("The ad failed to load: " + in.readUnsignedByte() + ".");
                    setText(64, "No ad is available.");
                    break;
                default:
                    System.out.println(username + " sent packet " + packet.getId() + ", which needs no answer.");
            }
        } finally {
            in.release();
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext context) throws Exception {
        server.getSessions().remove(username, this);
        if (round != null) {
            round.stop();
        }
        super.channelInactive(context);
    }

    private void stageLoaded(StageType stage) {
        if (stage == StageType.WORLD) {
            showWorld();
        } else if (stage == StageType.LEVEL) {
            round.start();
        }
    }

    /**
     * The dragon shows its offer, the barracks the guardian shop, and the rest the levels.
     */
    private void clickEntity(int entity) {
        if (entity == 25) {
            shops.openDragon();
        } else if (entity == 1002) {
            shops.openGuardianShop();
        } else {
            showLevelSelection();
        }
    }

    /**
     * Shows the level selection, every level open and none played yet.
     */
    private void showLevelSelection() {
        showInterface(LEVEL_SELECTION_INTERFACE, true);
        final ByteBuf levels = Unpooled.buffer();
        for (LevelIdentification level : LevelIdentification.values()) {
            levels.writeByte(level.getId()).writeByte(LevelRecordPlacement.NONE.getId()).writeByte(1);
        }
        send(18, levels);
        setText(35, "Select a level");
        message("Choose a level");
    }

    private void message(String text) {
        final ByteBuf payload = Unpooled.buffer();
        ByteBufUtils.writeUTF8String(payload, text);
        send(3, payload);
    }

    /**
     * Shows the interface, filled as it is when the player opens it.
     */
    void open(int gameInterface) {
        if (gameInterface == Shops.STORE_INTERFACE) {
            shops.openStore();
        } else if (gameInterface == Shops.GUARDIAN_SHOP_INTERFACE) {
            shops.openGuardianShop();
        } else if (gameInterface == Shops.DRAGON_INTERFACE) {
            shops.openDragon();
        } else if (gameInterface == Shops.PURCHASE_HISTORY_INTERFACE) {
            shops.showPurchaseHistory(1);
        } else if (gameInterface == LEVEL_SELECTION_INTERFACE) {
            showLevelSelection();
        } else {
            screens.open(gameInterface);
        }
    }

    void startLevel(int level) {
        selectedLevel = level;
        startLevel();
    }

    /**
     * Starts the chosen level: the client loads its map, then its stage.
     */
    private void startLevel() {
        if (selectedLevel == null || round != null) {
            return;
        }
        showInterface(LEVEL_SELECTION_INTERFACE, false);
        round = new LevelRound(this, LevelIdentification.valueOf(selectedLevel).getLevelMap());
        send(2, Unpooled.buffer().writeByte(selectedLevel).writeZero(26));
        changeStage(StageType.LEVEL);
    }

    private void exitLevel() {
        if (round == null) {
            return;
        }
        round.stop();
        round = null;
        for (int gameInterface : new int[]{0, 1, 4, 6}) {
            showInterface(gameInterface, false);
        }
        send(7, Unpooled.buffer().writeByte(1));
        changeStage(StageType.WORLD);
    }

    private void showWorld() {
        for (int gameInterface : new int[]{WORLD_USER_INTERFACE, Screens.MENU_BUTTON_INTERFACE, CHATBOX_INTERFACE}) {
            showInterface(gameInterface, true);
        }
        screens.open(Screens.REWARD_BUTTON_INTERFACE);
        setText(3, "1");
        setText(8, "0");
        setText(9, "100");
        send(22, Unpooled.buffer().writeByte(0).writeByte(25));
        final ByteBuf adUnit = Unpooled.buffer().writeByte(1);
        ByteBufUtils.writeUTF8String(adUnit, "stand-in-ad-unit");
        send(37, adUnit);

        final ByteBuf entities = Unpooled.buffer();
        for (float[] npc : WORLD_NPCS) {
            new EntityRecord(UUID.randomUUID().toString()).create((int) npc[0], null, npc[1], npc[2], npc[3], npc[4], 100)
                    .write(entities);
        }
        entities.writeByte(0);
        for (float[] object : WORLD_OBJECTS) {
            new EntityRecord(UUID.randomUUID().toString()).create((int) object[0], (int) object[1], object[2], object[3],
                    object[4], object[5], 1000).write(entities);
        }
        send(15, entities.writeByte(0));
    }

    private void closeInterface(int gameInterface) {
        showInterface(gameInterface, false);
        if (gameInterface == CHATBOX_INTERFACE) {
            showInterface(CHATBOX_HIDDEN_INTERFACE, true);
        }
    }

    private void clickButton(int gameInterface, int button) {
        if (gameInterface == WORLD_USER_INTERFACE) {
            shops.openStore();
        } else if (gameInterface == Shops.DRAGON_INTERFACE && button >= 20 && button <= 23) {
            shops.clickDragonButton(button);
        } else if (gameInterface == Shops.PURCHASE_HISTORY_INTERFACE) {
            shops.clickHistoryPage(button);
        } else if (gameInterface == LEVEL_COMPLETION_INTERFACE && button == 50) {
            send(38, Unpooled.buffer());
        } else if (gameInterface == LEVEL_COMPLETION_INTERFACE && button == 51) {
            exitLevel();
        } else if (gameInterface == CHATBOX_HIDDEN_INTERFACE) {
            showInterface(CHATBOX_HIDDEN_INTERFACE, false);
            showInterface(CHATBOX_INTERFACE, true);
        } else {
            screens.clickButton(gameInterface, button);
        }
    }

    private void chat(String message) {
        final ByteBuf payload = Unpooled.buffer();
        ByteBufUtils.writeUTF8String(payload, username + ": " + message);
        server.broadcast(28, payload);
    }

    /**
     * Reads a definition from those the client ships.
     */
    static <T> T definition(String type, int id, Class<T> definitionClass) {
        final InputStream in = PlayerSession.class.getClassLoader().getResourceAsStream("definition/" + type + "/" + id + ".json");
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), definitionClass);
    }

    void changeStage(StageType stage) {
        send(20, Unpooled.buffer().writeByte(stage.getId()));
    }

    void showInterface(int gameInterface, boolean visible) {
        send(8, Unpooled.buffer().writeShort(gameInterface).writeByte(visible ? 1 : 0));
    }

    void setText(int label, String text) {
        final ByteBuf payload = Unpooled.buffer().writeShort(label);
        ByteBufUtils.writeUTF8String(payload, text);
        send(21, payload);
    }

    Channel getChannel() {
        return channel;
    }

    String getUsername() {
        return username;
    }

    StandInServer getServer() {
        return server;
    }

    Shops getShops() {
        return shops;
    }

    /**
     * The player's rounds played, goblins defeated and experience earned.
     */
    int[] getRecord() {
        return server.getRecords().get(username);
    }

    /**
     * Sends one packet in a flush of its own, framed as the client's length definitions say.
     */
    void send(int id, ByteBuf payload) {
        channel.writeAndFlush(new Packet(id, PacketLengthDefinitionSet.DEFINITION_TO_ID.get(id).getDefinition()
                .getLengthType(), payload));
    }
}
