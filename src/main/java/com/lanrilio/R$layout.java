/*
 * Holds two layout identifiers as non-final static ints in a class that cannot be instantiated.
 */
package com.lanrilio;

public final class R$layout {
  public static int glance_widget_preview = 2131559029;

  public static int player_view = 2131559056;

  private R$layout() {}
}
