/*
 * Common supertype that makes the video events in this package UiEvent values.
 */
package ui.bible_stories.video;

import app.mvi.UiEvent;

public abstract class VideoEvent implements UiEvent {
}
