/*
 * A libGDX listener whose create only calls the adapter's own create.
 */
package com.welmevex.tools;

import com.badlogic.gdx.ApplicationAdapter;

public class DefinitionsToJson extends ApplicationAdapter {

    public DefinitionsToJson () {

    }

    @Override
    public void create () {
        super.create ();
    }

    void textureAtlas () {
    }
}
