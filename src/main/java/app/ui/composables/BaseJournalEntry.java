/*
 * Empty abstract base whose subclasses can be used wherever a NavEvent is expected.
 */
package app.ui.composables;

import app.mvi.NavEvent;

public abstract class BaseJournalEntry implements NavEvent {
}
