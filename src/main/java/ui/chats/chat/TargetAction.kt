package ui.chats.chat

import app.analytics3.AnalyticsTracker
import app.coroutines.DialogContentLambda
import journal.entry.JournalErrorState

/**
 * Variant decides how arg is cast; an argument of the wrong type throws ClassCastException.
 */
class TargetAction(
    private val target: AnalyticsTracker,
    private val variant: Int
) : (Any?) -> Unit {

    // Variant 6 registers a validation block on the given config;
    // every other variant applies the given action to the target.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?) {
        when (variant) {
            6 -> {
                val dialog = arg as JournalErrorState
                dialog.dismiss(DialogContentLambda(target, null, 24))
            }
            else -> {
                val action = arg as (AnalyticsTracker) -> Unit
                action(target)
            }
        }
    }
}
