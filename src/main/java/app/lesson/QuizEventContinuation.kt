package app.lesson

import app.analytics.provider.AnalyticsProvider
import app.analytics2.ActionHolder
import app.analytics2.AnalyticsManager
import app.lesson2.LessonState
import kotlinx.coroutines.runBlocking

// Kind 0 tracks the quiz enrollment step; any other kind runs an analytics action
// on all providers and tasks, or queues it while the manager is not ready yet.
class QuizEventContinuation(private val kind: Int, private val t: Any?, private val p: Any?) {
    suspend fun invokeSuspend(result: Any?) {
        when (kind) {
            0 -> {
                // The kind must match the argument types. A mismatch throws ClassCastException
                // here.
                val d = t as QuizAnswerDependencies
                val state = p as LessonState
                d.analyticsTracker.trackEvent(
                    name = "lesson_enrollment_step",
                    params = state.analyticsParams + mapOf(
                        "activity_type_from" to "quiz",
                        "activity_type_next" to "one-time_action"
                    )
                )
            }
            else -> {
                val manager = t as AnalyticsManager
                @Suppress("UNCHECKED_CAST")
                val action = p as (AnalyticsProvider) -> Unit
                // A stored ready flag wins; manager.getReady() is read only when the stored value
                // is null. runBlocking holds this coroutine's thread until the read completes.
                val isReady = runBlocking { manager.settings.readReady() ?: manager.getReady() }
                // Providers must be non-empty. If the provider list is empty, the action
                // is queued and runs nowhere now.
                if (isReady && manager.getProviders().isNotEmpty()) {
                    val providers = manager.getProviders()
                    for (item in providers) action(item)
                    val tasks = manager.getTasks()
                    for (item in tasks) action(item)
                } else {
                    manager.getQueue().add(ActionHolder(action))
                }
            }
        }
    }

}
