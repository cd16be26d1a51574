/*
 * A countdown task. Each cycle() call decrements cycle, and when it reaches zero the action runs
 * with the pass count and the task itself, executions rises and the countdown reloads from period.
 * A task with period 3 therefore fires on its 3rd, 6th and 9th call. Tasks are made through
 * Builder, which clamps period to at least 1. Once stopped, a task stays stopped, because nothing
 * sets RUNNING again after construction.
 */
package com.welmevex.engine;

public class GameEngineCycleTask {

    private static final int MINIMUM_PERIOD = 1;

    private GameEngineCycleTaskState state;
    private final GameEngineCycleTaskAction action;
    private int cycle;
    private final int period;
    private final boolean immediate;
    private int executions;

    private GameEngineCycleTask(Builder builder) {
        this.state = GameEngineCycleTaskState.RUNNING;
        this.period = builder.period;
        this.immediate = builder.immediate;
        this.action = builder.action;
        // The countdown starts full, so period 1 fires on every call and the first firing comes on
        // call number period.
        this.cycle = period;
    }

    public final boolean isStopped() {
        return state == GameEngineCycleTaskState.STOPPED;
    }

    public final boolean isRunning() {
        return state == GameEngineCycleTaskState.RUNNING;
    }

    public final void stop() {
        this.state = GameEngineCycleTaskState.STOPPED;
    }

    public final void reset() {
        this.cycle = period;
    }

    public void cycle(int count) {
        if (state != GameEngineCycleTaskState.RUNNING) return;
        // Pre-decrement: with cycle at 1 the action runs on this call. A reset() inside the action
        // is redone right after it, and executions counts the run even if the action stopped the
        // task.
        if (--cycle == 0) {
            action.onExecute(count, this);
            executions++;
            reset();
        }
    }

    public final int getCycle() {
        return cycle;
    }

    public final int getPeriod() {
        return period;
    }

    public final boolean isImmediate() {
        return immediate;
    }

    public final GameEngineCycleTaskAction getAction() {
        return action;
    }

    public int getExecutions() {
        return executions;
    }

    public static class Builder {
        private int period;
        private boolean immediate;
        private final GameEngineCycleTaskAction action;

        public Builder(GameEngineCycleTaskAction action) {
            this.period = MINIMUM_PERIOD;
            this.immediate = true;
            this.action = action;
        }

        public Builder period(int n) {
            // 0 and negative values become 1, so the countdown in cycle() always reaches zero.
            this.period = Math.max(MINIMUM_PERIOD, n);
            return this;
        }

        public Builder immediate(boolean immediate) {
            this.immediate = immediate;
            return this;
        }

        public GameEngineCycleTask build() {
            return new GameEngineCycleTask(this);
        }
    }

}
