package playback

import app.audio.playback.PlaybackAction
import app.audio.playback.ServiceEntryPoint

/** Starts the AudioViewModel's subscriptions. */
data object Initialize : PlaybackAction()

data object DownloadSucceeded : PlaybackAction()

data object DownloadFailed : PlaybackAction()

/** Prepare the current item again after a player error. */
data object PlayerRetry : PlaybackAction()

data object SkipNext : PlaybackAction()

/** Skip to the previous item of the playlist. */
data object CardContentLambda : PlaybackAction()

/** The user opened the narrator picker. */
data object NarratorChangeRequested : PlaybackAction()

/** The last item of the playlist finished. */
data object AudioFinishedEffect : ServiceEntryPoint

data object PlaybackPausedEffect : ServiceEntryPoint
