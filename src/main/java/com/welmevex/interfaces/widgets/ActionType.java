/*
 * Names match constants so Gson maps JSON strings onto them.
 */
package com.welmevex.interfaces.widgets;

import com.google.gson.annotations.SerializedName;

public enum ActionType {
    @SerializedName("NORMAL") NORMAL,
    @SerializedName("CLOSE") CLOSE
}
