/*
 * Keeps analytics settings for an app context and runs queued work one task at a time in an actor
 * coroutine on the IO dispatcher. At construction it reads the stored licence flag; when that flag
 * is true, it queues the licence task before any emitted work, and all later work runs in the
 * order it was sent.
 */
package app.analytics2

import android.content.Context
import app.analytics.AnalyticsPreferences
import app.config.DebugAwareConfig
import data.prefs.PreferenceReader
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class AnalyticsManager(context: Context) {
    val appContext: Context = context.applicationContext
    val settings = AnalyticsPreferences(context)
    var defaults: List<Any> = emptyList()
        internal set
    /**
     * At this point defaults is still the empty list, so tasks also starts empty.
     */
    var tasks: List<Any> = defaults
        internal set
    val queue = arrayListOf<Any>()
    val scope = CoroutineScope(Dispatchers.IO)
    val dataStore = DebugAwareConfig(context)

    init {
        // Value not used
        context.packageName
    }

    // Runs the queued tasks one after another
    val eventChannel: SendChannel<suspend () -> Unit> = scope.actor(capacity = Channel.UNLIMITED) {
        for (task in channel) task()
    }

    val ready = CompletableDeferred<Unit>()
    var initJob: Deferred<Unit>? = null
        internal set

    /**
     * This block must stay below eventChannel, because property initializers run in order and this
     * code sends to the channel.
     */
    init {
        val licence = settings.licenceAccepted
        val store = licence.b_2 as PreferenceReader
        // This blocks the constructing thread until DataStore returns its first snapshot.
        val stored = runBlocking { store.dataStore.data.first()[store.key] }
        // When nothing is stored under the key, licence.c_2 is used instead.
        if ((stored ?: licence.c_2) as Boolean) {
            eventChannel.trySendBlocking(LicenceFlushCoroutine(this@AnalyticsManager, null, 2))
        }
    }

    /**
     * With the UNLIMITED capacity, trySendBlocking never waits for space, and this task runs after
     * every task queued before it.
     */
    fun emit(action: ((Any?) -> Unit)?) {
        eventChannel.trySendBlocking(ActionAction(this, action, null, 1))
    }
}
