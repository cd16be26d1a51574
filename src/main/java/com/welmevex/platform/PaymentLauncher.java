package com.welmevex.platform;

/**
 * Platform hook that starts a payment for a named product.
 */
public interface PaymentLauncher {

    void launch(String productName);

}
