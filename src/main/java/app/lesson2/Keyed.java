/*
 * Contract for objects that expose a string key through getKey.
 */
package app.lesson2;

public interface Keyed {
    String getKey();
}
