/*
 * Combines the item list captured at construction with the argument that kind selects. Most
 * branches return a copy of an incoming UI state filled from items, so the caller gets the
 * replacement state rather than a mutated one. Other branches run a WorkDatabase status call,
 * write the list into widget preferences or look up a key by index.
 */
package androidx.work.impl.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.work.impl.WorkDatabase
import app.navigation5.ChatCatalogState
import app.core.base.ChatState
import com.lanrilio.data.network.model.VerseApiModel
import app.core.JsonConfigs
import app.downloads.events.ChoiceSetAlt
import app.downloads.events.ResultState
import app.downloads.events.Success
import errors.ExhaustiveWhenException
import app.ui.onboarding.JournalError
import app.ui.onboarding.JournalSuccess
import journal.JournalUiState
import kotlinx.serialization.builtins.ListSerializer
import listing.ListState
import app.content.model.Author
import app.content.model.ChatMessage
import app.prayer.ContentSlot
import app.prayer.InboxPrayer
import app.prayer.OwnPrayer
import app.prayer.PrayForAllItem
import app.widget.VersesWidget

class ListActionDispatcher(
    val items: List<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> return StatusRunnable.d(this.items, p1 as WorkDatabase)
            // Treats a list of 15 or more as a full page: 15 items gives hasMoreItems true, 14
            // gives false.
            1 -> return (p1 as ChatState).copy(
                isLoading = false,
                hasMoreItems = items.size >= 15
            )

            2 -> {
                // The argument is an index into items; an out-of-range index throws, and a null or
                // unknown element falls through to ExhaustiveWhenException.
                val nativeContent = items.get(p1 as Int) as ContentSlot?
                return when (nativeContent) {
                    is OwnPrayer -> nativeContent.request.id
                    is InboxPrayer -> nativeContent.request.id
                    is PrayForAllItem -> "pray-for-all"
                    else -> throw ExhaustiveWhenException(0)
                }
            }

            3 -> {
                val preferences = p1 as MutablePreferences
                @Suppress("UNCHECKED_CAST")
                val verses = items as List<VerseApiModel>
                // Stores the whole list as a JSON string and resets the stored index to 0.
                preferences[VersesWidget.VERSES_KEY] =
                    JsonConfigs.json.encodeToString(ListSerializer(VerseApiModel.serializer()), verses)
                preferences[VersesWidget.INDEX_KEY] = 0
                return Unit
            }

            4 -> {
                p1 as JournalUiState
                // The incoming state is ignored: an empty list yields JournalError, and 10 or more
                // entries sets hasMoreItems.
                return if (this.items.isEmpty()) {
                    JournalError
                } else {
                    JournalSuccess(
                        entries = this.items,
                        isRefreshing = false,
                        hasMoreItems = this.items.size >= 10
                    )
                }
            }

            5 -> {
                p1 as ResultState
                // An empty list yields ChoiceSetAlt in place of an empty Success.
                if (this.items.isEmpty()) {
                    return ChoiceSetAlt
                }
                return Success(data = this.items)
            }
            6 -> return (p1 as ListState).copy(items = this.items)
            else -> {
                val state = p1 as ChatCatalogState
                // True when any message was not written by the assistant
                val any = items.any { (it as ChatMessage).author != Author.ASSISTANT }
                return state.copy(
                    isLoading = false,
                    hasChat = any,
                    chatMessages = items
                )
            }
        }
    }
}
