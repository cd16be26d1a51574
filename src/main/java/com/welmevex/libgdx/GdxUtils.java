/*
 * Helpers that build libGDX UI assets from code: solid-colour and bordered panel textures drawn
 * into Pixmaps, a text field style, font-stage unit scaling and animation copies. Drawing happens
 * in a Pixmap that toTexture uploads and then disposes, so every Texture returned or wrapped in a
 * Drawable here is new and the caller must dispose it. Sizes given in font-stage units are
 * multiplied by TowerDefenseApplication.FONT_STAGE_UNIT.
 */
package com.welmevex.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.animation.AnimationDefinition;

public class GdxUtils {

  /**
   * Creates a TextFieldStyle.
   *
   * @param skin The skin providing the font.
   * @param width The width of the text field.
   * @param height The height of the text field.
   * @return The style.
   */
  public static TextField.TextFieldStyle textFieldStyle(Skin skin, float width, float height) {
    TextField.TextFieldStyle style = new TextField.TextFieldStyle();

    Pixmap background;
    Pixmap selection;

    // Fractions are truncated, so a width of 99.9 yields a 99-pixel pixmap.
    int fixedWidth = (int) width;
    int fixedHeight = (int) height;

    // Draw the background
    background = new Pixmap(fixedWidth, fixedHeight, Pixmap.Format.RGBA8888);
    background.setColor(new Color(0F, 0F, 0F, 0.5F));
    background.fill();
    background.setColor(Color.BLACK);
    background.drawRectangle(0, 0, background.getWidth() - 1, background.getHeight());

    // Draw the selection background
    selection = new Pixmap(fixedWidth, fixedHeight, Pixmap.Format.RGBA8888);
    selection.setColor(new Color(0F, 0F, 0F, 0.2F));
    selection.fill();

    // Draw the cursor
    Pixmap cursorBackground = new Pixmap(
        unitToFontStageInt(0.1F), fixedHeight,
        Pixmap.Format.RGBA8888
    );
    // The cursor is a white bar 0.1 font-stage units wide, truncated to whole pixels, and as tall
    // as the field.
    cursorBackground.setColor(Color.WHITE);
    cursorBackground.fill();

    // toTexture disposes each pixmap once it is uploaded, so none of the three pixmaps may be used
    // after these lines.
    style.cursor = new SpriteDrawable(new Sprite(toTexture(cursorBackground)));
    style.selection = new SpriteDrawable(new Sprite(toTexture(selection)));
    style.background = new SpriteDrawable(new Sprite(toTexture(background)));
    // Disabled fields share the normal background's Drawable and Texture.
    style.disabledBackground = style.background;

    // Set our other styles
    style.focusedFontColor = Color.WHITE;
    style.fontColor = Color.WHITE;
    style.messageFontColor = new Color(255F, 255F, 255F, 0.25F);
    style.disabledFontColor = Color.DARK_GRAY;
    // Skin.getFont throws when the skin has no font registered under this name.
    style.font = skin.getFont("font_roboto_64pt");

    return style;
  }


  /**
   * Takes r, g and b on a 0–255 scale but alpha on 0–1 and packs them as RGBA8888; byteColor(255,
   * 128, 0, 1) packs (1, about 0.502, 0, 1).
   */
  public static int byteColor(float r, float g, float b, float a) {
    return Color.rgba8888(r / 255F, g / 255F, b / 255F, a);
  }


  public static int unitToFontStageInt(float unit) {
    return (int) unitToFontStage(unit);
  }

  public static float unitToFontStage(float unit) {
    return unit * TowerDefenseApplication.FONT_STAGE_UNIT;
  }

  /**
   * Returns the same actor so creating and sizing fit in one expression.
   */
  public static <T extends Actor> T sizedByFontStage(T actor, float width, float height) {
    actor.setSize(unitToFontStage(width), unitToFontStage(height));
    return actor;
  }

  /**
   * The caller owns the returned Texture; the pixmap is already disposed.
   */
  public static Texture colorToTexture(Color color, int width, int height) {
    final Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
    pixmap.setColor(color);
    pixmap.fill();
    return toTexture(pixmap);
  }

  /**
   * Uploads the pixmap into a new Texture, which the caller must dispose, and releases the pixmap.
   */
  public static Texture toTexture(Pixmap pixmap) {
    final Texture texture = new Texture(pixmap);
    pixmap.dispose();
    return texture;
  }

  public static Drawable colorToDrawable(Color color, int width, int height) {
    return new SpriteDrawable(new Sprite(colorToTexture(color, width, height)));
  }

  /**
   * Copies each key frame into a new TextureRegion over the same Texture, so flipping a copy
   * leaves the definition's regions alone; only the frame duration carries over, and the new
   * Animation starts in the default NORMAL play mode.
   */
  public static Animation<TextureRegion> cloneAnimation(AnimationDefinition animationDefinition) {
    Animation<TextureRegion> animation = animationDefinition.getAnimation();
    TextureRegion[] clonedKeyFrames = new TextureRegion[animation.getKeyFrames().length];
    for (int i = 0; i < clonedKeyFrames.length; i++) {
      clonedKeyFrames[i] = new TextureRegion(animation.getKeyFrames()[i]);
    }
    return new Animation<>(animation.getFrameDuration(), clonedKeyFrames);
  }

  public static Drawable createDrawableBackground(final int width, final int height) {
    return new SpriteDrawable(new Sprite(toTexture(createPixmapBackground(width, height, true))));
  }

  public static Drawable createDrawableBackgroundNoHeader(final int width, final int height) {
    return new SpriteDrawable(new Sprite(toTexture(createPixmapBackground(width, height, false))));
  }

  /**
   * Draws outlines only, with no fill: a centre rectangle, four edge strips and a circle at each
   * corner, all offset by pixmapX and pixmapY. Example: a 100x60 pixmap at (0, 0) with radius 10
   * gives the centre (10, 10, 80, 40), the top strip (10, 0, 80, 10), the right strip (90, 10, 10,
   * 40) and corner circles centred at (10, 10), (90, 10), (90, 50) and (10, 50). Unlike the other
   * helpers this is an instance method, and the caller must dispose the pixmap.
   */
  public Pixmap createPixmapBackgroundRounded(int pixmapX, int pixmapY, int pixmapWidth, int pixmapHeight,
                                              int radius) {
    Pixmap pixmap = new Pixmap(pixmapWidth, pixmapHeight, Pixmap.Format.RGBA8888);
    pixmap.setColor(Color.valueOf("7F7A6B"));

    pixmap.drawRectangle(pixmapX + radius, pixmapY + radius, pixmapWidth - 2 * radius, pixmapHeight - 2 * radius);
    pixmap.drawRectangle(pixmapX + radius, pixmapY, pixmapWidth - 2 * radius, radius);
    pixmap.drawRectangle(pixmapWidth + pixmapX - radius, pixmapY + radius, radius, pixmapHeight - 2 * radius);
    pixmap.drawRectangle(pixmapX + radius, pixmapY + pixmapHeight - radius, pixmapWidth - 2 * radius, radius);
    pixmap.drawRectangle(pixmapX, pixmapY + radius, radius, pixmapHeight - 2 * radius);

    pixmap.drawCircle(pixmapX + radius, pixmapY + radius, radius);
    pixmap.drawCircle(pixmapWidth + pixmapX - radius, pixmapY + radius, radius);
    pixmap.drawCircle(pixmapWidth + pixmapX - radius, pixmapY + pixmapHeight - radius, radius);
    pixmap.drawCircle(pixmapX + radius, pixmapY + pixmapHeight - radius, radius);
    return pixmap;
  }

  public static Pixmap createPixmapBackground(final int width, final int height, final boolean header) {
    final Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
    final Color fillColor = Color.valueOf("7F7A6B");
    fillColor.a = 1F;
    pixmap.setColor(fillColor);
    // With blending off, the fill and the outlines replace pixels instead of mixing with what lies
    // below.
    pixmap.setBlending(Pixmap.Blending.None);
    pixmap.fill();

    // Fourteen one-pixel rings follow, ring i outlined at (i, i) with size width - 2i by height -
    // 2i, two rings per colour; rings 0–1 and 12–13 share a colour, as do rings 2–3, 6–7 and
    // 10–11. For a 100x80 pixmap the innermost ring 13 spans (13, 13, 74, 54).
    int borderColor = Color.rgba8888(0.1254901960784314F, 0.09019607843137255F, 0.050980392156862744F, 1.0F);
    pixmap.setColor(borderColor);
    pixmap.drawRectangle(0, 0, width, height);
    pixmap.drawRectangle(0 + 1, 0 + 1, width - 1 * 2, height - 1 * 2);


    borderColor = Color.rgba8888(0.4470588235294118F, 0.42745098039215684F, 0.37254901960784315F, 1.0F);
    pixmap.setColor(borderColor);
    pixmap.drawRectangle(0 + 2, 0 + 2, width - 2 * 2, height - 2 * 2);
    pixmap.drawRectangle(0 + 3, 0 + 3, width - 3 * 2, height - 3 * 2);

    borderColor = Color.rgba8888(0.2901960784313726F, 0.2784313725490196F, 0.24313725490196078F, 1.0F);
    pixmap.setColor(borderColor);
    pixmap.drawRectangle(0 + 4, 0 + 4, width - 4 * 2, height - 4 * 2);
    pixmap.drawRectangle(0 + 5, 0 + 5, width - 5 * 2, height - 5 * 2);

    borderColor = Color.rgba8888(0.4470588235294118F, 0.42745098039215684F, 0.37254901960784315F, 1.0F);
    pixmap.setColor(borderColor);
    pixmap.drawRectangle(0 + 6, 0 + 6, width - 6 * 2, height - 6 * 2);
    pixmap.drawRectangle(0 + 7, 0 + 7, width - 7 * 2, height - 7 * 2);

    borderColor = Color.rgba8888(0.37254901960784315F, 0.34901960784313724F, 0.2980392156862745F, 1.0F);
    pixmap.setColor(borderColor);
    pixmap.drawRectangle(0 + 8, 0 + 8, width - 8 * 2, height - 8 * 2);
    pixmap.drawRectangle(0 + 9, 0 + 9, width - 9 * 2, height - 9 * 2);

    borderColor = Color.rgba8888(0.4470588235294118F, 0.42745098039215684F, 0.37254901960784315F, 1.0F);
    pixmap.setColor(borderColor);
    pixmap.drawRectangle(0 + 10, 0 + 10, width - 10 * 2, height - 10 * 2);
    pixmap.drawRectangle(0 + 11, 0 + 11, width - 11 * 2, height - 11 * 2);

    borderColor = Color.rgba8888(0.1254901960784314F, 0.09019607843137255F, 0.050980392156862744F, 1.0F);
    pixmap.setColor(borderColor);
    pixmap.drawRectangle(0 + 12, 0 + 12, width - 12 * 2, height - 12 * 2);
    pixmap.drawRectangle(0 + 13, 0 + 13, width - 13 * 2, height - 13 * 2);

    // The header band starts just inside the 14 rings, spans width - 28 pixels and is 1.5
    // font-stage units tall; Pixmap y grows downward, so the band sits at the top.
    if (header) {
      int headerColor = Color.rgba8888(0.2901960784313726F, 0.2784313725490196F, 0.24313725490196078F, 1.0F);
      pixmap.setColor(headerColor);
      pixmap.fillRectangle(0 + 14, 0 + 14, width - 14 * 2, unitToFontStageInt(1.5F));
    }
    // The caller owns the pixmap and must dispose it unless it is passed to toTexture.
    return pixmap;
  }
}
