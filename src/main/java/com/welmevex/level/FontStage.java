/*
 * A stage with a debug label that shows the frame rate, network bytes read and the version. While
 * the stage is in debug state and fpsEnabled is set, each act refreshes, colours and right-aligns
 * the label. draw catches rendering exceptions so that a failed frame does not leave the batch
 * open.
 */
package com.welmevex.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.DistanceFieldFont;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welmevex.TowerDefenseApplication;

public class FontStage extends Stage {

    private static final boolean SHADER_ENABLED = false;

    private State state = State.NORMAL;
    private final Label fpsText = new Label("", TowerDefenseApplication.getSingleton().getSkin());
    private boolean fpsEnabled = false;
    /**
     * Created with the stage and released in dispose.
     */
    private final ShaderProgram shader = DistanceFieldFont.createDistanceFieldShader();

    public FontStage(Viewport viewport) {
        super(viewport);

        ShaderProgram.pedantic = false;

        fpsText.setPosition(0, 64);
        // The state starts as NORMAL, so this first toggle switches it to DEBUG and makes the
        // label visible.
        this.changeState();
        this.addActor(fpsText);
    }

    @Override
    public void draw() {
        // If drawing throws partway through, the open batch is ended so the next frame's begin
        // does not fail; the exception is only printed.
        try {
            super.draw();
        } catch (Exception ex) {
            Batch batch = getBatch();
            if (batch.isDrawing()) {
                batch.end();
            }
            ex.printStackTrace();
        }
    }

    @Override
    public void act(float delta) {

        super.act(delta);

        if (this.state == State.DEBUG) {
            // The text is refreshed only while both the debug state and fpsEnabled hold.
            if (fpsEnabled) {
                int fps = Gdx.graphics.getFramesPerSecond();
                if (fpsText.getZIndex() != 0) {
                    fpsText.setZIndex(Integer.MAX_VALUE);
                }
                // Adds the label back if something has removed it from the stage.
                if (fpsText.getParent() == null) {
                    addActor(fpsText);
                }
                // For example, 19 fps shows red, 35 shows orange, and 40 or more shows green.
                fpsText.setColor(fps < 20 ? Color.RED : fps < 40 ? Color.ORANGE : Color.GREEN);

                long networkBytesRead = TowerDefenseApplication.getSingleton().getNetworkStatistics().getBytesRead();

                fpsText.setEllipsis(false);
                // The byte figures use integer division, so 3,500,000 bytes shows as 3MB (3417KB).
                fpsText.setText(String.format("FPS: %s\nNET=%sMB (%sKB) (%s Bytes)\nVersion: %s", fps,
                        networkBytesRead / (1024 * 1024), networkBytesRead / 1024, networkBytesRead,
                        TowerDefenseApplication.getSingleton().getVersion()));
                fpsText.pack();
                // pack sizes the label to its text first, so this puts its right edge on the
                // stage's right edge.
                fpsText.setX(getWidth() - fpsText.getWidth());
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        shader.dispose();
    }

    private void changeState() {
        this.state = this.state == State.DEBUG ? State.NORMAL : State.DEBUG;
        this.fpsText.setVisible(this.state == State.DEBUG);
        this.fpsText.invalidateHierarchy();
        this.fpsText.setZIndex(Integer.MAX_VALUE);
    }

    private enum State {
        DEBUG,
        NORMAL,
    }
}
