/*
 * Holds two plural identifiers, 2131689472 and 2131689475, whose values are not adjacent.
 */
package com.lanrilio;

public final class R$plurals {
  public static int badge_videos_qty_plural = 2131689472;

  public static int product_title_month = 2131689475;

  private R$plurals() {}
}
