/*
 * Holds a double-ended task queue and, on each run() while not paused, drains it from the front,
 * cycling each running task once. Tasks still not stopped afterwards are put back in the order
 * they were cycled. count rises only after a pass that finishes without throwing. Prioritized
 * submissions go to the front, so they are cycled first in the next pass.
 */
package com.welmevex.engine;

import java.util.ArrayDeque;
import java.util.Deque;

public class GameEngineCycle implements Runnable {

    private final Deque<GameEngineCycleTask> tasks;
    private GameEngineCycleState state;
    private int count;

    public GameEngineCycle() {
        this.tasks = new ArrayDeque<>();
        this.state = GameEngineCycleState.RUNNING;
    }

    @Override
    public void run() {
        Deque<GameEngineCycleTask> surviving = new ArrayDeque<>(tasks.size());
        try {
            // A paused cycle skips the whole pass, and count does not advance.
            if (state != GameEngineCycleState.RUNNING) return;

            GameEngineCycleTask task;
            // Polling empties the queue as it goes, so a task submitted by an action during the
            // pass lands in this deque and is cycled before the pass ends.
            while ((task = tasks.pollFirst()) != null) {
                if (task.isRunning()) {
                    task.cycle(count);
                    // A task that stopped itself inside its action is dropped here; a task that
                    // was not running when polled is dropped as well.
                    if (task.isStopped()) continue;
                    surviving.add(task);
                }
            }

            tasks.addAll(surviving);
            count++;
        } catch (Throwable e) {
            // The task whose cycle threw was already polled and is not put back, and count stays
            // the same for this pass.
            e.printStackTrace();
            // The tasks already cycled in this pass keep their place ahead of the rest.
            surviving.descendingIterator().forEachRemaining(tasks::addFirst);
        }
    }

    void submit(GameEngineCycleTask task) {
        this.tasks.addLast(task);
    }

    void submitPrioritized(GameEngineCycleTask task) {
        this.tasks.addFirst(task);
    }

    void pause() {
        this.state = GameEngineCycleState.PAUSED;
    }

    void resume() {
        this.state = GameEngineCycleState.RUNNING;
    }

    public final int getCount() {
        return count;
    }

    private enum GameEngineCycleState {
        RUNNING,
        PAUSED;
    }

}
