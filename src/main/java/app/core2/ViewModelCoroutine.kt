/*
 * Packs several unrelated suspend bodies into one class that implements suspend (CoroutineScope)
 * -> Any?, so an instance can be passed wherever a coroutine block is expected. The kind field
 * selects the body, and target is cast to the type that body needs, so kind and target must match
 * or a ClassCastException follows. minBytes is read only by kind 4. Most kinds return Unit; kind 3
 * and the else branch return their call's result, and kind 5 never returns normally.
 */
package app.core2

import com.lanrilio.DuomoApp
import com.lanrilio.ui.bible_stories.rate.RateBibleStoriesFeedbackViewModel
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import com.lanrilio.ui.journal.prompts.JournalPromptsViewModel
import com.lanrilio.ui.profile.logout.LogoutViewModel
import com.lanrilio.ui.profile.manage_subscription.ManageSubscriptionViewModel

import io.ktor.utils.io.z0

import java.io.EOFException

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine

import app.audio.playback.PlaybackConnection
import bytes.remainingBytes
import callbacks.CallbackHolder
import channel.SourceReadChannel
import data.prefs.StoreHelper
import stories.BibleStoryRepositoryImpl

/**
 * ViewModel'lerde ve uygulamada kullanılan suspend gövdeleri; [kind] hangisinin çalışacağını seçer.
 */
class ViewModelCoroutine private constructor(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val minBytes: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Used for every kind except 4, with minBytes fixed at 0.
     */
    constructor(target: Any?, kind: Int) : this(target, kind, 0)

    /**
     * Fixes kind to 4, so a channel target always comes with its read threshold.
     */
    constructor(channel: SourceReadChannel, minBytes: Int) : this(channel, 4, minBytes)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any kind outside 0 to 8 falls to the else branch and throws unless target is a
        // BibleStoriesVideoViewModel.
        return when (kind) {
            // DuomoApp — increaseUserSessionsUseCase çağrısı
            0 -> {
                val useCase = (target as DuomoApp).increaseUserSessionsUseCase
                useCase()
                Unit
            }
            // JournalPromptsViewModel — tercih true olarak kaydedilir
            1 -> {
                val pref = (target as JournalPromptsViewModel).appPreferences.journalPromptsPreference
                StoreHelper.write(pref, true)
                Unit
            }
            // LogoutViewModel — çıkış yapılır, analitik gönderilir ve onLogoutCompleted yayınlanır
            2 -> {
                val viewModel = target as LogoutViewModel
                val logoutUtils = viewModel.logoutUtils
                logoutUtils.logout()
                // Logout finishes before tracking and the emit, so collectors of
                // _onLogoutCompleted observe a completed logout.
                viewModel.analyticsTracker.track("log_out", mapOf("referer" to "settings"))
                val flow = viewModel._onLogoutCompleted
                flow.emit(Unit)
                Unit
            }
            // Kanalda en az 1 bayt içerik beklenir
            3 -> (target as io.ktor.utils.io.t).b(1)
            // Tampon minBytes kadar dolana ya da kaynak bitene dek okunur; bitince kanal kapatılır
            4 -> {
                val channel = target as SourceReadChannel
                val source = channel.source
                val buffer = channel.buffer
                var result = 0L
                // Example: with minBytes 8 and 3 buffered bytes, a read of 5 reaches 8 and exits
                // with result 5, leaving the channel open. With minBytes 0 the loop never runs and
                // nothing is closed.
                while (remainingBytes(buffer) < minBytes && result >= 0L) {
                    result = try {
                        // Long.MAX_VALUE asks for whatever one read can deliver. Mapping
                        // EOFException to -1 ends the loop the same way an end-of-stream result
                        // does.
                        source.read(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        -1L
                    }
                }
                // Only a final result of exactly -1 closes the source. A loop that ends by
                // reaching minBytes leaves the source and the job open.
                if (result == -1L) {
                    source.close()
                    channel.job.complete()
                    channel.closedToken = z0(null)
                }
                Unit
            }
            // Çalma konumu her 200 ms'de bir duruma yazılır; döngü hiç bitmez
            5 -> {
                val connection = target as PlaybackConnection
                // The loop ends only when the coroutine is cancelled, which delay detects. A null
                // controller skips the write but polling continues.
                while (true) {
                    val controller = connection.mediaController
                    if (controller != null) {
                        val currentPosition = controller.currentPosition
                        // update applies the copy atomically, so concurrent changes to other state
                        // fields are kept.
                        connection.playbackState.update { it.copy(position = currentPosition) }
                    }
                    delay(200L.milliseconds)
                }
            }
            // Geri çağrı tetiklenene kadar askıda kalınır
            6 -> {
                val holder = target as CallbackHolder
                // The coroutine resumes only through the continuation stored in holder.callback.
                // Cancellation before that throws CancellationException.
                suspendCancellableCoroutine<Unit> { continuation ->
                    holder.callback = io.sentry.android.replay.util.c(continuation)
                }
                Unit
            }
            // ManageSubscriptionViewModel — refreshTokenUseCase çağrısı
            7 -> {
                val useCase = (target as ManageSubscriptionViewModel).refreshTokenUseCase
                useCase.execute()
                Unit
            }
            // RateBibleStoriesFeedbackViewModel — geri bildirim gönderildi olarak işaretlenir
            8 -> {
                val useCase = (target as RateBibleStoriesFeedbackViewModel).markAsSentUserBibleStoriesFeedbackUseCase
                // The cast requires the repository to be BibleStoryRepositoryImpl.
                val pref = (useCase.repository as BibleStoryRepositoryImpl).appPreferences.userBibleStoriesFeedbackSent
                StoreHelper.write(pref, true)
                Unit
            }
            // BibleStoriesVideoViewModel — getAvailableCyveVexCategoryUseCase çağrısı
            else -> {
                val viewModel = target as BibleStoriesVideoViewModel
                val useCase = viewModel.getAvailableCyveVexCategoryUseCase
                // The category id from the navigation args is passed as a one-element array.
                val initialCategoryId = viewModel.args.cyveVex.categoryId
                useCase.execute(arrayOf(initialCategoryId))
            }
        }
    }
}
