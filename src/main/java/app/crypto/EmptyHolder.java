/*
 * A class with no state and no behaviour beyond its constructor.
 */
package app.crypto;

public final class EmptyHolder {
    public EmptyHolder() {}

}
