/*
 * Turns audio focus changes into playback commands, and playback state changes into focus requests
 * or abandonments. Two flags carry state between calls. focusRequested records whether a focus
 * request is outstanding. resumeOnFocusGain records whether playback was running when focus was
 * last lost.
 */
package app.playback

class PlaybackFocusManager {

    var focusRequested: Boolean = false

    var resumeOnFocusGain: Boolean? = null

    fun onFocusChanged(newFocus: FocusChange, currentPlayback: PlaybackEvent): PlaybackEvent? {
        return when (newFocus) {
            // Resumes only when the flag is true: null (focus never lost) or false both return
            // null.
            FocusChange.GAIN -> PlaybackEvent.RESUME.takeIf { resumeOnFocusGain == true }
            FocusChange.TEMPORARY_LOSS -> {
                // If playback was paused during a temporary loss, this sets false, so a later GAIN
                // does not resume.
                resumeOnFocusGain = currentPlayback == PlaybackEvent.RESUME
                PlaybackEvent.PAUSE
            }
            FocusChange.PERMANENT_LOSS -> {
                resumeOnFocusGain = false
                PlaybackEvent.PAUSE
            }
        }
    }

    fun onPlaybackStateChanged(newPlaybackState: PlaybackEvent): FocusRequest? {
        return when (newPlaybackState) {
            PlaybackEvent.RESUME -> {
                // attempting to play audio, request focus if not currently requested
                if (!focusRequested) {
                    // A repeated RESUME returns null instead of asking for focus twice.
                    focusRequested = true
                    FocusRequest.REQUEST
                }
                else {
                    null
                }
            }
            PlaybackEvent.PAUSE -> {
                // not playing audio, abandon focus if currently requested
                if (focusRequested) {
                    // A repeated PAUSE, or a PAUSE before any request, returns null.
                    focusRequested = false
                    FocusRequest.ABANDON
                }
                else {
                    null
                }
            }
        }
    }
}
