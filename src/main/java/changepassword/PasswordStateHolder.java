/*
 * Abstract marker type that gives subclasses NavEvent; it declares no members.
 */
package changepassword;

import app.mvi.NavEvent;

public abstract class PasswordStateHolder implements NavEvent {
}
