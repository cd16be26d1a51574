/*
 * Builds one shop tile: a background image looked up through two definitions, the offered item
 * centred at half the tile size, a price label near the bottom, and the currency icon just left of
 * the label. All placement is computed once in the constructor from the given width and height.
 * The label's text-update listener is then replaced, so each text change repacks the label,
 * re-centres it and moves the icon with it. The getters hand out the parts so callers can change
 * them later.
 */
package com.welmevex.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.image.ImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.image.GameInterfaceImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateTextEvent;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceItem;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.level.currency.CurrencyIcon;

public class ShopItemActor extends Table {

    private final GameInterfaceShopItemDefinition shopItemDefinition;
    private final GameInterfaceItem item;
    private final CurrencyIcon currencyIcon;
    private final GameInterfaceLabelDefinition labelDefinition;
    private final GameInterfaceImage background;
    private final GameInterfaceLabel label;
    private final Image currencyImage;

    public ShopItemActor(
            GameInterfaceShopItemDefinition shopItemDefinition,
            GameInterfaceItem item,
            CurrencyIcon currencyIcon,
            GameInterfaceLabelDefinition labelDefinition,
            float width,
            float height
    ) {
        this.shopItemDefinition = shopItemDefinition;
        this.item = item;
        this.currencyIcon = currencyIcon;
        this.labelDefinition = labelDefinition;
        this.setSize(
                width,
                height
        );
        // The background's interface image definition names an image definition, whose internal
        // path is then loaded as a texture, blocking until it is ready.
        DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();
        GameInterfaceImageDefinition backgroundImageDefinition = definitionManager.getOrNull(
                DefinitionType.INTERFACE_IMAGE,
                this.shopItemDefinition.getBackgroundImageDefinitionId()
        );
        ImageDefinition imageDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(
                DefinitionType.IMAGE,
                backgroundImageDefinition.getImageId()
        );
        this.background = new GameInterfaceImage(
                backgroundImageDefinition,
                new Image(definitionManager.getBlocking(
                        imageDefinition.getInternalPath(),
                        Texture.class
                ))
        );
        this.label = new GameInterfaceLabel(
                labelDefinition,
                new Label(
                        "1337",
                        TowerDefenseApplication.getSingleton().getSkin(),
                        "font_roboto_32pt",
                        Color.WHITE
                )
        );
        this.currencyImage = new Image(currencyIcon.getImage());
        // All sizes derive from the tile: for 160 by 200, the border is 20, the icon is 32 by 40,
        // and the item is 80 by 100 at (40, 50).
        float border = width / 8;
        float expectedCharacterHeight = height / 5;
        float expectedCharacterWidth = width / 5;
        this.background.getActor().setSize(width, height);
        // This first position is overwritten once the label has been placed.
        this.currencyImage.setSize(expectedCharacterWidth, expectedCharacterHeight);
        this.currencyImage.setPosition(
                border,
                border
        );
        // The given item's actor is resized and moved in place, so it becomes part of this tile's
        // layout.
        this.item.getActor().setSize(width / 2, height / 2);
        this.item.getActor().setPosition(
                width / 2 - this.item.getActor().getWidth() / 2,
                height / 2 - this.item.getActor().getHeight() / 2
        );
        this.label.getActor().invalidateHierarchy();
        // The label is centred from its width at creation, which matches its starting text; the
        // listener below repeats this after each text change.
        this.label.getActor().setPosition(
                width / 2 - this.label.getActor().getWidth() / 2,
                border
        );
        // The icon's right edge meets the label's left edge, and the icon shares the label's
        // bottom y.
        this.currencyImage.setPosition(
                this.label.getActor().getX() - this.currencyImage.getWidth(),
                this.label.getActor().getY()
        );
        this.label.replaceListener(new GameInterfaceUpdateTextListener() {

            @Override
            public void fire(GameInterfaceUpdateTextEvent event) {
                super.fire(event);
                // Packing resizes the label to its new text, so the centring that follows uses the
                // new width and the icon follows the new left edge.
                ShopItemActor.this.label.getActor().pack();
                ShopItemActor.this.label.getActor().setPosition(
                        width / 2 - ShopItemActor.this.label.getActor().getWidth() / 2,
                        border
                );
                ShopItemActor.this.currencyImage.setPosition(
                        ShopItemActor.this.label.getActor().getX() - ShopItemActor.this.currencyImage.getWidth(),
                        event.getWidget().getActor().getY()
                );
            }
        });
        this.addActor(this.background.getActor());
        this.addActor(this.item.getActor());
        this.addActor(this.label.getActor());
        this.addActor(this.currencyImage);
        // The z-order is the enum position of SHOP_ITEM_ACTOR, so reordering ActorZOrder changes
        // it.
        this.setZIndex(
                ActorZOrder.SHOP_ITEM_ACTOR.ordinal()
        );
    }

    public Image getCurrencyImage() {
        return currencyImage;
    }

    public GameInterfaceLabel getLabel() {
        return label;
    }

    public GameInterfaceImage getBackgroundImage() {
        return background;
    }

    public GameInterfaceItem getItem() {
        return item;
    }
}
