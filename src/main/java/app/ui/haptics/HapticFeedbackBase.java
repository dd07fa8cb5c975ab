/*
 * Abstract marker that makes its subclasses NavEvent values; it declares no members.
 */
package app.ui.haptics;

import app.mvi.NavEvent;

public abstract class HapticFeedbackBase implements NavEvent {
}
