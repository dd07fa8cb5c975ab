/*
 * Abstract base with no members that ties its subclasses to UiEvent.
 */
package app.ui.components;

import app.mvi.UiEvent;

public abstract class ItemBase implements UiEvent {

}
