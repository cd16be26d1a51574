package com.welmevex.level.currency;

import com.badlogic.gdx.graphics.Texture;

/**
 * Holds a named balance with its icon texture. The amount is mutable and has no bounds.
 */
public abstract class Currency {
  private final String name;
  private int amount;
  private final Texture image;


  public Currency(String name, int amount, Texture image) {
    this.name = name;
    this.amount = amount;
    this.image = image;
  }

  public Currency(String name, Texture image) {
    // A balance created without an amount starts at zero.
    this(name, 0, image);
  }

  /**
   * Checks if {@link #amount} is equal to or larger than a specified amount.
   *
   * @param amount Amount to compare {@link #amount} against
   * @return {@code true} if {@link #amount} is equal to or larger than {@code amount} otherwise
   *        {@code false}
   */
  public boolean contains(int amount) {
    // Equal counts as enough, so a cost equal to the balance passes.
    return this.amount >= amount;
  }

  /**
   * Increases {@link #amount} by a provided number
   *
   * @param amount Number that should be added to the current {@link #amount}
   * @return The new amount
   */
  public int add(int amount) {
    this.amount += amount;
    return this.amount;
  }

  /**
   * Decreases {@link #amount} by a provided number.
   *
   * @param amount Number that should be subtracted from the current {@link #amount}
   * @return The new amount
   */
  public int remove(int amount) {
    // No lower bound is applied, so the result can go below zero.
    this.amount -= amount;
    return this.amount;
  }

  /**
   * Getter for {@link #amount}.
   * @return Value of {@link #amount}
   */
  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }
}
