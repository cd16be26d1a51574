/*
 * Platform hook for in-app purchases: start a client, launch purchase flows, consume purchases.
 */
package com.welmevex.platform;

import java.util.List;

public interface GoogleInAppLauncher {

    void launchClient(List<String> productIds);

    int launchFlow(String productId);

    void consume(String purchaseToken, String productId);

}
