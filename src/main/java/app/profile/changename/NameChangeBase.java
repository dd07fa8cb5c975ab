/*
 * Memberless base type for UI events, used as the target that ChangeFullNameCallback passes along.
 */
package app.profile.changename;

import app.mvi.UiEvent;

public abstract class NameChangeBase implements UiEvent {
}
