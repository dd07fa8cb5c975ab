/*
 * Empty abstract base whose subclasses become UiEvent types, with no added members.
 */
package changeplan;

import app.mvi.UiEvent;

public abstract class ScreenHolderBase implements UiEvent {
}
