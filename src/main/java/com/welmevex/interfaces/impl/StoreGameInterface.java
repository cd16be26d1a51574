/*
 * Builds a store screen inside a GameInterface: a full-size translucent background, a skin-styled
 * close button in the top-right corner, a title label, and a vertically scrolling 3-by-3 grid of
 * nine shop items. The constructor sizes the interface, creates the background, title and close
 * button, and then calls update(), which assembles everything. Each grid entry combines a shop
 * item, a tooltip, a title label and an option menu, all looked up from the definition manager.
 * Widgets are registered with addWidgetNoActor while their actors go into the scroll content
 * group, so event handling and drawing follow different trees.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.button.GameInterfaceButtonDefinition;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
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
import com.welmevex.libgdx.GdxUtils;
import com.welmevex.libgdx.OptionActor;
import com.welmevex.libgdx.ShopItemActor;

public class StoreGameInterface extends GameInterface {

    private final Image background;
    private final GameInterfaceLabel title;
    /**
     * Built in the constructor and added by update(), so it must be set before update() runs.
     */
    private GameInterfaceButton closeButton;

    public StoreGameInterface(int id) {
        super(id);

        TowerDefenseApplication app = TowerDefenseApplication.getSingleton();

        setRelativeToLarge();

        // Reads getWidth() and getHeight() after setRelativeToLarge(), so the texture matches
        // whatever size that call leaves.
        background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(), true)));
        title = createLabel(app.getDefinitionManager().getOrNull(DefinitionType.LABEL, 659));

        background.setSize(getWidth(), getHeight());

        GameInterfaceButtonDefinition closeButtonDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.BUTTON, 2);
        // Uses the skin's "close" button style rather than a definition-driven look.
        closeButton = new GameInterfaceButton(closeButtonDefinition, new Button(TowerDefenseApplication.getSingleton().getSkin(), "close"));
        // top-right corner
        closeButton.getActor().setBounds(getWidth() - GdxUtils.unitToFontStage(1.7f), getHeight() - GdxUtils.unitToFontStage(1.7f), GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStage(1.5f));

        // update() only runs here, and each call adds a fresh set of actors and widgets.
        update();
    }

    @Override
    public GameInterface copy() {
        // Rebuilds the whole screen from its id instead of sharing actors with this instance.
        return new StoreGameInterface(getId());
    }

    private void update() {
        addActor(background);

        addWidgetAndActor(closeButton);

        Group backgroundActor = new Group();
        float scrollPaneWidth = getWidth() * 0.94f;
        float scrollPaneHeight = getHeight() * 0.8f;
        // Three rows of 5 units plus 1 unit of margin, so the content is 16 units tall.
        backgroundActor.setSize(scrollPaneWidth, GdxUtils.unitToFontStage(5.0f) * 3 + GdxUtils.unitToFontStage(1.0f));
        Image listBackground = new Image(GdxUtils.colorToTexture(new Color(0.0f, 0.0f, 0.0f, 0.5f), (int) backgroundActor.getWidth(), (int) backgroundActor.getHeight()));
        listBackground.setSize(getWidth(), backgroundActor.getHeight());
        backgroundActor.addActor(listBackground);

        // A copy of the skin's style, so clearing its background leaves the other scroll panes
        // as they are.
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle(TowerDefenseApplication.getSingleton().getSkin().get(ScrollPane.ScrollPaneStyle.class));
        scrollPaneStyle.background = null;
        ScrollPane scrollPane = new ScrollPane(backgroundActor, scrollPaneStyle);
        scrollPane.setSize(scrollPaneWidth, scrollPaneHeight);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setScrollingDisabled(true, false);

        // The first row starts one row height below the top of the content: 16 − 5 = 11 units, so
        // the rows sit at 11, 6 and 1 units.
        float offsetX = GdxUtils.unitToFontStage(2.0f), offsetY = backgroundActor.getHeight() - GdxUtils.unitToFontStage(5.0f);
        float x = offsetX, y = offsetY;
        for(int i = 0; i < 9; i++) {
            // the first three entries use one definition id range, the remaining six another
            int tooltipId = i < 3 ? i + 16 : i + 29 - 3;
            int tooltipLabelId = i < 3 ? i + 39 : i + 713 - 3;
            int shopItemId = i < 3 ? i + 8 : i + 12 - 3;
            int itemId = i < 3 ? i + 8 : i + 66 - 3;
            int menuId = i < 3 ? i + 9 : i + 14 - 3;
            int titleId = i < 3 ? i + 36 : i + 725 - 3;

            GameInterfaceTooltip tooltip = new GameInterfaceTooltip(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.TOOLTIP, tooltipId), TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, tooltipLabelId));

            GameInterfaceShopItemDefinition shopItemDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.INTERFACE_SHOP_ITEM, shopItemId);
            // Every entry shows the same ITEM definition 0 in a 4-by-4-unit actor, with the VIP
            // currency icon and the amount label named by the shop item definition.
            GameInterfaceShopItem shopItem = new GameInterfaceShopItem(shopItemDefinition, new ShopItemActor(shopItemDefinition, new GameInterfaceItem(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.INTERFACE_ITEM, itemId), new Item(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ITEM, 0))), CurrencyIcon.VIP, TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, shopItemDefinition.getAmountLabelDefinitionId()), GdxUtils.unitToFontStage(4.0f), GdxUtils.unitToFontStage(4.0f)));
            shopItem.getActor().getCurrencyImage().setVisible(false);

            GameInterfaceLabel itemTitle = createLabel(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, titleId), "font_roboto_32pt");
            itemTitle.addListener(new GameInterfaceUpdateTextListener() {
                @Override
                public void fire(GameInterfaceUpdateTextEvent event) {
                    super.fire(event);

                    // Packs first so the label's width fits the new text before it is centred; the
                    // label is then placed directly above the item's actor.
                    itemTitle.getActor().pack();
                    itemTitle.getActor().setPosition(shopItem.getActor().getWidth() / 2.0f - itemTitle.getActor().getWidth() / 2.0f, shopItem.getActor().getItem().getActor().getY() + shopItem.getActor().getItem().getActor().getHeight());
                }
            });

            // These widgets are registered without actors because their actors live inside the
            // shop item actor, which sits in the scroll content.
            addWidgetNoActor(shopItem.getActor().getItem());
            addWidgetNoActor(shopItem.getActor().getBackgroundImage());
            addWidgetNoActor(itemTitle);
            shopItem.addChild(itemTitle);

            // Attaches the tooltip's listener to the shop item actor, so the tooltip responds to
            // input on that actor.
            shopItem.getActor().addListener(tooltip.getActor().getTooltip());
            shopItem.getActor().setPosition(x, y);

            GameInterfaceOptionMenuDefinition optionMenuDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.OPTION_MENU, menuId);
            GameInterfaceOptionMenu optionMenu = new GameInterfaceOptionMenu(optionMenuDefinition, new OptionActor(optionMenuDefinition));
            optionMenu.replaceListener(new GameInterfaceUpdateOptionMenuListener() {
                @Override
                public void fire(GameInterfaceUpdateOptionMenuEvent event) {
                    super.fire(event);

                    // Reads the scroll pane's bounds when the event fires, not when the listener
                    // is built, so it sees the placement set after the loop and centres the menu
                    // over the scroll pane.
                    optionMenu.getActor().setPosition(scrollPane.getX() + scrollPane.getWidth() / 2.0f - optionMenu.getActor().getWidth() / 2.0f, scrollPane.getY() + scrollPane.getHeight() / 2.0f - optionMenu.getActor().getHeight() / 2.0f);
                }
            });
            addWidgetNoActor(optionMenu);

            // three items per row
            if(i > 0 && ((i + 1) % 3) == 0) {
                y -= GdxUtils.unitToFontStage(5.0f);
                x = offsetX;
            } else {
                x += GdxUtils.unitToFontStage(5.0f);
            }

            addWidgetNoActor(tooltip);
            addWidgetNoActor(tooltip.getActor().getLabel());

            addWidgetNoActor(shopItem);
            addWidgetNoActor(shopItem.getActor().getLabel());

            // The shop item actor goes into the scroll content group, not the interface, so it
            // scrolls with the list.
            backgroundActor.addActor(shopItem.getActor());

            // The item title becomes a child of the shop item actor, which is why its listener
            // positions it relative to that actor.
            shopItem.getActor().addActor(itemTitle.getActor());
        }

        // Adds the actor of every option-menu widget registered so far, including the nine from
        // the loop, directly to the interface so they stay outside the scrolling content.
        getWidgets(GameInterfaceWidgetType.OPTION_MENU).forEach(widget -> addActor(widget.getActor()));

        // Centres the scroll pane, then lowers it by 0.75 units to leave room for the title.
        scrollPane.setPosition(getWidth() / 2.0f - scrollPane.getWidth() / 2.0f, getHeight() / 2.0f - scrollPane.getHeight() / 2.0f - GdxUtils.unitToFontStage(0.75f));
        addActor(scrollPane);
        // Lays the pane out right away so its size and scroll limits reflect the content that was
        // just added.
        scrollPane.layout();
        addWidgetAndActor(title);
        // Drops the label's existing text-update listeners so that only the next one, anchored at
        // the horizontal centre one unit below the top, positions the title.
        title.removeListeners(GameInterfaceWidgetEventType.TEXT_UPDATE);
        title.addListener(new GameInterfaceUpdateTextListener().setRelativeTo(getWidth() / 2.0f, getHeight() - GdxUtils.unitToFontStage(1.0f)));
    }
}
