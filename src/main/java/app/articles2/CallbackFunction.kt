/*
 * Packs several unrelated single-argument callbacks into one function type. The constructor fixes
 * target and kind, and invoke casts target and p1 to whatever the chosen branch expects. A kind
 * paired with a target of another type fails with ClassCastException only when invoked. Kinds 0 to
 * 5 return Unit, and any other kind returns what KeyComparator.compare gives for the pair's first
 * element.
 */
package app.articles2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.articles.ArticleRef
import app.data.model.BrideTor
import app.prayers.OnPrayerCreated
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json
import okhttp3.Call
import results.ResultKeys
import sorting.KeyComparator

/** Runs one of several one-argument callbacks on [target], selected by [kind]. */
class CallbackFunction(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when(kind) {
        0 -> {
            (target as (OnArticleClicked) -> Unit).invoke(OnArticleClicked(p1 as ArticleRef))
            Unit
        }
        1 -> {
            val entry = p1 as NavBackStackEntry
            // takes the prayer request handed back by the previous screen, if any
            if (entry.savedStateHandle.contains(ResultKeys.savedStateKey("result_prayer_request"))) {
                // The value is read and then removed, so the same result is handled once and not
                // delivered again on a later call with this entry.
                val result = entry.savedStateHandle.get<Any>(ResultKeys.savedStateKey("result_prayer_request"))
                entry.savedStateHandle.remove<Any>(ResultKeys.savedStateKey("result_prayer_request"))
                if (result != null) {
                    val json = result as String
                    // A string that fails to decode becomes null and is dropped without reaching
                    // the view model.
                    val brideTor = runCatching { Json.decodeFromString<BrideTor>(json) }.getOrNull()
                    brideTor?.let { request ->
                        (target as PrayersListViewModel).handleEvent(OnPrayerCreated(request))
                    }
                }
            }
            Unit
        }
        2 -> {
            (target as DisposableHandle).dispose()
            Unit
        }
        3 -> {
            // A null throwable leaves the job untouched. Otherwise the job is cancelled with only
            // the throwable's message, not the throwable itself as cause.
            val throwable = p1 as Throwable?
            if (throwable != null) {
                (target as Job).cancel(CancellationException(throwable.message))
            }
            Unit
        }
        4 -> {
            (target as Call).cancel()
            Unit
        }
        5 -> {
            (target as MutableState<String>).value = p1 as String
            Unit
        }
        else -> KeyComparator.compare((p1 as Pair<*, *>).first as String, target as Comparable<*>)
    }
}
