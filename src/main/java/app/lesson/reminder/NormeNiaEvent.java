package app.lesson.reminder;

import app.mvi.UiEvent;

/**
 * Common supertype for every event the lesson reminder screen sends.
 */
public abstract class NormeNiaEvent implements UiEvent {
}
