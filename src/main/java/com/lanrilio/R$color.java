/*
 * Maps seven color names to integer identifiers in non-final static fields, so each read fetches
 * the value at run time rather than an inlined constant.
 */
package com.lanrilio;

public final class R$color {
  public static int black = 2131099681;

  public static int purple_200 = 2131099783;

  public static int purple_500 = 2131099784;

  public static int purple_700 = 2131099785;

  public static int teal_200 = 2131099798;

  public static int teal_700 = 2131099799;

  public static int white = 2131099804;

  private R$color() {}
}
