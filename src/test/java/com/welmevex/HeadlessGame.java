/*
 * Lets tests run the full application without a window or graphics card. A Mockito mock of GL20 is
 * set as libGDX's GL before the application starts; it reports shader and program builds as
 * successful, gives out distinct texture handles and calls framebuffers complete. start waits
 * until the assets have loaded. Because the game's state belongs to the render thread,
 * onRenderThread posts work there and blocks for the result. click, await and texture are built on
 * it, or used with it, by the test classes.
 */
package com.welmevex;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.welmevex.desktop.DesktopAdmobListener;
import com.welmevex.desktop.DesktopGoogleInAppLauncher;
import com.welmevex.desktop.DesktopPaymentLauncher;

import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.mockito.stubbing.Answer;

/**
 * Starts the game on libGDX's headless backend, where a mocked GL stands in for the graphics card.
 */
public final class HeadlessGame {

    /**
     * Only static helpers, so no instance is made.
     */
    private HeadlessGame() {
    }

    /**
     * Starts the game with the desktop's platform stand-ins, as the launcher does, and waits until
     * its assets have loaded.
     */
    public static TowerDefenseApplication start() {
        // Writes 1 into the result buffer when a compile or link status is asked for. Any other
        // query leaves the buffer as it is.
        final Answer<Void> success = invocation -> {
            final int name = invocation.getArgument(1);
            if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) {
                invocation.<IntBuffer>getArgument(2).put(0, 1);
            }
            return null;
        };
        // Methods that are not stubbed do nothing and return zero or null.
        final GL20 gl = mock(GL20.class);
        // Each texture gets a handle of its own, which a released texture gives up.
        final AtomicInteger textures = new AtomicInteger();
        when(gl.glGenTexture()).thenAnswer(invocation -> textures.incrementAndGet());
        // Every shader and program shares handle 1, which is enough while none is real.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // libGDX's FrameBuffer throws if the status is anything other than complete, so this lets
        // framebuffers be built.
        when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
        Gdx.gl = gl;
        Gdx.gl20 = gl;

        final TowerDefenseApplication application = new TowerDefenseApplication(new DesktopGoogleInAppLauncher(),
                new DesktopPaymentLauncher(), new DesktopAdmobListener());
        TowerDefenseApplication.setSingleton(application);

        final HeadlessApplicationConfiguration configuration = new HeadlessApplicationConfiguration();
        try {
            // A fresh temporary directory per start keeps saved preferences, such as credentials,
            // from one run out of the next.
            configuration.preferencesDirectory = Files.createTempDirectory("prefs").toString() + "/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The headless application runs its loop on a thread of its own, so this returns at once
        // and the wait below is needed.
        new HeadlessApplication(application, configuration);
        await(application::isFinishedLoadingAssets);
        return application;
    }

    /**
     * Runs the task on the render thread and returns its result.
     */
    public static <T> T onRenderThread(Callable<T> task) {
        final CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                // Exceptions from the task are carried back through the future, so the test thread
                // sees them, wrapped.
                result.complete(task.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        try {
            // Waits at most 20 seconds; a timeout or task failure becomes an
            // IllegalStateException.
            return result.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Presses and releases the actor, as a player's click does.
     */
    public static void click(Actor actor) {
        onRenderThread(() -> {
            // The events are aimed at the actor's centre in stage coordinates, as a real touch
            // would be.
            final Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            // Both a press and a release are fired, because a button reacts to a completed click
            // and not to the press alone.
            for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
                final InputEvent event = new InputEvent();
                event.setType(type);
                event.setStage(actor.getStage());
                event.setStageX(centre.x);
                event.setStageY(centre.y);
                actor.fire(event);
            }
            return null;
        });
    }

    /**
     * The texture of the group's first child, its background image.
     */
    public static Texture texture(Group group) {
        // Throws ClassCastException unless the first child is an Image with a SpriteDrawable.
        return ((SpriteDrawable) ((Image) group.getChildren().first()).getDrawable()).getSprite().getTexture();
    }

    /**
     * Waits, up to 20 seconds, until the condition holds on the render thread.
     */
    public static void await(Callable<Boolean> condition) {
        // The condition is checked every 50 milliseconds, and the first check happens before any
        // deadline test. Because each check can itself wait 20 seconds on the render thread, a
        // stuck render thread can make the total wait longer than 20 seconds.
        final long end = System.currentTimeMillis() + 20_000;
        while (!onRenderThread(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the game.");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
