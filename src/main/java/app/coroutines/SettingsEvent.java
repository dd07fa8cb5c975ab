/*
 * Empty abstract UiEvent subtype that settings events, such as ToggleNotificationsEvent, extend.
 */
package app.coroutines;

public abstract class SettingsEvent extends UiEvent {
}
