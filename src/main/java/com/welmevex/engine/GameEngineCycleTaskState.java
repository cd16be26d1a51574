/*
 * Task lifecycle; tasks only ever go from RUNNING to STOPPED.
 */
package com.welmevex.engine;

public enum GameEngineCycleTaskState {
    RUNNING,
    STOPPED;
}
