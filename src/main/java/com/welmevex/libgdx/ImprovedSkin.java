package com.welmevex.libgdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The game's skin, read from a skin json with the regions of the given atlas.
 */
public class ImprovedSkin extends Skin {

    public ImprovedSkin(FileHandle skinFile, TextureAtlas atlas) {
        super(skinFile, atlas);
    }
}
