/*
 * Logs in once and then plays one round as a single test whose steps must run in this order, each
 * waiting for the state the previous one made. It opens level selection from the first Entity in
 * the world, starts level ZERO, places a unit on the slot at Location(0, 10) through interface 0,
 * waits for label 12 of interface 4 to leave "0", pauses and resumes the engine, and at the end
 * waits for interface 6 and returns to the world through it.
 */
package com.welmevex.level;

import static com.welmevex.HeadlessGame.await;
import static com.welmevex.HeadlessGame.click;
import static com.welmevex.HeadlessGame.onRenderThread;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welmevex.ServerGameTest;
import com.welmevex.StageType;
import com.welmevex.entity.Entity;
import com.welmevex.entity.Location;
import com.welmevex.entity.player.PlayerLocationActor;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.impl.LevelSelectionGameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.stages.world.level_selector.LevelIdentification;

import java.util.Comparator;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Plays a round of a level against the stand-in server, through the player's clicks, to its end.
 */
class LevelTest extends ServerGameTest {

    @BeforeAll
    static void enterTheWorld() {
        onRenderThread(() -> {
            application.create("guardian", "secret", "pet", "rex");
            return null;
        });
        // Also waits for at least one world actor, since the test clicks the first Entity and
        // first throws when there is none.
        await(() -> application.getStageType() == StageType.WORLD && application.getWorldStage().getActors().size > 0);
    }

    @Test
    void aLevelIsChosenStartedDefendedPausedAndLeft() {
        click(onRenderThread(() -> first(application.getWorldStage().getActors(), Entity.class)));
        await(() -> shown(3));
        final LevelSelectionGameInterface selection = onRenderThread(() -> (LevelSelectionGameInterface) application.getGameInterfaces().get(3));
        click(selection.getSelectableLevel(LevelIdentification.ZERO));
        // Relies on the first TextButton among the selection's children being the one that starts
        // the chosen level.
        click(first(selection.getChildren(), TextButton.class));
        await(() -> application.getStageType() == StageType.LEVEL && !application.getLevel().getNpcs().isEmpty());

        // Finds the slot by Location equality with (0, 10); orElseThrow fails the test if the
        // level has no slot there.
        final PlayerLocationActor slot = onRenderThread(() -> application.getLevel().getPlayers().stream()
                .filter(candidate -> candidate.getLocation().equals(new Location(0, 10))).findAny().orElseThrow());
        // A scene2d z-index is the actor's position among its parent's children, and later
        // children are drawn and hit-tested over earlier ones, so this waits until the slot lies
        // above at least one object.
        await(() -> application.getLevel().getObjects().values().stream()
                .anyMatch(castle -> castle.getZIndex() < slot.getZIndex()));
        click(slot);
        await(() -> shown(0));
        final GameInterface create = application.getGameInterfaces().get(0);
        // Among the direct children of interface 0, picks the Image whose first listener is a
        // ClickListener and whose x is largest, that is, the rightmost clickable image.
        click(onRenderThread(() -> StreamSupport.stream(create.getChildren().spliterator(), false)
                .filter(actor -> actor instanceof Image && actor.getListeners().size > 0 && actor.getListeners().first() instanceof ClickListener)
                .max(Comparator.comparing(Actor::getX)).orElseThrow()));
        await(() -> text(create, 677).equals("Gray knight"));
        click(create.getWidget(GameInterfaceWidgetType.BUTTON, 18).getActor());
        // Waits both for the slot to hold a player and for interface 0 to close after button 18
        // confirms.
        await(() -> slot.getPlayer() != null && !shown(0));

        final GameInterface bar = application.getGameInterfaces().get(4);
        await(() -> !text(bar, 12).equals("0"));

        // pause and resume run on the render thread, and each is followed by an await on the
        // engine's own paused flag.
        onRenderThread(() -> {
            application.pause();
            return null;
        });
        await(() -> application.getEngine().isPaused());
        onRenderThread(() -> {
            application.resume();
            return null;
        });
        await(() -> !application.getEngine().isPaused());

        await(() -> shown(6));
        final GameInterface completion = application.getGameInterfaces().get(6);
        click(completion.getWidget(GameInterfaceWidgetType.LABEL, 64).getActor());
        // Label 64 is clicked and then checked on its own text, which the test expects to change
        // to the no-ad message.
        await(() -> text(completion, 64).equals("No ad is available."));
        click(completion.getWidget(GameInterfaceWidgetType.BUTTON, 51).getActor());
        await(() -> application.getStageType() == StageType.WORLD && shown(5));
    }

    /**
     * Fails with NoSuchElementException when no actor is of the type, and type.cast returns it as
     * T without an unchecked cast.
     */
    private static <T extends Actor> T first(Iterable<Actor> actors, Class<T> type) {
        return type.cast(StreamSupport.stream(actors.spliterator(), false).filter(type::isInstance).findFirst().orElseThrow());
    }
}
