/*
 * A stage for one tower-defence level. It loads the tiled map and an A* path graph, and it tracks
 * npcs, player-slot actors keyed by tile location, and game objects. Once start submits a
 * repeating engine task, each tick goes to process, which drives the npcs and then the players.
 * Packet handling adds and removes entities through the add and remove overloads. draw, act and
 * process all return early while the engine is paused. end closes the level once and stops the
 * task, so start must run before end or stopTask.
 */
package com.welmevex.level;

import box2dLight.Light;
import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ai.pfa.DefaultGraphPath;
import com.badlogic.gdx.ai.pfa.GraphPath;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.entity.type.EntityTypeDefinition;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinitionSet;
import com.welmevex.definition.impl.objects.ObjectDefinitions;
import com.welmevex.engine.GameEngine;
import com.welmevex.engine.GameEngineCycleTask;
import com.welmevex.entity.Entity;
import com.welmevex.entity.EntityType;
import com.welmevex.entity.Location;
import com.welmevex.entity.npc.Npc;
import com.welmevex.entity.object.GameObject;
import com.welmevex.entity.pathfinding.LocationHeuristic;
import com.welmevex.entity.pathfinding.LocationIndexedGraph;
import com.welmevex.entity.pathfinding.LocationNode;
import com.welmevex.entity.pathfinding.LocationPathLoader;
import com.welmevex.entity.player.Player;
import com.welmevex.entity.player.PlayerLocationActor;
import com.welmevex.entity.projectile.Projectile;
import com.welmevex.interfaces.impl.CreatePlayerUserInterface;
import com.welmevex.interfaces.impl.LevelCompletionUserInterface;
import com.welmevex.interfaces.impl.LevelUserInterface;
import com.welmevex.stages.world.level_selector.LevelRecordPlacement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public class Level extends Stage {

    private final LocationHeuristic locationHeuristic = new LocationHeuristic();
    /**
     * Starts with room for 256 npcs and grows past that as needed.
     */
    private final List<Npc> npcs = new ArrayList<>(256);
    /**
     * Keyed by tile location, so each tile holds at most one slot actor, which may be empty or
     * hold a player.
     */
    private final Map<Location, PlayerLocationActor> players = new HashMap<>();
    private final World lightWorld = new World(new Vector2(), false);
    private final RayHandler rayHandler = new RayHandler(lightWorld);
    /**
     * A yellow point light with 32 rays and distance 2, placed at 18,13 in the light world.
     */
    private final Light light = new PointLight(rayHandler, 32, Color.YELLOW, 2f, 18, 13);
    /**
     * Makes a second dispose call return without releasing anything again.
     */
    private boolean disposed;
    private LevelState state = LevelState.OPEN;
    private LevelCompletionReward reward;
    private int lastSpawn;
    /**
     * Assigned only by start; until then it is null, so stopTask or end called before start throws
     * NullPointerException.
     */
    private GameEngineCycleTask task;

    private final TowerDefenseApplication game;

    private final LevelMap levelMap;
    private final TiledMap map;
    private final MapRenderer renderer;
    private final Map<Location, GameObject> objects;

    private final LocationIndexedGraph graph;
    private final IndexedAStarPathFinder<LocationNode> pathFinder;
    private final GraphPath<LocationNode> graphPath;


    public Level(TowerDefenseApplication game, LevelMap levelMap, Viewport viewport, Batch batch) {
        super(viewport, batch);
        this.game = game;
        this.levelMap = levelMap;
        this.map = new TmxMapLoader().load(levelMap.getTmxAsset());
        this.renderer = new OrthogonalTiledMapRenderer(this.map);
        this.objects = new HashMap<>();

        // The loader is given this level, so the map must already be loaded before the graph is
        // built.
        this.graph = new LocationPathLoader(this).loadViaObjects();
        this.pathFinder = new IndexedAStarPathFinder<>(this.graph);
        this.graphPath = new DefaultGraphPath<>();
        // Runs one search from the start tile to the end tile and fills graphPath. If a location
        // is out of range, the exception is printed and construction continues with whatever
        // graphPath holds.
        try {
            this.pathFinder.searchNodePath(
                    graph.forLocation(levelMap.getStart()),
                    graph.forLocation(levelMap.getEnd()),
                    locationHeuristic, graphPath);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Full ambient light, so the ray handler does not darken the scene.
        rayHandler.setAmbientLight(1f);
    }

    public void pause() {
        GameEngine engine = this.game.getEngine();
        // Acts only while the engine is running; it passes true to the level interface's state
        // button, and resume passes false.
        if (engine.isRunning()) {
            engine.pause();
            LevelUserInterface levelUserInterface = game.getGameInterfaces().get(GameInterfaceDefinitionSet.LEVEL_USER_INTERFACE.getDefinition());
            levelUserInterface.toggleStateButton(true);
        }
    }

    public void resume() {
        GameEngine engine = this.game.getEngine();
        if (engine.isPaused()) {
            engine.resume();
            LevelUserInterface levelUserInterface = game.getGameInterfaces().get(GameInterfaceDefinitionSet.LEVEL_USER_INTERFACE.getDefinition());
            levelUserInterface.toggleStateButton(false);
        }
    }

    public void start() {
        // A period of 1 runs the task on every engine cycle, giving each tick to process.
        task = new GameEngineCycleTask.Builder((tick, task) -> this.process(tick)).period(1).build();
        this.game.getEngine().submit(task);
    }

    public void stopTask() {
        task.stop();
    }

    public void end(LevelCompletionStatus levelCompletionStatus, int experience, int coins, LevelRecordPlacement levelRecordPlacement) {
        // A non-null reward or a CLOSED state both mean the level has ended, so a second end call
        // throws.
        if (reward != null || state == LevelState.CLOSED) {
            throw new IllegalStateException("Game has already ended or level is closed.");
        }

        // The npcs are only hidden; they stay in the list and on the stage.
        npcs.forEach(npc -> npc.setVisible(false));
        state = LevelState.CLOSED;
        reward = new LevelCompletionReward(levelCompletionStatus, experience, coins, levelRecordPlacement);

        LevelCompletionUserInterface completionInterface = TowerDefenseApplication.getSingleton().getGameInterfaces().get(GameInterfaceDefinitionSet.LEVEL_COMPLETION_INTERFACE.getDefinition());

        stopTask();
    }

    public void updateCurrencyInterface(int silver, int vip) {
        LevelUserInterface levelUserInterface = game.getGameInterfaces().get(GameInterfaceDefinitionSet.LEVEL_USER_INTERFACE.getDefinition());
        // The interface receives the values in reverse order, with vip first.
        levelUserInterface.updateCurrency(vip, silver);
    }

    public void updateExperience(long experience) {
        LevelUserInterface levelUserInterface = game.getGameInterfaces().get(GameInterfaceDefinitionSet.LEVEL_USER_INTERFACE.getDefinition());
        levelUserInterface.updateExperience(experience);
    }

    public void updateCreateInterface(EntityTypeDefinition typeDefinition, EntityDefinition entityDefinition) {
        CreatePlayerUserInterface createPlayerUserInterface = game.getGameInterfaces().get(GameInterfaceDefinitionSet.CREATE_PLAYER_WIDGET.getDefinition());
        createPlayerUserInterface.update(typeDefinition, entityDefinition);
    }

    public void createProjectile(Projectile projectile) {
        // The size and start position are set before the projectile joins the stage, and start is
        // called only once it is added.
        projectile.setSize(projectile.getDefinition().getWidth(), projectile.getDefinition().getHeight());
        projectile.setPosition(projectile.getStart().getX(), projectile.getStart().getY());
        this.addActor(projectile);
        projectile.start();
    }

    public void populatePlayerLocationActors() {

        // Clearing first means a repeated call replaces the map entries rather than adding to
        // them.
        this.players.clear();

        // The map must contain a layer named player_locations, or this throws.
        MapLayer layer = this.map.getLayers().get("player_locations");
        if (layer == null) {
            throw new IllegalStateException("Layer for player locations cannot be null.");
        }

        for (MapObject object : layer.getObjects()) {

            // Pixel coordinates become tile indices by floor division, so every pixel inside a
            // tile maps to that tile, and negative fractions round down rather than toward zero.
            int x = MathUtils.floor(object.getProperties().get("x", Float.class) / TowerDefenseApplication.TILE_SIZE);
            int y = MathUtils.floor(object.getProperties().get("y", Float.class) / TowerDefenseApplication.TILE_SIZE);

            Location location = new Location(x, y);

            PlayerLocationActor actor = new PlayerLocationActor(location, 2, 2);
            actor.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A click is forwarded only while no non-multi interface is open; the send
                    // runs on the game engine, and returning true consumes the touch.
                    if (!Level.this.game.getGameInterfaces().anyNonMultiOpen()) {
                        Level.this.game.submitOnGameEngine(() -> Level.this.game.getPacketSender().sendClickPlayerAtLocation(actor.getLocation()));
                    }
                    return true;
                }
            });

            // If two objects share a tile, the later one replaces the earlier in the map, though
            // both are added to the stage.
            this.players.put(location, actor);
            this.addActor(actor);
        }
    }

    public void removeAllActors() {
        getActors().forEach(Actor::remove);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        super.dispose();
        map.dispose();
        ((OrthogonalTiledMapRenderer) renderer).dispose();

        // The light handler and light world are disposed in a runnable posted to the application
        // thread, not during this call.
        Gdx.app.postRunnable(() -> {
            rayHandler.dispose();
            lightWorld.dispose();
        });
    }

    /**
     * Looks first among the npcs, then among players held in slots, then among the objects, and
     * returns the first uuid match or null.
     */
    public Entity getFirstOrNull(String uuid) {
        Entity entity = this.npcs.stream().filter(npc -> npc.getUuid().equals(uuid)).findAny().orElse(null);

        if (entity == null) {
            PlayerLocationActor playerActor = this.players.values().stream().filter(actor -> actor.getPlayer() != null && actor.getPlayer().getUuid().equals(uuid)).findAny().orElse(null);
            if (playerActor != null) {
                entity = playerActor.getPlayer();
            }

            if (entity == null) {
                entity = this.objects.values().stream().filter(object -> object.getUuid().equals(uuid)).findAny().orElse(null);
            }
        }

        return entity;
    }

    /*
     * Stuff for packets
     */

    public void add(GameObject object) {
        // Keyed by location, so a second object on the same tile replaces the earlier map entry.
        this.objects.put(object.getLocation(), object);

        // Outposts are drawn at double scale and shifted one unit left.
        if (object.getObjectDefinition().id() == ObjectDefinitions.OUTPOST.getDefinition().id()) {
            object.setScale(2);
            object.setDrawOffset(-1, 0);
        }

        this.addActor(object);

        // give all players higher z-index to override objects when created
        this.players.forEach((location, playerActor) -> playerActor.setZIndex(Integer.MAX_VALUE));
        // The damage actor lives on the font stage rather than this one, and remove takes it off
        // there.
        game.getFontStage().addActor(object.getDamageActor());
    }

    public void remove(GameObject object) {

        // Removal is by location key, so it drops whichever object is currently mapped to that
        // tile.
        this.objects.remove(object.getLocation());

        object.getDamageActor().remove();
        // The health bar actor may be null, so it is removed only when present.
        if (object.getHealthBarActor() != null) {
            object.getHealthBarActor().remove();
        }

        object.remove();
    }

    public void add(Npc npc) {

        // Dragons are drawn two units up.
        if (npc.getDefinition().getEntityType() == EntityType.DRAGON) {
            npc.setDrawOffset(0, 2);
        }

        this.npcs.add(npc);

        this.addActor(npc);
        game.getFontStage().addActor(npc.getDamageActor());
    }

    public void remove(Npc npc) {

        npc.remove();
        npc.getDamageActor().remove();

        // Matches by uuid, so every list entry with that uuid is removed.
        this.npcs.removeIf(other -> other.getUuid().equals(npc.getUuid()));
    }

    public void remove(Player selected) {

        // Locations are collected first and removed after the loop, because removing from a
        // HashMap inside its forEach throws ConcurrentModificationException.
        Set<Location> removable = new HashSet<>();

        this.players.forEach((location, actor) -> {
            Player candidate = actor.getPlayer();
            if (candidate != null && candidate.getUuid().equals(selected.getUuid())) {
                removable.add(location);
            }
            selected.remove();
        });

        removable.forEach(this.players::remove);
    }

    public void add(Player player) {

        // Reuses the slot actor at the player's tile, or creates one, registers it and adds it to
        // the stage.
        PlayerLocationActor actor = this.players.get(player.getLocation());
        if (actor == null) {
            actor = new PlayerLocationActor(player.getLocation(), 2, 2);
            this.players.put(actor.getLocation(), actor);

            this.addActor(actor);
        }

        // Any earlier occupant is taken off the stage before the new player is placed in the slot.
        Player actorPlayer = actor.getPlayer();
        if (actorPlayer != null) {
            actorPlayer.remove();
        }

        player.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click is sent only while neither the create widget nor the update widget is
                // visible.
                if (!game.getGameInterfaces().get(GameInterfaceDefinitionSet.CREATE_PLAYER_WIDGET.getDefinition()).isVisible() &&
                        !game.getGameInterfaces().get(GameInterfaceDefinitionSet.UPDATE_PLAYER_WIDGET.getDefinition()).isVisible()) {
                    game.submitOnGameEngine(() -> game.getPacketSender().sendClickPlayerAtLocation(player.getLocation()));
                }
                // Returns the base listener's result, which is false in libGDX, so this listener
                // gets no touch-up or drag events for the touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        actor.set(player);
    }

    /*
     * Stuff for rendering
     */

    public void process(int tick) {

        // While the engine is paused, ticks do nothing.
        if (this.game.getEngine().isPaused()) {
            return;
        }

        // Each tick processes the npcs before the players.
        for (Npc npc : this.npcs) {
            npc.process(tick, this);
        }

        for (PlayerLocationActor actor : this.players.values()) {
            Player player = actor.getPlayer();
            // Empty slots have no player to process.
            if (player == null) {
                continue;
            }

            player.process(tick, this);
        }
    }

    @Override
    public void draw() {
        // While the engine is paused nothing is drawn, not even the map, and an info message is
        // logged every frame.
        if (this.game.getEngine().isPaused()) {
            Logger.getGlobal().info("Engine paused...");
            return;
        }
        // The map is rendered first so that the actors draw over it.
        renderer.render();

        super.draw();
    }

    @Override
    public void act() {
        if (this.game.getEngine().isPaused()) {
            return;
        }

        super.act();
    }

    @Override
    public void act(float delta) {
        if (this.game.getEngine().isPaused()) {
            return;
        }

        super.act(delta);
    }

    public Map<Location, GameObject> getObjects() {
        return objects;
    }

    public LevelState getState() {
        return state;
    }

    public int getLastSpawn() {
        return lastSpawn;
    }

    public void setLastSpawn(int lastSpawn) {
        this.lastSpawn = lastSpawn;
    }

    public MapRenderer getRenderer() {
        return this.renderer;
    }

    public LevelMap getLevelMap() {
        return this.levelMap;
    }

    public TiledMap getMap() {
        return this.map;
    }

    /**
     * Returns the live list, so any changes the caller makes affect the level.
     */
    public List<Npc> getNpcs() {
        return npcs;
    }

    public Collection<PlayerLocationActor> getPlayers() {
        // A view backed by the players map, so it reflects later adds and removes.
        return this.players.values();
    }

    public LocationHeuristic getLocationHeuristic() {
        return locationHeuristic;
    }

    public LocationIndexedGraph getGraph() {
        return this.graph;
    }

    public IndexedAStarPathFinder<LocationNode> getPathFinder() {
        return this.pathFinder;
    }

    public GraphPath<LocationNode> getGraphPath() {
        return graphPath;
    }
}
