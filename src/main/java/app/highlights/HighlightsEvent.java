/*
 * Abstract base for highlight-screen UI events; it declares no members of its own.
 */
package app.highlights;

import app.mvi.UiEvent;

public abstract class HighlightsEvent implements UiEvent {

}
