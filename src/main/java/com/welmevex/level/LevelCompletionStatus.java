/*
 * The outcome of a finished level, carried in its completion reward.
 */
package com.welmevex.level;

public enum LevelCompletionStatus {
    SUCCESSFUL, UNSUCCESSFUL
}
