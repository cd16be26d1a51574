package com.welmevex.platform;

/**
 * Platform hook that starts a payment with the client token the server sent.
 */
public interface PaymentLauncher {

    void launch(String clientToken);

}
