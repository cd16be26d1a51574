/*
 * A slot on the level that can hold one player. It shows an idle background until set puts a
 * player in it; then it swaps to a hover image and adds the player to the stage. reset swaps the
 * images back and takes the player off the stage. set needs the slot to be on a stage already,
 * because it reaches the stage through getStage.
 */
package com.welmevex.entity.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.entity.Location;

public class PlayerLocationActor extends Group {

    private Player player;

    private final Location location;

    private Texture backgroundTexture;
    private Texture backgroundHoverTexture;

    private final Image background;
    private final Image backgroundHover;

    public PlayerLocationActor(Location location, float width, float height) {
        this.location = location;

        setSize(width, height);
        setPosition(location.getX(), location.getY());

        // Both textures are loaded synchronously through the definition manager, so construction
        // waits until they are ready.
        this.backgroundTexture = TowerDefenseApplication.getSingleton().getDefinitionManager().getBlocking("sprites/ui/rpg/simple/Item Slot/Cartoon RPG UI_Slot - Avatar.png", Texture.class);
        this.backgroundHoverTexture = TowerDefenseApplication.getSingleton().getDefinitionManager().getBlocking("sprites/ui/rpg/simple/Item Slot/Cartoon RPG UI_Slot - Item.png", Texture.class);

        background = new Image(new Sprite(backgroundTexture));
        backgroundHover = new Image(new Sprite(backgroundHoverTexture));

        background.setSize(getWidth(), getHeight());
        backgroundHover.setSize(getWidth(), getHeight());

        // Only the idle image is attached at first; the hover image stays unattached until set.
        addActor(background);

        // Both images are drawn at 45% opacity.
        background.getColor().a = .45f;
        backgroundHover.getColor().a = .45f;
    }

    public void set(Player player) {
        this.player = player;

        background.remove();

        addActor(backgroundHover);
        // The player goes on the stage root, not into this group, so the slot's transform does not
        // affect the player's position.
        getStage().addActor(player);
    }

    public void reset() {
        // Empty slot: there is nothing to undo, and this avoids calling remove on a null player.
        if (player == null) return;

        addActor(background);

        removeActor(backgroundHover);
        // Detaches the player from the stage it joined in set.
        player.remove();

        player = null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Copied because the batch returns its own colour object. Without the copy, the saved
        // value would change whenever the children change the batch colour.
        Color before = batch.getColor().cpy();

        super.draw(batch, parentAlpha);

        batch.setColor(before);
    }

    public void setBackgroundVisible(boolean visible) {
        // Applies to both images, whichever one is currently attached.
        background.setVisible(visible);
        backgroundHover.setVisible(visible);
    }

    public Location getLocation() {
        return location;
    }

    public Player getPlayer() {
        return player;
    }
}
