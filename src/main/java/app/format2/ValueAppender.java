/*
 * Writes one value into a StringBuilder, with a flag that says whether to quote it.
 */
package app.format2;

public interface ValueAppender {
   void appendValue(Object value, StringBuilder builder, boolean quote);
}
