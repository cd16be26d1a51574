package com.welmevex.server;

import com.welmevex.networking.ByteBufUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: one player's store, guardian shop and dragon offer, and what the
 * client's billing stand-in answers. The player lacks the gold, silver and VIP tickets any of it
 * costs, so nothing is ever bought here.
 */
class Shops {

    static final int STORE_INTERFACE = 2;
    static final int GUARDIAN_SHOP_INTERFACE = 8;
    static final int DRAGON_INTERFACE = 15;
    static final int PURCHASE_HISTORY_INTERFACE = 20;

    private static final int DRAGON_MENU = 13;

    /**
     * A purchase the client's billing reports as paid.
     */
    private static final int PURCHASED = 1;

    /**
     * The store's shop items, and in the same order their menus and the VIP tickets each sells.
     */
    private static final int[] STORE_ITEMS = {8, 9, 10, 12, 13, 14, 15, 16, 17};
    private static final int[] STORE_MENUS = {9, 10, 11, 14, 15, 16, 17, 18, 19};
    private static final int[] TICKETS = {10, 25, 50, 100, 250, 500, 1000, 2500, 5000};

    /**
     * The guardian shop's shop items, and in the same order their menus.
     */
    private static final int[] GUARDIAN_ITEMS = {0, 1, 2, 3, 4, 5, 6, 7, 11};
    private static final int[] GUARDIAN_MENUS = {0, 1, 2, 3, 4, 5, 6, 7, 12};

    private final PlayerSession session;

    /**
     * The store item whose purchase flow was launched last, and whether the dragon's menu offers
     * it for VIP tickets rather than silver.
     */
    private int launched = -1;
    private boolean dragonForVip;

    /**
     * The purchase flows billing answered: the store item, whether it was paid, and when.
     */
    private final List<Object[]> history = new ArrayList<>();
    private int historyPage;

    Shops(PlayerSession session) {
        this.session = session;
    }

    /**
     * Shows the store: the products billing may sell, their names and prices, and their menus,
     * hidden until a purchase fails.
     */
    void openStore() {
        session.showInterface(STORE_INTERFACE, true);
        session.setText(659, "VIP ticket store");
        final ByteBuf products = Unpooled.buffer().writeShort(TICKETS.length);
        for (int i = 0; i < TICKETS.length; i++) {
            ByteBufUtils.writeUTF8String(products, product(i));
            session.setText(i < 3 ? 36 + i : 722 + i, TICKETS[i] + " VIP tickets");
            session.setText(734 + i, cost(i));
            menu(STORE_MENUS[i], TICKETS[i] + " VIP tickets", "Buy", "Cancel");
            showMenu(STORE_MENUS[i], false);
        }
        session.send(34, products);
    }

    void openGuardianShop() {
        session.showInterface(GUARDIAN_SHOP_INTERFACE, true);
        session.setText(26, "Guardians");
        for (int i = 0; i < GUARDIAN_ITEMS.length; i++) {
            session.setText(743 + i, Integer.toString(price(i)));
        }
    }

    void openDragon() {
        session.showInterface(DRAGON_INTERFACE, true);
        session.setText(688, "24h left");
        session.setText(689, "1");
        session.setText(692, "500");
        session.setText(693, "50");
    }

    /**
     * A store item launches billing's purchase flow for its product; a guardian shows its menu.
     */
    void clickShopItem(int item) {
        final int ticket = indexOf(STORE_ITEMS, item);
        final int guardian = indexOf(GUARDIAN_ITEMS, item);
        if (ticket >= 0) {
            launch(ticket);
        } else if (guardian >= 0) {
            menu(GUARDIAN_MENUS[guardian], "Guardian for " + price(guardian) + " gold", "Buy", "Cancel");
            showMenu(GUARDIAN_MENUS[guardian], true);
        }
    }

    /**
     * The dragon's silver and VIP buttons offer it for that currency.
     */
    void clickDragonButton(int button) {
        dragonForVip = button == 21 || button == 23;
        menu(DRAGON_MENU, dragonForVip ? "Dragon for 50 VIP tickets" : "Dragon for 500 silver", "Buy", "Cancel");
        showMenu(DRAGON_MENU, true);
    }

    /**
     * The first row of a menu buys, any other closes the menu. The player lacks gold and silver,
     * and VIP tickets are sold in the store; the dragon's menu tells of the missing silver below its
     * close button.
     */
    void clickMenuRow(int menu, int row) {
        showMenu(menu, false);
        if (row != 0) {
            return;
        }
        final int ticket = indexOf(STORE_MENUS, menu);
        if (ticket >= 0) {
            launch(ticket);
        } else if (menu == DRAGON_MENU && dragonForVip) {
            session.showInterface(DRAGON_INTERFACE, false);
            openStore();
        } else if (menu == DRAGON_MENU) {
            menu(DRAGON_MENU, "Not enough silver.", "Try again", "Cancel");
            showMenu(DRAGON_MENU, true);
        } else if (indexOf(GUARDIAN_MENUS, menu) >= 0) {
            session.setText(26, "Not enough gold.");
        }
    }

    /**
     * Billing's answer: a paid purchase is consumed, and a flow that bought nothing offers the
     * product again.
     */
    void purchaseUpdate(ByteBuf in) {
        final int count = in.readUnsignedByte();
        System.out.println("Billing reports " + count + " purchase(s).");
        for (int i = 0; i < count; i++) {
            final int state = in.readUnsignedByte();
            final String orderId = ByteBufUtils.readUTF8String(in);
            ByteBufUtils.readUTF8String(in);
            ByteBufUtils.readUTF8String(in);
            in.readLong();
            final String token = ByteBufUtils.readUTF8String(in);
            ByteBufUtils.readUTF8String(in);
            ByteBufUtils.readUTF8String(in);
            if (state == PURCHASED) {
                final ByteBuf consume = Unpooled.buffer();
                ByteBufUtils.writeUTF8String(consume, token);
                ByteBufUtils.writeUTF8String(consume, orderId);
                session.send(36, consume);
            }
        }
        if (launched >= 0) {
            history.add(0, new Object[]{launched, count > 0, LocalDateTime.now()});
        }
        if (count == 0 && launched >= 0) {
            session.setText(659, "No purchase was made.");
            menu(STORE_MENUS[launched], "No purchase was made", "Try again", "Cancel");
            showMenu(STORE_MENUS[launched], true);
        }
        launched = -1;
    }

    /**
     * The purchases, the latest first, one a page.
     */
    void showPurchaseHistory(int page) {
        session.showInterface(PURCHASE_HISTORY_INTERFACE, true);
        historyPage = Screens.page(page, history.size(), 1);
        final Object[] purchase = history.isEmpty() ? null : history.get(historyPage - 1);
        session.setText(733, "Purchase history");
        session.setText(58, Integer.toString(historyPage));
        session.setText(59, purchase == null ? "No purchases yet" : TICKETS[(int) purchase[0]] + " VIP tickets");
        session.setText(61, purchase == null ? "" : (boolean) purchase[1] ? "Paid" : "Not paid");
        session.setText(62, purchase == null ? "" : cost((int) purchase[0]));
        session.setText(63, purchase == null ? "" : ((LocalDateTime) purchase[2]).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
    }

    /**
     * The purchase history's page buttons.
     */
    void clickHistoryPage(int button) {
        showPurchaseHistory(historyPage + (button == 48 ? 1 : -1));
    }

    private void launch(int storeItem) {
        launched = storeItem;
        final ByteBuf payload = Unpooled.buffer();
        ByteBufUtils.writeUTF8String(payload, product(storeItem));
        session.send(35, payload);
    }

    private void menu(int menu, String title, String... rows) {
        final ByteBuf payload = Unpooled.buffer().writeByte(menu);
        ByteBufUtils.writeUTF8String(payload, title);
        payload.writeByte(rows.length);
        for (int i = 0; i < rows.length; i++) {
            ByteBufUtils.writeUTF8String(payload.writeByte(i), rows[i]);
        }
        session.send(23, payload);
    }

    private void showMenu(int menu, boolean visible) {
        session.send(24, Unpooled.buffer().writeByte(menu).writeByte(visible ? 1 : 0));
    }

    private static String cost(int storeItem) {
        return String.format("$%.2f", TICKETS[storeItem] / 10f - 0.01f);
    }

    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    private static String product(int storeItem) {
        return "vip_tickets_" + TICKETS[storeItem];
    }

    private static int price(int guardian) {
        return 250 * (guardian + 1);
    }
}
