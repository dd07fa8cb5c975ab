/*
 * Abstract marker that makes its subclasses UiEvent values; it declares no members.
 */
package app.ui.haptics;

import app.mvi.UiEvent;

public abstract class HapticEventBase implements UiEvent {
}
