/*
 * Abstract base type with no members, so subclasses inherit no state or behavior.
 */
package app.navigation4;

public abstract class NavigationBase {
}
