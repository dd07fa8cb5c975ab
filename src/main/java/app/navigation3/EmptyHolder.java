/*
 * Provides a single shared EmptyHolder with no state, created at class load.
 */
package app.navigation3;

public final class EmptyHolder {

    public static final EmptyHolder instance = new EmptyHolder();
}
