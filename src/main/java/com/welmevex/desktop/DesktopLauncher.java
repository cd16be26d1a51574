/*
 * Builds the application with the desktop implementations of the in-app, payment and ad listener
 * hooks and registers it as the singleton. It then opens an LWJGL3 window of the application's
 * default size, which runs the game.
 */
package com.welmevex.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.welmevex.TowerDefenseApplication;

/**
 * Starts the game in a desktop window.
 */
public final class DesktopLauncher {

    /**
     * Only the static entry point is used, so no instance is ever made.
     */
    private DesktopLauncher() {
    }

    public static void main(String[] args) {
        final TowerDefenseApplication application = new TowerDefenseApplication(new DesktopGoogleInAppLauncher(),
                new DesktopPaymentLauncher(), new DesktopAdmobListener());
        // Set before the Lwjgl3Application constructor, which runs the game loop and returns only
        // once the window closes.
        TowerDefenseApplication.setSingleton(application);

        final Lwjgl3ApplicationConfiguration configuration = new Lwjgl3ApplicationConfiguration();
        configuration.setTitle("Tower Defense");
        configuration.setWindowedMode(TowerDefenseApplication.DEFAULT_WIDTH, TowerDefenseApplication.DEFAULT_HEIGHT);
        new Lwjgl3Application(application, configuration);
    }
}
