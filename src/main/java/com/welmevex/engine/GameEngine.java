/*
 * Wraps one GameEngineCycle and keeps a lifecycle state that decides which calls are legal:
 * start() only from STOPPED, and stop(), pause() and resume() only from any other state. Tasks
 * pass straight into the cycle's queue. Each state change also pauses or resumes the cycle, so
 * queued tasks stop or go on being processed. Nothing here calls run() on a schedule, so a caller
 * must invoke it once per tick for tasks to advance.
 */
package com.welmevex.engine;

import java.util.logging.Logger;

public class GameEngine {

    private static final int CYCLE_RATE = 100;
    private static final Logger log = Logger.getLogger(GameEngine.class.getName());

    private final GameEngineCycle cycle;
    private GameEngineState state;

    public GameEngine() {
        this.cycle = new GameEngineCycle();
        this.state = GameEngineState.STOPPED;
    }

    public void submit(GameEngineCycleTask task) {
        cycle.submit(task);
    }

    public void submitPrioritized(GameEngineCycleTask task) {
        cycle.submitPrioritized(task);
    }

    public int getCycleCount() {
        return cycle.getCount();
    }

    /**
     * Decided by name alone: true only for a thread named exactly "game-engine".
     */
    public boolean isGameThread(Thread thread) {
        return thread.getName().equals("game-engine");
    }

    public void run() {
        cycle.run();
    }

    public void start() {
        // A starting, running or paused engine throws here, so start() cannot be repeated without
        // a stop() in between.
        if (state != GameEngineState.STOPPED) throw new IllegalStateException("Cannot start, game is already in a active state.");
        state = GameEngineState.STARTING;
        state = GameEngineState.RUNNING;
        cycle.resume();
        log.info("Game engine started.");
    }

    public void stop() {
        if (state == GameEngineState.STOPPED) throw new IllegalStateException("Cannot stop, the engine has stopped already.");
        state = GameEngineState.STOPPED;
        cycle.pause();
        log.info("Stopped game engine.");
    }

    public void pause() {
        if (state == GameEngineState.STOPPED) throw new IllegalStateException("Cannot pause, the engine has stopped.");
        // Legal from RUNNING, STARTING or PAUSED; pausing an already paused engine only sets the
        // same state and logs again.
        state = GameEngineState.PAUSED;
        cycle.pause();
        log.info("Paused game engine.");
    }

    public void resume() {
        // Also legal from RUNNING, where it just sets RUNNING again.
        if (state == GameEngineState.STOPPED) throw new IllegalStateException("Cannot resume, the engine has stopped.");
        state = GameEngineState.RUNNING;
        cycle.resume();
        log.info("Resuming game engine.");
    }

    public boolean isStopped() {
        return state == GameEngineState.STOPPED;
    }

    public boolean isRunning() {
        return state == GameEngineState.RUNNING;
    }

    public boolean isPaused() {
        return state == GameEngineState.PAUSED;
    }

    public boolean isStarting() {
        return state == GameEngineState.STARTING;
    }

    private enum GameEngineState {
        STOPPED,
        STARTING,
        RUNNING,
        PAUSED;
    }

}
