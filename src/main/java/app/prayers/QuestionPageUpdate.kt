/*
 * Builds a new state from an old one by merging a fetched batch of questions. Mode 0 hands off to
 * PrayersListViewModel.reducePrayers, mode 1 appends to the general page, and any other mode
 * appends to the themed page.
 */
package app.prayers

import app.mvi.ModificationScope
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import java.util.ArrayList

class QuestionPageUpdate(
    val stateHolder: ModificationScope<Any>,
    val questions: List<Any?>,
    val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(oldState: Any?): Any? {
        when (mode) {
            0 -> return PrayersListViewModel.reducePrayers(
                stateHolder = stateHolder,
                items = questions,
                oldState = oldState as app.ui.components.JournalEntryListState
            )
            1 -> {
                oldState as app.ui.components.JournalPromptsState
                // The cast on oldState only checks its type. The merge reads the holder's current
                // state, with fresh questions placed after those already shown.
                @Suppress("UNCHECKED_CAST")
                val current = (stateHolder.getState() as app.ui.components.JournalPromptsState)
                    .generalPage.questions as List<Any?>
                // Old questions stay first and the batch follows. Duplicates are kept.
                val merged = ArrayList(current + questions)
                return (stateHolder.getState() as app.ui.components.JournalPromptsState).copy(
                    generalPage = app.ui.components.PageState(
                        questions = merged,
                        hasMore = questions.size >= 20
                    )
                )
            }
            else -> {
                // Does the same as mode 1, but for themedPage.
                oldState as app.ui.components.JournalPromptsState
                @Suppress("UNCHECKED_CAST")
                val current = (stateHolder.getState() as app.ui.components.JournalPromptsState)
                    .themedPage.questions as List<Any?>
                val merged = ArrayList(current + questions)
                return (stateHolder.getState() as app.ui.components.JournalPromptsState).copy(
                    themedPage = app.ui.components.PageState(
                        questions = merged,
                        hasMore = questions.size >= 20
                    )
                )
            }
        }
    }
}
