/*
 * Holds one non-final static integer identifier; the private constructor stops anyone from
 * creating an instance.
 */
package coil3.core;

public final class R$id {
  public static int coil3_request_manager = 2131361995;

  private R$id() {}
}
