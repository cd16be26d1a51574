/*
 * Scene2d stage for the game world: it renders a tiled map, then the actors on top, then a
 * box2dLight overlay with one pulsing point light. Npcs, game objects and players are tracked in
 * uuid-keyed maps that back the lookup, contains and remove methods, while add also puts each one
 * on the stage as an actor. Each act call grows or shrinks the light's radius, and draw renders
 * the map, the actors and the lighting in that order.
 */
package com.welmevex.stages.world;

import box2dLight.Light;
import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.entity.npc.Npc;
import com.welmevex.entity.object.GameObject;
import com.welmevex.entity.player.Player;

import java.util.HashMap;
import java.util.Map;

public class WorldStage extends Stage {

    /**
     * Seconds for lightingDistance to change by 1.0; one second of act moves it by 1/3.
     */
    private static final float LIGHT_ANIMATION_DURATION = 3.0f;
    
    private final TowerDefenseApplication application;
    private final TiledMapRenderer mapRenderer;
    private final TiledMap worldMap;
    private final TmxMapLoader loader;
    
    /**
     * These are uuid-keyed registries; add keeps the first entry for a uuid, and the remove
     * methods change only these maps.
     */
    private final Map<String, Player> players;
    private final Map<String, GameObject> objects;
    private final Map<String, Npc> npcs;
    private final RayHandler rayHandler;
    private final World world;
    private final Light light;
    
    private float lightingDistance;
    /**
     * Starts as FADE_OUT from a distance of 0, so the first act pushes lightingDistance below 0.25
     * and switches to FADE_IN.
     */
    LightingAnimation lightingAnimation = LightingAnimation.FADE_OUT;
    
    public WorldStage(TowerDefenseApplication application, Viewport viewport, Batch batch, OrthographicCamera camera) {
        super(viewport, batch);
        this.loader = new TmxMapLoader();
        this.players = new HashMap<>();
        this.objects = new HashMap<>();
        this.npcs = new HashMap<>();
        // Physics world with zero gravity and sleeping disabled; here it backs the RayHandler.
        this.world = new World(new Vector2(), false);
        this.rayHandler = new RayHandler(world);
        // The light has 32 rays, radius 128, and sits at (1440, 864) in world units; act
        // overwrites the radius every frame.
        this.light = new PointLight(rayHandler, 32, Color.YELLOW, 128.0f, 1440.0f, 864.0f);
        this.application = application;
        this.worldMap = loader.load("maps/map00.tmx");
        this.mapRenderer = new OrthogonalTiledMapRenderer(worldMap);
        this.mapRenderer.setView(camera);
        // An ambient light of 1.0 leaves areas outside the point light at full brightness.
        this.rayHandler.setAmbientLight(1.0f);
        this.light.setStaticLight(true);
    }
    
    @Override
    public void dispose() {
        // Releases the stage first, then the physics world, lights, map and renderer this stage
        // created.
        super.dispose();
        world.dispose();
        rayHandler.dispose();
        worldMap.dispose();
        ((OrthogonalTiledMapRenderer) mapRenderer).dispose();
    }
    
    public void add(Npc npc) {
        // putIfAbsent keeps an existing npc for the uuid, yet the given actor is still added to
        // the stage.
        npcs.putIfAbsent(npc.getUuid(), npc);
        addActor(npc);
    }
    
    public void add(GameObject object) {
        objects.putIfAbsent(object.getUuid(), object);
        addActor(object);
    }
    
    public void add(Player player) {
        players.putIfAbsent(player.getUuid(), player);
        addActor(player);
    }
    
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return super.touchDown(screenX, screenY, pointer, button);
    }
    
    public void onLoad() {
        
    }
    
    public void start() {
        
    }
    
    public void removePlayer(String uuid) {
        this.players.remove(uuid);
    }
    
    public void removeNpc(String uuid) {
        this.npcs.remove(uuid);
    }
    
    public void removeGameObject(String uuid) {
        this.objects.remove(uuid);
    }

    public Npc getNpcOrNull(String uuid) {
        return this.npcs.get(uuid);
    }
    
    public GameObject getGameObjectOrNull(String uuid) {
        return this.objects.get(uuid);
    }
    
    public Player getPlayerOrNull(String uuid) {
        return this.players.get(uuid);
    }
    
    public boolean containsPlayer(String uuid) {
        return this.players.containsKey(uuid);
    }
    
    public boolean containsNpc(String uuid) {
        return this.npcs.containsKey(uuid);
    }
    
    public boolean containsGameObject(String uuid) {
        return this.objects.containsKey(uuid);
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        // Example: a delta of 0.3 while fading in adds 0.3 / 3 = 0.1; a full sweep from 0.25 to
        // 1.0 takes about 2.25 seconds.
        this.lightingDistance += delta * (lightingAnimation == LightingAnimation.FADE_IN ? 1.0f : -1.0f) / LIGHT_ANIMATION_DURATION;
        // The radius is twice the tile size scaled by lightingDistance, so it swings between about
        // 0.5 and 2 tiles.
        this.light.setDistance(TowerDefenseApplication.TILE_SIZE * lightingDistance * 2.0f);
        
        // Overshoot past either bound is not clamped; only the direction flips.
        if (lightingDistance >= 1.0f) {
            this.lightingAnimation = LightingAnimation.FADE_OUT;
        } else if (lightingDistance <= 0.25) {
            this.lightingAnimation = LightingAnimation.FADE_IN;
        }
    }
    
    @Override
    public void draw() {
        // The map is drawn first so that actors draw over it, and the lighting last so that it
        // shades both.
        this.mapRenderer.render();
        super.draw();
        // Requires the viewport's camera to be an OrthographicCamera; any other type makes this
        // cast throw.
        rayHandler.setCombinedMatrix((OrthographicCamera) getCamera());
        rayHandler.updateAndRender();
    }
    
    
    
    /**
     * Sets which way act moves lightingDistance: FADE_IN grows it, FADE_OUT shrinks it.
     */
    private enum LightingAnimation {
        
        FADE_IN,
        FADE_OUT;
    }
}
