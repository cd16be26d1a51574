package com.welmevex;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.server.StandInServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Runs the stand-in server in-process and the game on the headless backend against it.
 */
public abstract class ServerGameTest {

    private static StandInServer server;
    protected static TowerDefenseApplication application;

    @BeforeAll
    static void startServerAndGame() throws Exception {
        server = new StandInServer();
        server.start(Host.LINODE.getPort());
        application = HeadlessGame.start();
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    /**
     * Whether the interface is on the font stage.
     */
    protected static boolean shown(int gameInterface) {
        return application.getGameInterfaces().get(gameInterface).getStage() == application.getFontStage();
    }

    /**
     * The text a label of the interface shows.
     */
    protected static String text(GameInterface gameInterface, int label) {
        return ((Label) gameInterface.getWidget(GameInterfaceWidgetType.LABEL, label).getActor()).getText().toString();
    }
}
