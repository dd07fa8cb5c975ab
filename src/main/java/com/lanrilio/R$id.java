/*
 * Holds five view identifiers sharing the widget_ prefix, with consecutive values from 2131362246
 * to 2131362250.
 */
package com.lanrilio;

public final class R$id {
  public static int widget_desc = 2131362246;

  public static int widget_header = 2131362247;

  public static int widget_image = 2131362248;

  public static int widget_root = 2131362249;

  public static int widget_verse = 2131362250;

  private R$id() {}
}
