package com.welmevex.definition;

import com.badlogic.gdx.utils.Disposable;
import com.google.gson.annotations.SerializedName;

/***
 * Represents a definition that can be disposed.
 *
 *
 */
public interface Definition extends Disposable {
    /**
     * Being Disposable lets AssetManager release definitions on clear or dispose; the id
     * identifies one within its type.
     */
    @SerializedName("id")
    int id();
}
