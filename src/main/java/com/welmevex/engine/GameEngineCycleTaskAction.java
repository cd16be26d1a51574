/*
 * Callback for a due task; receives pass count and the task itself.
 */
package com.welmevex.engine;

public interface GameEngineCycleTaskAction {

    public void onExecute(int cycleCount, GameEngineCycleTask self);

}
