/*
 * Common supertype that makes its subclasses NavEvent values.
 */
package ui.bible_stories.video;

import app.mvi.NavEvent;

public abstract class VideoUiEvent implements NavEvent {
}
