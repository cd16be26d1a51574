package com.welmevex.interfaces;

import static com.welmevex.HeadlessGame.await;
import static com.welmevex.HeadlessGame.click;
import static com.welmevex.HeadlessGame.onRenderThread;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welmevex.ServerGameTest;
import com.welmevex.StageType;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Uses the world's interfaces against the stand-in server, through the player's clicks.
 */
class WorldInterfacesTest extends ServerGameTest {

    @BeforeAll
    static void enterTheWorld() {
        onRenderThread(() -> {
            application.create("shopper", "secret", "pet", "rex");
            return null;
        });
        await(() -> application.getStageType() == StageType.WORLD && shown(5));
    }

    @Test
    void aStoreItemReachesBillingWhichAnswersUnpaid() {
        click(application.getGameInterfaces().get(5).getWidget(GameInterfaceWidgetType.BUTTON, 8).getActor());
        await(() -> shown(2));
        final GameInterface store = application.getGameInterfaces().get(2);
        click(store.getWidget(GameInterfaceWidgetType.SHOP_ITEM, 8).getActor());
        await(() -> "No purchase was made.".equals(text(store, 659))
                && store.getWidget(GameInterfaceWidgetType.OPTION_MENU, 9).getActor().isVisible());
    }

    private static String text(GameInterface gameInterface, int label) {
        return ((Label) gameInterface.getWidget(GameInterfaceWidgetType.LABEL, label).getActor()).getText().toString();
    }
}
