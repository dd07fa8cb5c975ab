/*
 * Abstract UiEvent base, with no members, for playback events such as PausePlayer and SeekTo.
 */
package app.audio.playback;

import app.mvi.UiEvent;

public abstract class PlaybackAction implements UiEvent {
}
