package com.welmevex.desktop;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.admob.AdmobListener;

/**
 * Stand-in for the ad service, which the desktop does not have: there is never an ad to show.
 */
public class DesktopAdmobListener implements AdmobListener {

    /**
     * The ad service's "no fill" error code.
     */
    private static final int NO_FILL = 3;

    /**
     * Answers that no ad could be loaded.
     */
    @Override
    public void onShowRequest() {
        TowerDefenseApplication.getSingleton().getPacketSender().sendAdmobFailureToLoad(NO_FILL);
    }

    /**
     * The unit is kept by the application's ad manager; there is nothing to load it into.
     */
    @Override
    public void onReceived(int id, String unit) {
    }
}
