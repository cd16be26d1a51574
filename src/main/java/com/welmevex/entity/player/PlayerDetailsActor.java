/*
 * A small half-transparent black panel shown beside a player.
 */
package com.welmevex.entity.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welmevex.libgdx.GdxUtils;

public class PlayerDetailsActor extends Actor {

    private boolean finished;

    private final Player player;

    private Texture background;

    public PlayerDetailsActor(Player player) {
        this.player = player;

        // Placed at the player's right edge, level with its bottom, and sized 4 by 4. It is placed
        // once here and does not follow later player movement.
        setBounds(player.getX() + player.getWidth(), player.getY(), 4, 4);

        // Must come after setBounds, since the texture takes its size from the bounds: 4 by 4
        // pixels of black at alpha 0.5.
        background = GdxUtils.colorToTexture(new Color(0f, 0f, 0f, .5f), (int) getWidth(), (int) getHeight());
        finished = true;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // finished gates drawing the background; the constructor sets it to true and nothing here
        // clears it.
        if (!finished) return;

        batch.draw(background, getX(), getY());

    }
}
