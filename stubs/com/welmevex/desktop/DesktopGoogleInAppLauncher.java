package com.welmevex.desktop;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.platform.GoogleInAppLauncher;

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
     * Answers that the player owns none of the products.
     */
    @Override
    public void launchClient(List<String> productIds) {
        TowerDefenseApplication.getSingleton().getPacketSender().sendPurchaseUpdate(Collections.emptyList());
    }

    /**
     * Answers that no purchase was made.
     */
    @Override
    public int launchFlow(String productId) {
        TowerDefenseApplication.getSingleton().getPacketSender().sendPurchaseUpdate(Collections.emptyList());
        return BILLING_UNAVAILABLE;
    }

    /**
     * Answers that there is no such purchase to consume.
     */
    @Override
    public void consume(String purchaseToken, String productId) {
        TowerDefenseApplication.getSingleton().getPacketSender().sendPurchaseConsumeResponse(ITEM_NOT_OWNED, purchaseToken);
    }
}
