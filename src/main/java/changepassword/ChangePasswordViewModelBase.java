/*
 * Abstract marker type that gives subclasses UiEvent; it declares no members.
 */
package changepassword;

import app.mvi.UiEvent;

public abstract class ChangePasswordViewModelBase implements UiEvent {
}
