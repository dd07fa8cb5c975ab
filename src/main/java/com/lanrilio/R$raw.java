/*
 * Maps nine raw resource names to integer identifiers in non-final static fields. Values increase
 * down the list but jump from 2131755008 to 2131755014, so none may be computed from another.
 */
package com.lanrilio;

public final class R$raw {
  public static int amen = 2131755008;

  public static int heart_animated = 2131755014;

  public static int lottie_splash_screen = 2131755015;

  public static int tutorial_horizontal_swipe = 2131755016;

  public static int tutorial_vertical_swipe = 2131755017;

  public static int welcome = 2131755018;

  public static int welcome_onboarding_video = 2131755019;

  public static int welcome_screen_dark_mode = 2131755020;

  public static int welcome_screen_light_mode = 2131755021;

  private R$raw() {}
}
