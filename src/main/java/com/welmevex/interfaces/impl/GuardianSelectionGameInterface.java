/*
 * Builds a large panel with a centered title and message above a vertically scrolling grid of nine
 * shop items, each with its own hover tooltip and option menu. The constructor sets up only the
 * frame, the labels and the close button. The grid is built by update, which onChangeVisibility
 * runs once, guarded by updateCompleted. update places each cell through create, which registers
 * the cell's widgets with the interface without adding their actors. update then adds the
 * collected option menus as actors of the panel itself and centers them over the scroll pane.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateOptionMenuEvent;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateTextEvent;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateOptionMenuListener;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceItem;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.interfaces.widgets.impl.GameInterfaceOptionMenu;
import com.welmevex.interfaces.widgets.impl.GameInterfaceShopItem;
import com.welmevex.interfaces.widgets.impl.GameInterfaceTooltip;
import com.welmevex.item.Item;
import com.welmevex.level.currency.CurrencyIcon;
import com.welmevex.libgdx.ActorZOrder;
import com.welmevex.libgdx.GdxUtils;
import com.welmevex.libgdx.OptionActor;
import com.welmevex.libgdx.ShopItemActor;

public class GuardianSelectionGameInterface extends GameInterface {

    /**
     * Set to true after the first update so later visibility changes do not build the grid a
     * second time.
     */
    private boolean updateCompleted;

    private final Image background;
    private final GameInterfaceButton closeButton;
    private final GameInterfaceLabel titleLabel;
    private final GameInterfaceLabel messageLabel;

    public GuardianSelectionGameInterface(int id) {
        super(id);

        // Sets the panel size. Everything below reads getWidth and getHeight, so this call must
        // come first.
        setRelativeToLarge();

        background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(), true)));
        closeButton = createCloseButton(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.BUTTON, 6));
        titleLabel = createLabel(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, 26));
        messageLabel = createLabel(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, 27));

        background.setSize(getWidth(), getHeight());
        // The corner sits 1.7 units in from the top-right and the button is 1.5 units square,
        // which leaves a 0.2-unit margin.
        closeButton.getActor().setBounds(getWidth() - GdxUtils.unitToFontStage(1.7f), getHeight() - GdxUtils.unitToFontStage(1.7f), GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStage(1.5f));

        titleLabel.getActor().setY(getHeight() - GdxUtils.unitToFontStage(1.5f));
        titleLabel.replaceListener(new GameInterfaceUpdateTextListener() {
            @Override
            public void fire(GameInterfaceUpdateTextEvent event) {
                super.fire(event);

                // Each text update shrinks the label to fit its new text and then centers it. For
                // example, a panel 800 wide with a packed width of 200 gives x = 300.
                titleLabel.getActor().pack();
                titleLabel.getActor().setX((GuardianSelectionGameInterface.this.getWidth() / 2.0f) - (titleLabel.getActor().getWidth() / 2.0f));
            }
        });

        messageLabel.replaceListener(new GameInterfaceUpdateTextListener() {
            @Override
            public void fire(GameInterfaceUpdateTextEvent event) {
                super.fire(event);

                messageLabel.getActor().pack();
                messageLabel.getActor().setX((GuardianSelectionGameInterface.this.getWidth() / 2.0f) - (messageLabel.getActor().getWidth() / 2.0f));
            }
        });

        // Only y is fixed here; x is recomputed by the listener whenever the text changes.
        messageLabel.getActor().setY(GdxUtils.unitToFontStage(1.0f));

        addActor(background);
        addWidgetAndActor(closeButton);
        addWidgetAndActor(titleLabel);
        addWidgetAndActor(messageLabel);
    }

    @Override
    public void onChangeVisibility() {
        super.onChangeVisibility();

        if (updateCompleted) {
            return;
        }

        update();
        updateCompleted = true;
    }

    public void update() {
        Group group = new Group();
        // The viewport covers 93.5% by 65% of the panel.
        float width = getWidth() * 0.935f;
        float height = getHeight() * 0.650f;
        // The content is 1.75 times the viewport's height, so it always overflows and scrolls
        // vertically. A panel 600 high gives a 390 viewport and 682.5 of content.
        group.setSize(width, height * 1.75f);

        Pixmap pixmap = new Pixmap((int) group.getWidth(), (int) group.getHeight(), Pixmap.Format.RGBA8888);
        // A black fill at 50% alpha gives a translucent backdrop.
        pixmap.setColor(new Color(0.0f, 0.0f, 0.0f, 0.5f));
        pixmap.fill();

        Image optionBackground = new Image(new Texture(pixmap));
        optionBackground.setSize(pixmap.getWidth(), pixmap.getHeight());
        // The pixmap can be released here because the Texture has already taken its pixel data.
        pixmap.dispose();
        group.addActor(optionBackground);

        // A copy of the skin's style, so clearing its background leaves the other scroll panes
        // as they are.
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle(TowerDefenseApplication.getSingleton().getSkin().get(ScrollPane.ScrollPaneStyle.class));
        style.background = null;
        ScrollPane scrollPane = new ScrollPane(group, style);
        scrollPane.setSize(width, height);
        // The scroll bars stay visible, and only vertical scrolling is allowed.
        scrollPane.setFadeScrollBars(false);
        scrollPane.setScrollingDisabled(true, false);

        // Items are laid out three per row, starting at a fixed x offset
        float startY = group.getHeight() - GdxUtils.unitToFontStage(5.0f);
        // The column start is a fixed 128 in stage units, while each column step is 5 units.
        float startX = 128.0f;
        for (int i = 0; i < 9; ++i) {
            // The first eight cells derive their definition ids from i; the ninth cell uses its
            // own set of ids.
            if (i < 8) {
                create(group, scrollPane, startX, startY, i + 8, i + 18, i, i, i);
            } else {
                create(group, scrollPane, startX, startY, 27, 690, 12, 11, 62);
            }

            // A row ends after i = 2, 5 and 8. For example, i = 0, 1, 2 give x = 128, 128 + 5
            // units and 128 + 10 units, and then y drops 5 units and x resets, which yields three
            // rows of three.
            if (i > 0 && (i + 1) % 3 == 0) {
                startY -= GdxUtils.unitToFontStage(5.0f);
                startX = 128.0f;
            } else {
                startX += GdxUtils.unitToFontStage(5.0f);
            }
        }

        // The menus registered by create are added to the panel rather than the scrolling group,
        // so they do not move when the grid scrolls. The pane has no position yet, so they are
        // first centered within a pane-sized box at the panel origin. Their own listeners later
        // re-center them on the pane's real position.
        getWidgets(GameInterfaceWidgetType.OPTION_MENU).forEach(widget -> {
            addActor(widget.getActor());
            widget.getActor().setPosition((scrollPane.getWidth() / 2.0f) - (widget.getActor().getWidth() / 2.0f), (scrollPane.getHeight() / 2.0f) - (widget.getActor().getHeight() / 2.0f));
        });

        // Centers the pane in the panel and raises it by 0.25 units.
        scrollPane.setPosition((getWidth() / 2.0f) - (scrollPane.getWidth() / 2.0f), (getHeight() / 2.0f) - (scrollPane.getHeight() / 2.0f) + GdxUtils.unitToFontStage(0.25f));
        addActor(scrollPane);
        // Lays the pane out now instead of waiting for the next validation.
        scrollPane.layout();

        // Moves this panel to the index given by the INTERFACE ordinal in its parent's child
        // order.
        setZIndex(ActorZOrder.INTERFACE.ordinal());
    }

    /**
     * Builds one grid cell at (x, y) inside group. The integer arguments are definition ids for
     * the tooltip, its label, the option menu, the shop item and the item.
     */
    private void create(Group group, ScrollPane scrollPane, float x, float y, int toolTipId, int tooltipLabelContentId, int optionMenuItemId, int shopItemId, int itemId) {
        GameInterfaceTooltip tooltip = new GameInterfaceTooltip(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.TOOLTIP, toolTipId), TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, tooltipLabelContentId));

        GameInterfaceShopItemDefinition shopItemDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.INTERFACE_SHOP_ITEM, shopItemId);
        // The shop item actor is 4 by 4 units and wraps an item widget built from the
        // interface-item definition itemId and an Item from item definition 0. It shows a gold
        // currency icon and an amount label whose id comes from the shop item definition.
        GameInterfaceShopItem shopItem = new GameInterfaceShopItem(shopItemDefinition, new ShopItemActor(shopItemDefinition, new GameInterfaceItem(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.INTERFACE_ITEM, itemId), new Item(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ITEM, 0))), CurrencyIcon.GOLD, TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, shopItemDefinition.getAmountLabelDefinitionId()), GdxUtils.unitToFontStage(4.0f), GdxUtils.unitToFontStage(4.0f)));
        // These sub-widgets live inside the shop item actor, so they are registered with the
        // interface but not added as panel actors.
        addWidgetNoActor(shopItem.getActor().getItem());
        addWidgetNoActor(shopItem.getActor().getBackgroundImage());

        // Hovering the shop item shows this cell's tooltip.
        shopItem.getActor().addListener(tooltip.getActor().getTooltip());
        shopItem.getActor().setPosition(x, y);

        GameInterfaceOptionMenuDefinition optionMenuDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.OPTION_MENU, optionMenuItemId);
        GameInterfaceOptionMenu optionMenu = new GameInterfaceOptionMenu(optionMenuDefinition, new OptionActor(optionMenuDefinition));
        optionMenu.replaceListener(new GameInterfaceUpdateOptionMenuListener() {
            @Override
            public void fire(GameInterfaceUpdateOptionMenuEvent event) {
                super.fire(event);

                // Re-centers the menu on the scroll pane, reading the pane's position at each
                // update event, so it follows the pane once update has placed it.
                optionMenu.getActor().setPosition(scrollPane.getX() + (scrollPane.getWidth() / 2.0f) - (optionMenu.getActor().getWidth() / 2.0f), scrollPane.getY() + (scrollPane.getHeight() / 2.0f) - (optionMenu.getActor().getHeight() / 2.0f));
            }
        });

        // This registration is what lets update find the menu through getWidgets(OPTION_MENU) and
        // add its actor.
        addWidgetNoActor(optionMenu);
        addWidgetNoActor(tooltip);
        addWidgetNoActor(tooltip.getActor().getLabel());
        addWidgetNoActor(shopItem);
        addWidgetNoActor(shopItem.getActor().getLabel());

        // Only the shop item actor goes into the scrolling group.
        group.addActor(shopItem.getActor());
    }

    @Override
    public GameInterface copy() {
        // The copy starts with updateCompleted false, so it builds its own grid on its first
        // visibility change.
        return new GuardianSelectionGameInterface(getId());
    }

}
