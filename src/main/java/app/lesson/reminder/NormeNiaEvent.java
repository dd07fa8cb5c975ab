package app.lesson.reminder;

import app.mvi.NavEvent;
import app.mvi.UiEvent;

/**
 * Common supertype for every event the lesson reminder screen sends, and for the effects it receives back
 * (ShowReminderToast, NavigateBack, ShowErrorToast; see ActionCollector).
 */
public abstract class NormeNiaEvent implements UiEvent, NavEvent {
}
