/*
 * Marks its subclasses as UiEvent values through an empty abstract base.
 */
package app.ui.compose;

import app.mvi.UiEvent;

public abstract class BaseItem implements UiEvent {
}
