/*
 * Groups three consecutive array identifiers, 2130903040 to 2130903042, as non-final static ints
 * in a class that cannot be instantiated.
 */
package com.lanrilio;

public final class R$array {
  public static int com_google_android_gms_fonts_certs = 2130903040;

  public static int com_google_android_gms_fonts_certs_dev = 2130903041;

  public static int com_google_android_gms_fonts_certs_prod = 2130903042;

  private R$array() {}
}
