/*
 * Keeps one MediaController connection to PlaybackMediaService and mirrors player state into
 * flows. connect() builds the controller under a mutex, applies the stored speed and attaches a
 * PlayerListener. Every other method acts only when the controller is non-null and otherwise does
 * nothing. Position, playlist, current item, speed mode and events each live in one mutable flow,
 * and several properties return that same object or a read-only view of it, so an update made
 * through any name is seen through all of them. Seeks and play/pause toggles report an effect with
 * the current volume on the connection's scope.
 */
package app.audio.playback

import app.crash.GlobalErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.prefs.AppPreferences
import app.result.ExceptionResult
import com.lanrilio.audio.PlaybackMediaService
import data.prefs.StoreHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.util.emitAfterFirstSubscriber
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PlaybackConnection(val context: Context, val appPreferences: AppPreferences) {

    var controller: MediaController? = null
    /**
     * Alias that reads and writes the same controller field.
     */
    var mediaController: MediaController?
        get() = controller
        set(value) { controller = value }
    var listener: PlayerListener? = null
    private val connectMutex = Mutex()
    var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The single source of playback state: playbackState and _internalState return this very flow,
     * and state returns its read-only view.
     */
    val _playbackState = MutableStateFlow(PlaybackParams(false, 0L, 0L, 1, 1.0f))
    val playbackStateFlow = _playbackState.asStateFlow()
    val playbackState get() = _playbackState
    val _internalState get() = _playbackState
    val state get() = playbackStateFlow

    /** Media id of the item the player is on. */
    val currentItem = MutableStateFlow<String?>(null)
    val currentMediaItem get() = currentItem

    /**
     * This flow has no replay and no buffer, so an emit suspends until current subscribers take
     * the value and is lost when there are none.
     */
    val _events = MutableSharedFlow<ServiceEntryPoint>()
    val eventFlow = _events.asSharedFlow()
    val events get() = _events

    val _playlistState = MutableStateFlow(PlaylistState())
    val playlistStateFlow = _playlistState.asStateFlow()
    val playlistState get() = _playlistState
    val _playlist get() = _playlistState
    /**
     * Yields null when currentIndex is outside the list, for example when the list is empty.
     */
    val currentAudioInfo = _playlistState.map { it.items.getOrNull(it.currentIndex) }

    val _speedMode = MutableStateFlow(PlaybackResources.NORMAL)
    val speedMode = _speedMode.asStateFlow()

    var loadJob: Job? = null

    fun cancelJob() {
        loadJob?.cancel()
        loadJob = null
    }

    suspend fun connect(): MediaController? {
        // The lock keeps two callers from building controllers at the same time; the second caller
        // waits for the first to finish.
        connectMutex.withLock {
            // A released connection (its scope cancelled) starts a fresh scope.
            if (!scope.isActive) scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            try {
                val sessionToken =
                    SessionToken(context, ComponentName(context, PlaybackMediaService::class.java))
                val savedSpeed = StoreHelper.read(appPreferences.playbackSpeed)
                val initialMode =
                    PlaybackResources.values().find { it.code == savedSpeed } ?: PlaybackResources.NORMAL

                val playerListener = PlayerListener(this)
                val newController = MediaController.Builder(context, sessionToken)
                    .buildAsync().await()
                // This keeps a fresh connection from starting playback on its own.
                newController.playWhenReady = false
                newController.setPlaybackSpeed(initialMode.speed)
                // State and speed mode are set here, so the UI shows the stored speed before any
                // listener callback arrives.
                _playbackState.update { it.copy(playbackSpeed = initialMode.speed) }
                _speedMode.value = initialMode
                newController.addListener(playerListener)
                // Controller and listener are assigned only after every step succeeds. On failure
                // they keep their old values, so the method returns the previous controller, or
                // null if none was ever connected.
                controller = newController
                listener = playerListener
            } catch (exception: Exception) {
                val error = GlobalErrorHandler.toResultFailure(exception)
                // ExceptionResult failures go to the global handler when one is set; every other
                // failure is recorded in Crashlytics.
                if (error is ExceptionResult) {
                    GlobalErrorHandler.handler?.invoke(error.cause)
                } else {
                    FirebaseCrashlytics.getInstance().recordException(error.cause)
                }
            }
            return controller
        }
    }

    /**
     * Multiplies the controller volume by the music stream's level. For example, volume 1.0 with
     * the stream at 5 of 15 gives about 0.33. A zero maximum counts as full volume, a failed
     * system lookup makes the factor -1, and with no controller the result is 0.
     */
    fun getVolumeFraction(): Float {
        return controller?.let {
            val systemVolume = try {
                val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val current = am.getStreamVolume(AudioManager.STREAM_MUSIC)
                val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                if (max > 0) current.toFloat() / max.toFloat() else 1f
            } catch (_: Exception) {
                -1f
            }
            it.volume * systemVolume
        } ?: 0f
    }

    /**
     * The position comes from state, which may trail the player by up to one 250 ms poll. For
     * example, from 3000 a forward seek gives 13000, and a backward seek clamps to 0.
     */
    fun seek(forward: Boolean) {
        controller?.let {
            val currentPosition = _playbackState.value.currentPosition
            val newPosition = if (forward) {
                currentPosition + 10000L
            } else {
                (currentPosition - 5000L).coerceAtLeast(0L)
            }
            // The volume is read before launching, so the effect reports the volume at the moment
            // of the seek.
            val volumeFraction = getVolumeFraction()
            scope.launch {
                emitEffect(1, volumeFraction, forward)
            }
            // State is updated before seekTo, so observers see the new position without waiting
            // for the next poll.
            _playbackState.update { it.copy(currentPosition = newPosition) }
            it.seekTo(newPosition)
        }
    }

    /** Keeps the current position in state while the player plays. */
    suspend fun autoAdvanceLoop() {
        // Polls every 250 ms whether or not the player is playing. The loop never ends on its own
        // and stops only when the calling coroutine is cancelled at delay.
        while (true) {
            controller?.let { c -> _playbackState.update { it.copy(currentPosition = c.currentPosition) } }
            delay(250L)
        }
    }

    /** Pauses a playing player or plays a paused one, reporting Play or Pause with the volume. */
    fun togglePlayPause(longPressActivated: Boolean) {
        val c = controller ?: return
        // Captured before toggling, so the effect receives the prior state: true means a pause was
        // just issued.
        val wasPlaying = c.isPlaying
        if (wasPlaying) c.pause() else c.play()
        val volumeFraction = getVolumeFraction()
        scope.launch { emitEffect(2, volumeFraction, wasPlaying) }
    }

    fun toggleSwipeToPlayPause() = togglePlayPause(longPressActivated = false)

    /** Applies [speedMode] to the player, reports it and stores its code (pref_playback_speed). */
    fun changePlaybackSpeed(speedMode: PlaybackResources) {
        controller?.setPlaybackSpeed(speedMode.speed)
        _speedMode.value = speedMode
        // Runs after the player speed and speedMode are already set.
        scope.launch { ErrorDispatcher(this@PlaybackConnection, speedMode.speed, speedMode)() }
    }

    /** Prepares the current item again after a player error. */
    fun retry() {
        // Does nothing without a controller; otherwise it re-prepares and then resumes play.
        controller?.let {
            it.prepare()
            it.play()
        }
    }
}
