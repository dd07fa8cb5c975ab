/*
 * Holds the inputs for one of two jobs, picked by which secondary constructor built it. Mode 0
 * builds a media source for a prayer state's audio and passes it to a callback; mode 1 forwards
 * shortcut, notification and verse id to a MainViewModel and launches a follow-up coroutine. The
 * untyped target and context fields are cast in run according to mode.
 */
package app.ui

import android.content.Context
import app.audio.playback.SetupMediaSource
import app.flow3.MultiCaseSuspendLambda
import app.lesson2.PrayerState
import com.lanrilio.ui.main.MainViewModel
import com.google.android.gms.internal.play_billing.s1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class IntentHandlerCoroutine(
    private val mode: Int,
    private val shortcut: String,
    private val notification: String,
    private val verseId: String,
    private val payload: PrayerState?,
    private val target: Any?,
    private val context: Any?
) {
    constructor(
        viewModel: MainViewModel,
        shortcut: String,
        notification: String,
        verseId: String,
        context: Context
    ) : this(1, shortcut, notification, verseId, null, viewModel, context)

    constructor(
        state: PrayerState,
        callback: (SetupMediaSource) -> Unit,
        shortcut: String,
        notification: String,
        verseId: String,
        lang: String
    ) : this(0, shortcut, notification, verseId, state, callback, lang)

    /**
     * The scope is used only in mode 1, where it must be non-null; any mode other than 0 takes the
     * view-model branch.
     */
    fun run(scope: CoroutineScope?) {
        when (mode) {
            0 -> {
                val state = payload!!
                // A state without an audio object ends the call without invoking the callback.
                val audioObject = state.audioObject ?: return
                val callback = target as (SetupMediaSource) -> Unit
                val mediaSource = s1_2.x(
                    audioObject,
                    shortcut,
                    state.moduleId,
                    state.moduleTitle,
                    notification,
                    verseId,
                    context as String
                )
                callback(SetupMediaSource(mediaSource, state.isAudioMode, 10))
            }
            else -> {
                val viewModel = target as MainViewModel
                // The three values reach the view model in this order before the coroutine is
                // launched.
                viewModel.handleShortcut(shortcut)
                viewModel.handleNotification(notification)
                viewModel.handleVerseId(verseId)
                scope!!.launch(
                    context = EmptyCoroutineContext,
                    block = MultiCaseSuspendLambda(viewModel.onLogoutCompleted, null, context as Context)
                )
            }
        }
    }
}
