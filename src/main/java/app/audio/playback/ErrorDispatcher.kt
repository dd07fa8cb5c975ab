package app.audio.playback

import app.util.emitAfterFirstSubscriber
import data.prefs.StoreHelper

/*
Emits a speed change, then stores the code of the given resources.
*/
class ErrorDispatcher(
    private val owner: PlaybackConnection,
    private val speed: Float,
    private val progress: PlaybackResources
) {
    /**
     * The speed change is emitted first, and only then is the code stored.
     */
    suspend operator fun invoke() {
        owner.events.emitAfterFirstSubscriber(ChangeSpeed(speed))
        StoreHelper.write(owner.appPreferences.playbackSpeed, progress.code)
    }
}
