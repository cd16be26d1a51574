/*
 * Fixed set of currency icons, each pairing a numeric id with a Texture loaded from its sprite
 * path when the enum class first initializes, which requires a live libGDX graphics context.
 */
package com.welmevex.level.currency;

import com.badlogic.gdx.graphics.Texture;

public enum CurrencyIcon {
  VIP(0, new Texture("sprites/item/3.png")),
  GOLD(1, new Texture("sprites/ui/rpg/simple/Game Icon/"
      + "Cartoon RPG UI_Game Icon - Coin.png")),
  SILVER(2, new Texture("sprites/ui/rpg/simple/Game Icon/"
      + "Cartoon RPG UI_Game Icon - Silver.png"));

  private final int id;
  private final Texture image;

  CurrencyIcon(int id, Texture image) {
    this.id = id;
    this.image = image;
  }

  public int getId() {
    return id;
  }

  public Texture getImage() {
    return image;
  }
}
