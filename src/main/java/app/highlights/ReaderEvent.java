/*
 * Abstract base for reader UI events; it declares no members of its own.
 */
package app.highlights;

import app.mvi.UiEvent;

public abstract class ReaderEvent implements UiEvent {

}
