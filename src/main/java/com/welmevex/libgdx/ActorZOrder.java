/*
 * Three constants whose ordinals follow declaration order, starting at 0 for INTERFACE.
 */
package com.welmevex.libgdx;

public enum ActorZOrder {
  INTERFACE,
  SHOP_ITEM_ACTOR,
  OPTION_ACTOR
}
