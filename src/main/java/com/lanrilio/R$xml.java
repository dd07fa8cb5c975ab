/*
 * Holds four xml identifiers; the first, 2132017152, is followed by a jump to 2132017156.
 */
package com.lanrilio;

public final class R$xml {
  public static int app_widget_info = 2132017152;

  public static int data_extraction_rules = 2132017156;

  public static int file_paths = 2132017157;

  public static int locales_config = 2132017158;

  private R$xml() {}
}
