/*
 * Whether a level is still OPEN; Level.end switches it to CLOSED once.
 */
package com.welmevex.level;

public enum LevelState {
    OPEN, CLOSED
}
