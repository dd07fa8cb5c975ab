/*
 * Turns a one-argument callback into audio view model events, with kind choosing the event built
 * from the value.
 */
package app.lesson

import app.audio.playback.PlaybackResources
import app.audio.playback.PlaybackSpeedChanged
import app.audio.playback.RemoveMediaItem
import com.lanrilio.audio.AudioViewModel

internal class AudioEventForwarder(
    val viewModel: AudioViewModel,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null list sends nothing; each id becomes its own RemoveMediaItem, in list
                // order.
                val ids = p1 as List<String>?
                ids?.forEach { viewModel.handleEvent(RemoveMediaItem(it)) }
            }

            else -> {
                val speed = p1 as PlaybackResources
                viewModel.handleEvent(PlaybackSpeedChanged(speed))
            }
        }
    }

}
