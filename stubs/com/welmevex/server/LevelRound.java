package com.welmevex.server;

import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.entity.animation.EntityAnimationDefinition;
import com.welmevex.entity.AnimationType;
import com.welmevex.entity.Location;
import com.welmevex.level.LevelMap;
import com.welmevex.networking.ByteBufUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Part of the stand-in server: one round of a level, played plainly. A fixed wave of goblins walks
 * the map's path tile by tile; the guardians the player buys shoot the goblins in their range.
 */
class LevelRound {

    private static final int LEVEL_USER_INTERFACE = 4;
    private static final int CREATE_PLAYER_INTERFACE = 0;
    private static final int UPGRADE_PLAYER_INTERFACE = 1;
    private static final int LEVEL_COMPLETION_INTERFACE = 6;

    private static final int GOBLIN = 4;
    static final int WAVE = 8;

    /**
     * What each goblin defeated earns.
     */
    static final int EXPERIENCE = 10;
    static final int SILVER = 20;
    private static final long TICK_MILLIS = 500;

    /**
     * The guardians for sale: entity id, entity type id, damage, speed (shots every that many
     * ticks), critical percentage, silver price, VIP price.
     */
    private static final int[][] GUARDIANS = {{1, 0, 15, 1, 5, 100, 1}, {2, 0, 20, 1, 10, 150, 2}, {3, 4, 30, 1, 15, 200, 3}};
    private static final String[] GUARDIAN_NAMES = {"Knight", "Gray knight", "Archer"};

    private final PlayerSession session;
    private final List<Location> path;

    /**
     * The goblin's health and its walk and death animations, read once from its definitions.
     */
    private final int goblinHealth = PlayerSession.definition("entity", GOBLIN, EntityDefinition.class)
            .getCombatAttributes().getHealth();
    private final int goblinWalk = animation(GOBLIN, AnimationType.WALK);
    private final int goblinDeath = animation(GOBLIN, AnimationType.DEATH);

    /**
     * The goblins by uuid: the index of their path tile and their health.
     */
    private final Map<String, int[]> enemies = new LinkedHashMap<>();
    private final Set<String> dying = new HashSet<>();
    private final Map<String, Integer> hits = new HashMap<>();

    /**
     * The guardians by their slot: the index into GUARDIANS, the uuid, the ticks until the next
     * shot, the range and the attack animation.
     */
    private final Map<Location, Object[]> guardians = new HashMap<>();

    private ScheduledFuture<?> task;
    private Location slot;
    private int choice;
    private int tick;
    private int spawned;
    private int escaped;
    private int silver = 300;
    private int vip = 5;
    private long experience;
    private boolean paused;

    LevelRound(PlayerSession session, LevelMap map) {
        this.session = session;
        this.path = path(map);
    }

    /**
     * Shows the level's bar, puts the castle at the path's end and starts the wave.
     */
    void start() {
        session.showInterface(LEVEL_USER_INTERFACE, true);
        updateBar();
        final Location end = path.get(path.size() - 1);
        final ByteBuf objects = Unpooled.buffer();
        new EntityRecord(UUID.randomUUID().toString()).create(1001, 1, end.getX() - 1, end.getY() - 1, 3, 3, 1000)
                .write(objects);
        session.send(11, objects.writeByte(0));
        task = session.getChannel().eventLoop().scheduleAtFixedRate(this::tick, TICK_MILLIS, TICK_MILLIS, TimeUnit.MILLISECONDS);
    }

    void stop() {
        task.cancel(false);
    }

    /**
     * Pauses a running round or resumes a paused one, and answers with the new state.
     */
    void togglePause() {
        paused = !paused;
        session.send(14, Unpooled.buffer().writeByte(paused ? 0 : 1));
    }

    /**
     * A slot was clicked: offers a guardian for an empty slot, or its upgrade for a taken one.
     */
    void clickSlot(Location location) {
        slot = location;
        final Object[] guardian = guardians.get(location);
        if (guardian == null) {
            choice = 0;
            showChoice();
            session.showInterface(CREATE_PLAYER_INTERFACE, true);
        } else {
            showUpgrade((int) guardian[0]);
            session.showInterface(UPGRADE_PLAYER_INTERFACE, true);
        }
    }

    void changeChoice(boolean next) {
        choice = (choice + (next ? 1 : GUARDIANS.length - 1)) % GUARDIANS.length;
        showChoice();
    }

    /**
     * Places the chosen guardian on the slot, when the player can pay for it.
     */
    void buy(boolean withSilver) {
        final int[] guardian = GUARDIANS[choice];
        if (withSilver ? silver < guardian[5] : vip < guardian[6]) {
            return;
        }
        if (withSilver) {
            silver -= guardian[5];
        } else {
            vip -= guardian[6];
        }
        place(choice);
        session.showInterface(CREATE_PLAYER_INTERFACE, false);
        updateBar();
    }

    /**
     * Replaces the slot's guardian with the next one, when there is one and the player can pay.
     */
    void upgrade() {
        final int current = (int) guardians.get(slot)[0];
        if (current + 1 >= GUARDIANS.length || silver < GUARDIANS[current + 1][5]) {
            return;
        }
        silver -= GUARDIANS[current + 1][5];
        place(current + 1);
        showUpgrade(current + 1);
        updateBar();
    }

    /**
     * Shows the round's result once the wave is over.
     */
    private void complete() {
        stop();
        final int[] record = session.getRecord();
        record[0]++;
        record[1] += WAVE - escaped;
        record[2] += experience;
        session.showInterface(CREATE_PLAYER_INTERFACE, false);
        session.showInterface(UPGRADE_PLAYER_INTERFACE, false);
        session.setText(66, escaped == 0 ? "Level complete" : escaped + " goblins got through");
        session.setText(67, experience + " experience");
        session.setText(68, silver + " silver");
        session.setText(65, "Exit");
        session.setText(64, "Watch an ad");
        session.showInterface(LEVEL_COMPLETION_INTERFACE, true);
    }

    private void tick() {
        if (paused) {
            return;
        }
        tick++;
        final ByteBuf npcs = Unpooled.buffer();
        final ByteBuf players = Unpooled.buffer();

        dying.forEach(uuid -> new EntityRecord(uuid).remove().write(npcs));
        dying.forEach(enemies::remove);
        dying.clear();
        hits.forEach((uuid, damage) -> hit(uuid, damage, npcs));
        hits.clear();

        for (Map.Entry<String, int[]> enemy : new ArrayList<>(enemies.entrySet())) {
            if (dying.contains(enemy.getKey())) {
                continue;
            }
            final int step = ++enemy.getValue()[0];
            if (step >= path.size()) {
                escaped++;
                enemies.remove(enemy.getKey());
                new EntityRecord(enemy.getKey()).remove().write(npcs);
                continue;
            }
            final Location from = path.get(step - 1);
            final Location to = path.get(step);
            final int direction = to.getY() > from.getY() ? 0 : to.getX() > from.getX() ? 1 : to.getY() < from.getY() ? 2 : 3;
            new EntityRecord(enemy.getKey()).direction(direction).move(to.getX(), to.getY()).write(npcs);
        }

        if (spawned < WAVE && tick % 4 == 1) {
            final String uuid = UUID.randomUUID().toString();
            enemies.put(uuid, new int[]{0, goblinHealth});
            spawned++;
            new EntityRecord(uuid).create(GOBLIN, null, path.get(0).getX(), path.get(0).getY(), 1, 1, goblinHealth)
                    .animate(goblinWalk)
                    .healthBar(true).tooltip("Goblin").write(npcs);
        }

        guardians.forEach((location, guardian) -> shoot(location, guardian, players));

        session.send(4, npcs.writeByte(0));
        session.send(5, players.writeByte(0));
        session.setText(13, Integer.toString(WAVE - spawned + enemies.size()));
        if (spawned == WAVE && enemies.isEmpty()) {
            complete();
        }
    }

    /**
     * Damages the goblin a projectile reached; a goblin with no health left dies and leaves a drop.
     */
    private void hit(String uuid, int damage, ByteBuf npcs) {
        final int[] enemy = enemies.get(uuid);
        if (enemy == null) {
            return;
        }
        enemy[1] -= damage;
        final EntityRecord record = new EntityRecord(uuid).damage(damage);
        if (enemy[1] <= 0) {
            record.animate(goblinDeath);
            dying.add(uuid);
            experience += EXPERIENCE;
            silver += SILVER;
            final Location location = path.get(Math.min(enemy[0], path.size() - 1));
            session.send(13, Unpooled.buffer().writeLong(EXPERIENCE).writeInt(SILVER).writeInt(0).writeInt(0)
                    .writeFloat(location.getX()).writeFloat(location.getY()));
            session.send(12, Unpooled.buffer().writeLong(experience));
            updateBar();
        }
        record.write(npcs);
    }

    /**
     * Shoots at the first goblin in the guardian's range, once it is ready.
     */
    private void shoot(Location location, Object[] guardian, ByteBuf players) {
        final int[] stats = GUARDIANS[(int) guardian[0]];
        guardian[2] = (int) guardian[2] - 1;
        if ((int) guardian[2] > 0) {
            return;
        }
        final float range = (float) guardian[3];
        final float x = location.getX() + 1;
        final float y = location.getY() + 1;
        for (Map.Entry<String, int[]> enemy : enemies.entrySet()) {
            final Location target = path.get(Math.min(enemy.getValue()[0], path.size() - 1));
            if (dying.contains(enemy.getKey()) || hits.containsKey(enemy.getKey())
                    || Math.hypot(target.getX() + 0.5f - x, target.getY() + 0.5f - y) > range) {
                continue;
            }
            final ByteBuf projectile = Unpooled.buffer().writeByte(0).writeFloat(0.4f).writeFloat(x).writeFloat(y).writeByte(1);
            ByteBufUtils.writeUTF8String(projectile, enemy.getKey());
            session.send(17, projectile);
            new EntityRecord((String) guardian[1]).animate((int) guardian[4]).write(players);
            hits.put(enemy.getKey(), stats[2]);
            guardian[2] = stats[3];
            return;
        }
    }

    private void place(int guardian) {
        final String uuid = UUID.randomUUID().toString();
        guardians.put(slot, new Object[]{guardian, uuid, 0, range(guardian),
                animation(GUARDIANS[guardian][0], AnimationType.ATTACK)});
        final ByteBuf players = Unpooled.buffer();
        new EntityRecord(uuid).create(GUARDIANS[guardian][0], null, slot.getX(), slot.getY(), 2, 2, 100)
                .tooltip(GUARDIAN_NAMES[guardian]).write(players);
        session.send(5, players.writeByte(0));
    }

    private void showChoice() {
        final int[] guardian = GUARDIANS[choice];
        session.setText(677, GUARDIAN_NAMES[choice]);
        session.setText(678, Integer.toString(guardian[2]));
        session.setText(679, Integer.toString(guardian[3]));
        session.setText(680, Float.toString(range(choice)));
        session.setText(681, guardian[4] + "%");
        session.setText(682, guardian[5] + " silver");
        session.setText(683, guardian[6] + " VIP");
        session.send(9, Unpooled.buffer().writeByte(guardian[0]).writeByte(guardian[1]));
    }

    private void showUpgrade(int current) {
        final int next = Math.min(current + 1, GUARDIANS.length - 1);
        session.send(19, Unpooled.buffer().writeByte(GUARDIANS[current][0]).writeByte(GUARDIANS[next][0])
                .writeShort(GUARDIANS.length).writeInt(GUARDIANS[current][2]).writeInt(GUARDIANS[current][3])
                .writeFloat(range(current)).writeFloat(GUARDIANS[current][4]).writeInt(GUARDIANS[next][2])
                .writeInt(GUARDIANS[next][3]).writeFloat(range(next)).writeFloat(GUARDIANS[next][4]));
        session.setText(669, "Upgrade guardian");
        session.setText(670, GUARDIAN_NAMES[current]);
        session.setText(671, GUARDIAN_NAMES[next]);
        session.setText(672, next == current ? "Fully upgraded" : "Upgrade: " + GUARDIANS[next][5] + " silver");
    }

    private void updateBar() {
        session.setText(10, Integer.toString(silver));
        session.setText(11, Integer.toString(vip));
        session.setText(12, Long.toString(experience));
    }

    private static float range(int guardian) {
        return PlayerSession.definition("entity", GUARDIANS[guardian][0], EntityDefinition.class).getCombatAttributes().getDistance();
    }

    private static int animation(int entity, AnimationType type) {
        return PlayerSession.definition("entity_animation", entity, EntityAnimationDefinition.class)
                .getAnimationDefinitions().get(type);
    }

    /**
     * The shortest walk from the map's start to its end over the tiles of its walkable_locations
     * layer.
     */
    private static List<Location> path(LevelMap map) {
        final Set<Location> walkable = new HashSet<>();
        try (InputStream in = LevelRound.class.getClassLoader().getResourceAsStream(map.getTmxAsset())) {
            final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            final int height = Integer.parseInt(root.getAttribute("height")) * Integer.parseInt(root.getAttribute("tileheight"));
            final NodeList groups = root.getElementsByTagName("objectgroup");
            for (int i = 0; i < groups.getLength(); i++) {
                final Element group = (Element) groups.item(i);
                if (!group.getAttribute("name").equals("walkable_locations")) {
                    continue;
                }
                final NodeList objects = group.getElementsByTagName("object");
                for (int j = 0; j < objects.getLength(); j++) {
                    final Element object = (Element) objects.item(j);
                    final float top = Float.parseFloat(object.getAttribute("y")) + Float.parseFloat(object.getAttribute("height"));
                    walkable.add(new Location((int) Float.parseFloat(object.getAttribute("x")) / 64, (int) (height - top) / 64));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unable to read " + map.getTmxAsset(), e);
        }

        final Map<Location, Location> previous = new HashMap<>();
        final Deque<Location> open = new ArrayDeque<>(List.of(map.getStart()));
        previous.put(map.getStart(), map.getStart());
        while (!open.isEmpty() && !previous.containsKey(map.getEnd())) {
            final Location at = open.poll();
            for (Location next : new Location[]{at.translate(1, 0), at.translate(-1, 0), at.translate(0, 1), at.translate(0, -1)}) {
                if (walkable.contains(next) && previous.putIfAbsent(next, at) == null) {
                    open.add(next);
                }
            }
        }
        final List<Location> path = new ArrayList<>();
        for (Location at = map.getEnd(); !at.equals(map.getStart()); at = previous.get(at)) {
            path.add(0, at);
        }
        path.add(0, map.getStart());
        return path;
    }
}
