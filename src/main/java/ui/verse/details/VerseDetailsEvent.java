/*
 * Shared UiEvent base for the verse details events in this package.
 */
package ui.verse.details;

import app.mvi.UiEvent;

public abstract class VerseDetailsEvent implements UiEvent {
}
