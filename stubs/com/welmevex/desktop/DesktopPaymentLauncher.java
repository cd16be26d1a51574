package com.welmevex.desktop;

import com.badlogic.gdx.Gdx;
import com.welmevex.platform.PaymentLauncher;

/**
 * Stand-in for the payment form, which the desktop does not have: no payment is ever made, so no
 * payment method is sent back.
 */
public class DesktopPaymentLauncher implements PaymentLauncher {

    @Override
    public void launch(String clientToken) {
        Gdx.app.log("payment", "Payments are not available on the desktop.");
    }
}
