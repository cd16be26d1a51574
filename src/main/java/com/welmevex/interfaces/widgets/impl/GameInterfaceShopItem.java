/*
 * Wraps a shop item actor as an interface widget that handles text updates, shop-item clicks and
 * image changes. A touch on the actor fires a CLICK_ITEM event carrying the definition. The
 * actor's label and background image become child widgets. Any visible option-menu child
 * suppresses the click, so touches meant for that menu do not count as item clicks.
 */
package com.welmevex.interfaces.widgets.impl;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceClickShopItemEvent;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceChangeImageListener;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceClickShopItemListener;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.libgdx.ShopItemActor;

public class GameInterfaceShopItem extends GameInterfaceWidget<GameInterfaceShopItemDefinition, ShopItemActor> {
    public GameInterfaceShopItem(GameInterfaceShopItemDefinition definition, ShopItemActor shopItemActor) {
        super(definition, shopItemActor);

        // Uses the plain text listener with no centre point set, so updated text keeps its current
        // position after packing.
        addListener(new GameInterfaceUpdateTextListener());
        addListener(new GameInterfaceClickShopItemListener());
        addListener(new GameInterfaceChangeImageListener());

        getActor().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // check we aren't clicking on option menu
                if (getChildren().stream().anyMatch(i -> i.getType() == GameInterfaceWidgetType.OPTION_MENU && i.getActor().isVisible())) {
                    // Both branches return the base result. Only whether CLICK_ITEM is fired
                    // differs.
                    return super.touchDown(event, x, y, pointer, button);
                }
                fire(GameInterfaceWidgetEventType.CLICK_ITEM, new GameInterfaceClickShopItemEvent(getDefinition()));
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Children are read at touch time, so adding them after the listener is installed still
        // lets the click check see them.
        addChild(shopItemActor.getLabel());
        addChild(shopItemActor.getBackgroundImage());
    }

    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.SHOP_ITEM;
    }

    @Override
    public void dispose() {

    }
}
