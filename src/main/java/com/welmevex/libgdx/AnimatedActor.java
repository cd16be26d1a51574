/*
 * Scene2d actor that draws the current key frame of a TextureRegion animation across its bounds
 * and advances the animation clock by the frame delta after each draw. set installs an animation
 * and restarts it; until then draw paints nothing of its own. Flip flags take effect by flipping
 * the key-frame regions themselves.
 */
package com.welmevex.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimatedActor extends Actor {

  /**
   * Seconds of animation time drawn so far, used as the state time for getKeyFrame.
   */
  private float frame;

  private Animation<TextureRegion> animation;
  private TextureRegion texture;

  private boolean flippedX;
  private boolean flippedY;

  /**
   * Leaves the animation null, so draw returns early until set is called.
   */
  public AnimatedActor() {

  }

  public AnimatedActor(Animation<TextureRegion> animation) {
    set(animation, Animation.PlayMode.LOOP);
  }

  /**
   * The play mode is set on the given Animation object itself, so every holder of that object sees
   * it; playback restarts from time 0.
   */
  public void set(Animation<TextureRegion> animation, Animation.PlayMode playMode) {
    this.animation = animation;
    this.animation.setPlayMode(playMode);
    this.frame = 0F;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);

    if (this.animation == null) {
      return;
    }

    this.texture = this.animation.getKeyFrame(this.frame, true);

    // Regions are flipped in place and only when not yet flipped, so clearing a flag later does
    // not unflip them; cloneAnimation gives an actor its own regions to flip.
    if (!this.texture.isFlipX() && this.flippedX) {
      this.texture.flip(true, false);
    }

    if (!this.texture.isFlipY() && this.flippedY) {
      this.texture.flip(false, true);
    }

    batch.draw(this.texture, getX(), getY(), getWidth(), getHeight());

    // Advanced after drawing, so animation time passes only while the actor is drawn.
    this.frame += Gdx.graphics.getDeltaTime();
  }

  public boolean isFlippedX() {
    return this.flippedX;
  }

  public boolean isFlippedY() {
    return this.flippedY;
  }

  public void setFlipped(boolean flippedX, boolean flippedY) {
    this.flippedX = flippedX;
    this.flippedY = flippedY;
  }

  public Animation<TextureRegion> getAnimation() {
    return this.animation;
  }
}
