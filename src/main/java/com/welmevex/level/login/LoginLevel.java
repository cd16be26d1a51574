/*
 * Drives a self-playing level: a castle sits near the map end, and the inner task spawns an NPC at
 * the map start every 16 cycles. Each cycle, process first runs the base level, then sends every
 * idle NPC to its next graph path node, with progress kept in pathIndex, removes NPCs past the
 * last node, and finally lets the task spawn. Once the application is on the WORLD stage, process
 * ends the level as successful instead. fadeIn may be called at most once, after which draw keeps
 * every map layer's opacity in step with the fade action's alpha.
 */
package com.welmevex.level.login;

import com.badlogic.gdx.ai.pfa.GraphPath;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welmevex.StageType;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.objects.ObjectDefinitions;
import com.welmevex.entity.AnimationType;
import com.welmevex.entity.npc.Npc;
import com.welmevex.entity.object.GameObject;
import com.welmevex.entity.pathfinding.LocationNode;
import com.welmevex.level.Level;
import com.welmevex.level.LevelCompletionStatus;
import com.welmevex.level.LevelMap;
import com.welmevex.level.LevelState;
import com.welmevex.stages.world.level_selector.LevelRecordPlacement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginLevel extends Level {

	/**
	 * Index of the last path node each NPC was sent to; an NPC with no entry has its first target
	 * at node 1, and entries are dropped when the NPC is removed.
	 */
	private final Map<Npc, Integer> pathIndex = new HashMap<>();
	/**
	 * Set by the first fadeIn call and never cleared, which both blocks a second fade and keeps
	 * draw copying its alpha to the map layers.
	 */
	private AlphaAction fadeIn;
	private TowerDefenseApplication game;

	public LoginLevel(TowerDefenseApplication game, LevelMap levelMap, Viewport viewport, Batch batch, OrthographicCamera camera) {
	    super(game, levelMap, viewport, batch);
	    this.game = game;
	    // Assigned here because the final field is declared further down; process calls it at the
	    // end of every non-WORLD cycle.
	    playerTask = new LoginLevelPlayerTask(game);
	    getRenderer().setView(camera);
	    // An 8x8 castle using entity definition 1001, placed at the map end moved by (-3, -3).
	    add(new GameObject(ObjectDefinitions.CASTLE.getDefinition(),
	        UUID.randomUUID().toString(),
	        game.getDefinitionManager().getOrNull(DefinitionType.ENTITY, 1001),
	        levelMap.getEnd().translate(-3F, -3F), 8F, 8F));
	  }

	/**
	 * Fade Effect.
	 */
	public void fadeIn() {
	    // Because fadeIn stays set after the fade ends, the level can fade in only once.
	    if (fadeIn != null) {
	      throw new IllegalStateException("Already fading/faded in.");
	    }

	    // Hides the layers at once; the level's own alpha is forced to zero by the first action of
	    // the sequence.
	    opacity(0F);

	    // The map fades in over as long as the asset bar takes to fade out.
	    fadeIn = Actions.fadeIn(4F, Interpolation.fade);
	    // Sequence: alpha to 0, fade to 1 over 4 seconds, force 1, then set the layers fully
	    // opaque so they end at exactly 1 whatever the last synced value was.
	    addAction(Actions.sequence(
	        // Force zero alpha.
	        Actions.alpha(0F),
	        // Fade in.
	        fadeIn,
	        // Force full alpha.
	        Actions.alpha(1F),
	        Actions.run(() -> {
	          opacity(1F);
	        })));
	  }

	/**
	 * Opacity Management.
	 * @param opacity The opacity applied to every map layer.
	 */
	public void opacity(float opacity) {
	    for (MapLayer mapLayer : getMap().getLayers()) {
	      mapLayer.setOpacity(opacity);
	    }
	  }

	/**
	 * Holds the spawning state (the last spawn cycle) for this level.
	 */
	private final LoginLevelPlayerTask playerTask;

	@Override
	public void draw() {
	    // During a fade in, synchronize the map layer opacity with the action's alpha.
	    if (fadeIn != null &&
	        fadeIn.getColor() != null) {
	      // An AlphaAction's color stays null until the action begins and then refers to the
	      // level's colour, so its alpha follows the fade.
	      opacity(fadeIn.getColor().a);
	    }
	    super.draw();
	  }



	  @Override
	  public void process(int cycle) {
	    // On the WORLD stage the level stops simulating; once its state is CLOSED, later cycles
	    // return without calling end again.
	    if(TowerDefenseApplication.getSingleton().getStageType() == StageType.WORLD) {
	      if(getState() == LevelState.CLOSED) {
	        return;
	      }
	      // The login level keeps no record placement.
	      end(LevelCompletionStatus.SUCCESSFUL, 0, 0,
	          LevelRecordPlacement.NONE);
	      return;
	    }

	    // Base processing runs before any NPC is stepped or spawned.
	    super.process(cycle);
	    // Finished NPCs are gathered here and removed after the loop, so the NPC collection is not
	    // changed while forEach walks it.
	    List<Npc> completedWalking = new ArrayList<>();

	    getNpcs().forEach(npc -> {
	      GraphPath<LocationNode> path = getGraphPath();
	      // Example: a new NPC has no entry, so nextIndex is 0 + 1 = 1; once sent to node 1 its
	      // entry is 1 and its next target is 2.
	      int nextIndex = pathIndex.getOrDefault(npc, 0) + 1;

	      // An NPC still moving keeps its current target; the computed index is discarded.
	      if (npc.isWalking()) {
	        return;
	      }

	      // With a 5-node path the last index is 4, so an NPC whose entry is 4 gets nextIndex 5 >
	      // 4 and is done. Node 0 is never a target.
	      if(nextIndex > path.getCount() - 1) {
	        completedWalking.add(npc);
	        return;
	      }

	      // Switches to the walk animation only when a different animation is playing.
	      if (npc.getCurrentAnimationDefinition().getType() != AnimationType.WALK) {
	        npc.animate(npc.getDefinition().getAnimationDefinitions().get(AnimationType.WALK));
	      }

	      // The index is stored only after a move is issued, so an NPC skipped while walking keeps
	      // its place.
	      npc.moveTo(path.get(nextIndex).getLocation());
	      pathIndex.put(npc, nextIndex);
	    });

	    // Removes each finished NPC from the level, then drops its path entry.
	    completedWalking.forEach(this::remove);
	    completedWalking.forEach(pathIndex::remove);

	    // Spawning runs last, so a new NPC is first stepped on a later cycle.
	    playerTask.execute(cycle);
	  }
	  /**
	   * Spawns NPCs for the enclosing level; as an inner class it calls the level's add and
	   * getLevelMap directly.
	   */
	  private final class LoginLevelPlayerTask {

	    private final TowerDefenseApplication application;

	    /**
	     * Starts at 0, so with cycles counted from 0 the first spawn comes at cycle 16, then 32,
	     * 48 and so on.
	     */
	    int lastNpcAddedCycle;

	    private LoginLevelPlayerTask(TowerDefenseApplication application) {
	      this.application = application;
	    }

	    public void execute(int cycle) {
	      int threshold = 16;

	      // Example: last spawn at 16, cycle 31 gives 15 < 16 and waits; cycle 32 gives 16 and
	      // spawns.
	      if(cycle - lastNpcAddedCycle < threshold) {
	        return;
	      }

	      // Entity definition 4, sized 2x2, placed at the map start.
	      Npc npc = new Npc(application.getDefinitionManager().getOrNull(DefinitionType.ENTITY, 4),
	          UUID.randomUUID().toString(), getLevelMap().getStart(), 2F, 2F);
	      add(npc);
	      lastNpcAddedCycle = cycle;
	    }
	  }
	}
