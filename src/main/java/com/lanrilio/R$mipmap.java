/*
 * Holds one mipmap identifier, ic_launcher, as a non-final static int.
 */
package com.lanrilio;

public final class R$mipmap {
  public static int ic_launcher = 2131623936;

  private R$mipmap() {}
}
