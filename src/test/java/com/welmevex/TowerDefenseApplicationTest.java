package com.welmevex;

import static com.welmevex.HeadlessGame.onRenderThread;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.welmevex.level.login.LoginLevel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the whole application and checks its first screen.
 */
class TowerDefenseApplicationTest {

    private static TowerDefenseApplication application;

    @BeforeAll
    static void start() {
        application = HeadlessGame.start();
    }

    @Test
    void showsTheLoginFormOverTheLoginLevelOnceTheAssetsHaveLoaded() {
        assertEquals(StageType.USER_INFO, application.getStageType());
        assertSame(application.getFontStage(), onRenderThread(() -> application.getAccountManagementGroup().getStage()));
        final LoginLevel level = application.getAccountManagementGroup().getLevel();
        assertEquals(1, level.getObjects().size());
        assertTrue(level.getGraphPath().getCount() > 1);
    }

    @Test
    void findsThePathAgainWhenTheLoginLevelIsRebuilt() {
        final LoginLevel level = onRenderThread(() -> {
            application.getAccountManagementGroup().createLevel(new StretchViewport(32, 20), new SpriteBatch());
            return application.getAccountManagementGroup().getLevel();
        });
        assertTrue(level.getGraphPath().getCount() > 1);
    }
}
