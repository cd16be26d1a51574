/*
 * Three tests share one application and the account "alice", and @Order runs them in sequence: the
 * first creates the account and logs out, the second depends on it already existing to get the
 * taken-name and wrong-password answers, and the third logs in with the password the first set.
 * Run alone or reordered, the second and third tests lose the state they need.
 */
package com.welmevex.networking;

import static com.welmevex.HeadlessGame.await;
import static com.welmevex.HeadlessGame.click;
import static com.welmevex.HeadlessGame.onRenderThread;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welmevex.ServerGameTest;
import com.welmevex.StageType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;

import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Creates an account, logs in and out through the client's own code, against the stand-in server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoginTest extends ServerGameTest {

    @Test
    @Order(1)
    void creatingAnAccountEntersTheWorldAndTheMenuLogsOut() {
        onRenderThread(() -> {
            application.create("alice", "secret", "pet", "rex");
            return null;
        });
        // Waits for the WORLD stage and interfaces 5, 18 and 9 in one condition, and only then for
        // the world's actors.
        await(() -> application.getStageType() == StageType.WORLD && shown(5) && shown(18) && shown(9));
        await(() -> application.getWorldStage().getActors().size > 0);

        // Button 38 of interface 18 opens interface 19, whose button 41 returns the client to the
        // USER_INFO stage.
        click(button(18, 38));
        await(() -> shown(19));
        click(button(19, 41));
        await(() -> application.getStageType() == StageType.USER_INFO);
        assertTrue(application.getAccountManagementGroup().getLevel().getGraphPath().getCount() > 1);
    }

    @Test
    @Order(2)
    void showsTheServersAnswerWhenAnAccountCannotBeCreatedOrLoggedInTo() {
        onRenderThread(() -> {
            application.create("alice", "other", "pet", "rex");
            return null;
        });
        // output joins every Label's text with no separator, so this holds only while the message
        // is the sole non-empty label.
        await(() -> output().equals("This username is taken."));

        onRenderThread(() -> {
            application.connect("alice", "wrong");
            return null;
        });
        // The thread check after this trims each Netty event-loop name after its last dash, so
        // "nioEventLoopGroup-3-1" counts as "nioEventLoopGroup-3" and the count is of thread
        // groups, not threads.
        await(() -> output().equals("Incorrect password, try again."));
        // Only the server's event loop threads outlive the attempts.
        await(() -> Thread.getAllStackTraces().keySet().stream().map(Thread::getName)
                .filter(name -> name.startsWith("nioEventLoopGroup-"))
                .map(name -> name.substring(0, name.lastIndexOf('-'))).distinct().count() == 1);
    }

    @Test
    @Order(3)
    void logsInWithSavedCredentialsOnceTheAssetsHaveLoaded() {
        onRenderThread(() -> {
            // Credentials passed straight to toLogin, without create or connect; the password is
            // the one the first test used.
            application.getAccountManagementGroup().toLogin("alice", "secret");
            return null;
        });
        await(() -> application.getStageType() == StageType.WORLD);
    }

    /**
     * The interface is fetched on the render thread; the cast throws ClassCastException if the
     * widget's actor is not a Button.
     */
    private static Button button(int gameInterface, int button) {
        final GameInterface parent = onRenderThread(() -> application.getGameInterfaces().get(gameInterface));
        return (Button) parent.getWidget(GameInterfaceWidgetType.BUTTON, button).getActor();
    }

    private static String output() {
        return StreamSupport.stream(application.getAccountManagementGroup().getChildren().spliterator(), false)
                .filter(Label.class::isInstance)
                .map(actor -> ((Label) actor).getText().toString())
                .collect(Collectors.joining());
    }
}
