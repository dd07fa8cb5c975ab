/*
 * Maps font names to integer identifiers in non-final static fields of a class that cannot be
 * instantiated. Two families appear: lora with nine fields and plus_jakarta_sans with fifteen.
 * Their values are numbered consecutively from 2131296256 to 2131296279.
 */
package com.lanrilio;

public final class R$font {
  /**
   * The bare lora field, 2131296256, and lora_regular, 2131296262, hold different identifiers, so
   * code must pick one of them explicitly. The same holds for plus_jakarta_sans and
   * plus_jakarta_sans_regular.
   */
  public static int lora = 2131296256;

  public static int lora_bold = 2131296257;

  public static int lora_bold_italic = 2131296258;

  public static int lora_italic = 2131296259;

  public static int lora_medium = 2131296260;

  public static int lora_medium_italic = 2131296261;

  public static int lora_regular = 2131296262;

  public static int lora_semibold = 2131296263;

  public static int lora_semibold_italic = 2131296264;

  public static int plus_jakarta_sans = 2131296265;

  public static int plus_jakarta_sans_bold = 2131296266;

  public static int plus_jakarta_sans_bold_italic = 2131296267;

  public static int plus_jakarta_sans_extrabold = 2131296268;

  public static int plus_jakarta_sans_extrabold_italic = 2131296269;

  public static int plus_jakarta_sans_extralight = 2131296270;

  public static int plus_jakarta_sans_extralight_italic = 2131296271;

  public static int plus_jakarta_sans_italic = 2131296272;

  public static int plus_jakarta_sans_light = 2131296273;

  public static int plus_jakarta_sans_light_italic = 2131296274;

  public static int plus_jakarta_sans_medium = 2131296275;

  public static int plus_jakarta_sans_medium_italic = 2131296276;

  public static int plus_jakarta_sans_regular = 2131296277;

  public static int plus_jakarta_sans_semibold = 2131296278;

  public static int plus_jakarta_sans_semibold_italic = 2131296279;

  private R$font() {}
}
