/*
 * An image actor whose picture comes from its item definition; the constructor and setDefinition
 * both store the definition before rebuilding the drawable, so the texture shown follows the
 * current definition.
 */
package com.welmevex.item;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.item.ItemDefinition;

public class Item extends Image {

    private ItemDefinition definition;

    public Item(ItemDefinition definition) {
        this.definition = definition;
        this.onItemDefinitionUpdate();
    }

    /**
     * Fetches the texture at the definition's image path with the definition manager's blocking
     * get, so the caller waits until it is loaded.
     */
    private void onItemDefinitionUpdate() {
        setDrawable(
                new SpriteDrawable(
                        new Sprite(
                                TowerDefenseApplication.getSingleton().getDefinitionManager().getBlocking(definition.getPathToImage(),
                                        Texture.class))));
    }

    public ItemDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(ItemDefinition definition) {
        this.definition = definition;
        this.onItemDefinitionUpdate();
    }
}
