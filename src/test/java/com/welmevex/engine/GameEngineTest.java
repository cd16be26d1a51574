/*
 * Checks that a GameEngine that has been started, stopped and started again still cycles a
 * submitted task once per run call. It also checks that a task throwing an exception during a run
 * does not stop the tasks before it from being cycled on that run and on later runs.
 */
package com.welmevex.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Runs tasks on the game engine as the application does.
 */
class GameEngineTest {

    @Test
    void runsItsTasksAgainOnceStartedAfterAStop() {
        final GameEngine engine = new GameEngine();
        engine.start();
        engine.stop();
        engine.start();
        // A task that does nothing, so that only its execution count matters.
        final GameEngineCycleTask task = new GameEngineCycleTask.Builder((count, self) -> { }).build();
        engine.submit(task);
        engine.run();
        // One run after the restart gives exactly one execution.
        assertEquals(1, task.getExecutions());
    }

    @Test
    void keepsTheTasksAlreadyCycledWhenALaterOneThrows() {
        final GameEngine engine = new GameEngine();
        engine.start();
        final GameEngineCycleTask task = new GameEngineCycleTask.Builder((count, self) -> { }).build();
        engine.submit(task);
        engine.submit(new GameEngineCycleTask.Builder((count, self) -> {
            throw new IllegalStateException("A task failed.");
        }).build());
        engine.run();
        engine.run();
        // The first task ran on both runs, even though the task after it threw each time.
        assertEquals(2, task.getExecutions());
    }
}
