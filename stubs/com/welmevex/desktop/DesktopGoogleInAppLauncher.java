package com.welmevex.desktop;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.platform.GoogleInAppLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for in-app billing, which the desktop does not have: the player owns nothing and
 * nothing can be bought.
 */
public class DesktopGoogleInAppLauncher implements GoogleInAppLauncher {

    /**
     * Billing's "billing unavailable" response code.
     */
    private static final int BILLING_UNAVAILABLE = 3;

    /**
     * Billing's "item not owned" response code.
     */
    private static final int ITEM_NOT_OWNED = 8;

    /**
     * Billing's "item unavailable" response code.
     */
    private static final int ITEM_UNAVAILABLE = 4;

    /**
     * The products the server sells.
     */
    private final List<String> products = new ArrayList<>();

    /**
     * Keeps the products and answers that the player owns none of them.
     */
    @Override
    public void launchClient(List<String> productIds) {
        products.clear();
        products.addAll(productIds);
        TowerDefenseApplication.getSingleton().getPacketSender().sendPurchaseUpdate(Collections.emptyList());
    }

    /**
     * Answers that no purchase was made: billing is unavailable, or the product is not for sale.
     */
    @Override
    public int launchFlow(String productId) {
        TowerDefenseApplication.getSingleton().getPacketSender().sendPurchaseUpdate(Collections.emptyList());
        return products.contains(productId) ? BILLING_UNAVAILABLE : ITEM_UNAVAILABLE;
    }

    /**
     * Answers that there is no such purchase to consume.
     */
    @Override
    public void consume(String purchaseToken, String productId) {
        TowerDefenseApplication.getSingleton().getPacketSender().sendPurchaseConsumeResponse(ITEM_NOT_OWNED, purchaseToken);
    }
}
