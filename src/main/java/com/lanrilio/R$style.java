/*
 * Holds two style identifiers, 2131886426 and 2131886428, as non-final static ints.
 */
package com.lanrilio;

public final class R$style {
  public static int Theme_Duomo = 2131886426;

  public static int Theme_Splash = 2131886428;

  private R$style() {}
}
