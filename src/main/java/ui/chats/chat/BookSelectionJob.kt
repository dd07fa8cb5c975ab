/*
 * Three independent suspend helpers share no state. The first keeps pulsing a list of animatables
 * in turn; the second asks the scheduler's provider for session events and schedules an alarm for
 * each; the third saves debug data and logs an analytics event for the chosen book, chapter and
 * version, then emits Unit on the model's event flow.
 */
package ui.chats.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.notification.NotificationScheduler
import app.util.SharedUtils
import com.lanrilio.ui.bible.books.BibleBooksViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Pulses each item in turn, 150 ms apart, and starts over from the first one forever.
private suspend fun CoroutineScope.pulseAnimatables(animatables: ArrayList<Animatable<Float, AnimationVector1D>>) {
    // The loop has no exit of its own; with a non-empty list it stops only when the scope is
    // cancelled at a delay.
    while (true) {
        animatables.forEach {
            // The pulse runs in its own coroutine, so the next item starts 150 ms later without
            // waiting for this spring to settle, and pulses overlap.
            launch { AnimatablePulse(0,it) }
            delay(150)
        }
    }
}

private suspend fun scheduleReminders(scheduler: NotificationScheduler) {
    scheduler.notificationsProvider.loadSessionEvents().forEach { reminder ->
        scheduler.scheduleAlarm(reminder)
    }
}

private suspend fun changeBookSelection(
    model: BibleBooksViewModel,
    book: String,
    chapter: Int,
) {
    val version = model.getSelectedGarbeRioUseCase.repository.getSelectedVersion()
    model.updateBibleReaderStateUseCase.saveDebugMeta(book, chapter, version)
    model.analyticsTracker.logEvent(
        "bible_change_book_success",
        mapOf(
            "book" to book,
            "chapter" to chapter.toString(),
            "version" to version.name
        )
    )
    // The event is sent last, after the save and the log call have returned.
    SharedUtils.emitAfterFirstSubscriber(model._event, Unit)
}
