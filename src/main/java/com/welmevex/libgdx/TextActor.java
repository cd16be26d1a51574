/*
 * Draws a single string with a given font at the actor's position, measuring it into a glyph
 * layout on each setText. Optional centring moves the actor itself, so the text sits in the middle
 * of its width or height. setBounds repeats that move for each new set of bounds.
 */
package com.welmevex.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class TextActor extends Actor implements Disposable {

    private final GlyphLayout glyphLayout;
    private final BitmapFont font;
    private String text;
    private boolean centeredX, centeredY;

    public TextActor(
            BitmapFont font,
            String text
    ) {
        this.glyphLayout = new GlyphLayout();
        this.font = font;
        this.setText(text);
    }

    public TextActor(
            BitmapFont font
    ) {
        this(font, "");
    }

    private void centerX() {
        // Shifts x by half the spare width: an actor 200 wide with text 80 wide moves right by 60.
        this.setX(this.getX() + this.getWidth() / 2f - this.glyphLayout.width / 2f);
    }

    private void centerY() {
        // BitmapFont draws from the top of the text, so the top is placed half the text height
        // above the middle.
        this.setY(this.getY() + this.getHeight() / 2f + this.glyphLayout.height / 2f);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        if (this.centeredX) {
            this.centerX();
        }
        if (this.centeredY) {
            this.centerY();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        this.font.draw(
                batch,
                this.glyphLayout,
                this.getX(),
                this.getY()
        );
    }

    public String getText() {
        return text;
    }

    /**
     * Centring is not redone here, so text set after centring keeps the old offset.
     */
    public TextActor setText(String text) {
        this.text = text;
        this.glyphLayout.setText(font, text);
        return this;
    }

    public boolean isCenteredX() {
        return centeredX;
    }

    public TextActor setCenteredX(boolean centeredX) {
        // The offset is applied once, when centring is turned on.
        if (centeredX && !this.centeredX) {
            this.centerX();
        }
        this.centeredX = centeredX;
        return this;
    }

    public boolean isCenteredY() {
        return centeredY;
    }

    public TextActor setCenteredY(boolean centeredY) {
        if (centeredY && !this.centeredY) {
            this.centerY();
        }
        this.centeredY = centeredY;
        return this;
    }

    /**
     * The font passed in is disposed along with the actor, so it must not be one still in use
     * elsewhere, such as a skin's font.
     */
    @Override
    public void dispose() {
        this.font.dispose();
    }
}
