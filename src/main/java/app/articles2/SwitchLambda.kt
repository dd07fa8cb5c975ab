/*
 * Bundles many unrelated no-argument callbacks into one class. Each instance holds two captured
 * values and a kind, and invoke casts first and second to the types the chosen branch needs. Some
 * branches act and return Unit, while others return a value: a load-more Boolean, an alpha Float,
 * a Regex match or whatever a delegated helper returns. A kind built with values of other types
 * fails with ClassCastException only when invoked.
 */
package app.articles2

import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.buildAnnotatedString
import androidx.datastore.DataStoreSingletonDelegate
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.articles.Article2
import app.articles.ArticleBlock
import app.content.model.User
import app.content.model.Verse
import app.coroutines2.CoroutineTask
import app.highlights.HighlightColor
import app.highlights.OnColorChanged
import app.highlights.PageState as HighlightPageState
import app.lesson.quit.SelectableItem
import app.mvi.ModificationScope
import app.mvi.NavEvent
import app.mvi.StateUpdate
import app.navigation3.BottomSheetNavigator
import app.navigation4.BottomTab
import app.state.AnimatedValue
import app.ui.onboarding.JournalSuccess
import app.ui.scroll.TimedEntries
import appupdate.InstallStatus
import appupdate.UpdateStatus
import cache.LazyValue
import callbacks.CompletionCallback
import channel.WriteContentTask
import com.lanrilio.core.mvi.MviViewModel
import ui.verse.details.OnSharedClicked
import content.ChannelContent
import highlights.actions.MenuItem
import highlights.actions.OnMenuItemClicked
import intents.IntentFactory
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import welcome.BeginningArgs
import welcome.BeginningDestination
import welcome.BeginningType
import welcome.StartDestination

/** Runs one of several no-argument callbacks, selected by [kind]. */
class SwitchLambda(val first: Any, val second: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when(kind) {
        0 -> { // true when the list is scrolled near its end and no page is being loaded
            val lazyListState = first as LazyListState
            val state = second as PageState
            val totalItemsCount = lazyListState.layoutInfo.totalItemsCount
            // With 20 items the condition holds once the last visible index reaches 18 or 19. An
            // empty list never triggers it. With no visible items the index falls back to 0, which
            // passes only when there are 1 or 2 items.
            totalItemsCount != 0 &&
                (lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >= totalItemsCount - 2 &&
                !state.isLoading
        }
        1 -> {
            (first as (Article2) -> Unit).invoke(second as Article2)
            Unit
        }
        2 -> {
            val view = first as View
            val block = second as ArticleBlock
            // The shared text is the block text in double quotes, plus a new line and the source
            // when the source is not null.
            val intent = Intent(Intent.ACTION_SEND).apply {
                val annotatedString = buildAnnotatedString {
                    append("\"${block.text}\"")
                    block.source?.let {
                        append("\n")
                        append(it)
                    }
                }
                putExtra(Intent.EXTRA_TEXT, annotatedString)
                type = "text/plain"
            }
            // A chooser with no title lets the user pick the target app each time, and the haptic
            // tick comes after the activity is started.
            val shareIntent = Intent.createChooser(intent, null)
            view.context.startActivity(shareIntent)
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            Unit
        }
        3 -> {
            (first as (OnSharedClicked) -> Unit).invoke(OnSharedClicked(second as Verse))
            Unit
        }
        4 -> {
            val holder = first as LazyValue
            val source = second as com.google.firebase.messaging.v
            // The holder's value is created only while it is null, so create runs once per holder
            // unless the value is set back to null.
            if (holder.value == null) {
                holder.value = holder.create(source)
            }
            Unit
        }
        5 -> {
            (first as (OnColorChanged) -> Unit).invoke(OnColorChanged(second as HighlightColor))
            Unit
        }
        6 -> { // true when the list is scrolled near its end and no page is being loaded
            val lazyListState = first as LazyListState
            val state = second as HighlightPageState
            val totalItemsCount = lazyListState.layoutInfo.totalItemsCount
            // Same near-end threshold as kind 0, but it stops while isLoadNextPage is true on the
            // highlights page state.
            totalItemsCount != 0 &&
                (lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >= totalItemsCount - 2 &&
                !state.isLoadNextPage
        }
        7 -> {
            (first as io.ktor.client.engine.cio.d).g_2.remove(second as String)
            Unit
        }
        // Kinds 8 and 9 return the helper's result directly instead of Unit.
        8 -> MviViewModel.onEvent(first as MviViewModel, second as NavEvent)
        9 -> MviViewModel.onUpdate(first as ModificationScope, second as StateUpdate)
        10 -> {
            val state = first as MutableState<Boolean>
            val indicatorAlpha = second as AnimatedValue<Float>
            // While the flag is true the alpha is pinned at 1.0f. Otherwise the current animated
            // value, such as 0.4f mid-animation, is passed through.
            if (state.value) 1.0f else indicatorAlpha.value
        }
        11 -> io.ktor.utils.io.t0_2.h(GlobalScope, first as CoroutineContext, 2, WriteContentTask(second as ChannelContent, null, 1)).a
        12 -> {
            val scope = first as CoroutineScope
            val navigator = second as BottomSheetNavigator
            // The completion callback is registered on the launched job, so it runs after the task
            // finishes, fails or is cancelled.
            scope.launch(block = CoroutineTask(navigator, null, 15))
                .invokeOnCompletion(CompletionCallback(navigator, 21))
            Unit
        }
        13 -> { // ignores repeated clicks within 500 ms
            val lastClick = first as Ref.LongRef
            val onClick = second as State<() -> Unit>
            val currentTimeMillis = System.currentTimeMillis()
            // With the last click at 1000 ms, a click at 1400 is ignored (400 is not over 500),
            // and a click at 1600 runs and becomes the new reference. Reading onClick.value at
            // click time invokes the latest lambda.
            if (currentTimeMillis - lastClick.element > 500L) {
                lastClick.element = currentTimeMillis
                onClick.value.invoke()
            }
            Unit
        }
        14 -> {
            (first as (OnMenuItemClicked) -> Unit).invoke(OnMenuItemClicked(second as MenuItem))
            Unit
        }
        15 -> { // toggles the item in the selection
            val item = first as SelectableItem
            val selected = second as MutableState<List<SelectableItem>>
            // Membership uses equals, and removal drops only the first equal item. Adding appends,
            // so the list keeps the order of selection.
            selected.value = if (selected.value.contains(item)) selected.value - item else selected.value + item
            Unit
        }
        16 -> {
            val navController = first as NavController
            val entry = second as NavBackStackEntry
            // The start destination's arguments are read from the current back stack entry and
            // wrapped with the FirstDay type.
            BeginningDestination.navigate(navController, BeginningArgs(BeginningType.FirstDay, StartDestination.getArgs(entry)))
            Unit
        }
        // Returns the first match, or null when the text has none.
        17 -> (first as Regex).find(second as CharSequence)
        18 -> SealedClassSerializer.c(first as String, second as SealedClassSerializer<*>)
        19 -> EnumSerializer.a(first as EnumSerializer<*>, second as String)
        20 -> ObjectSerializer.b(first as String, second as ObjectSerializer<*>)
        21 -> JsonNamesMapKt.a(first as SerialDescriptor, second as Json)
        22 -> JsonNamesMapKt.b(first as SerialDescriptor, second as JsonNamingStrategy)
        23 -> {
            val status = first as UpdateStatus
            val onAction = second as (InstallStatus) -> Unit
            // A downloaded update asks for installation, and any other status asks for a download.
            if (status.isDownloaded) {
                onAction(InstallStatus.InstallNewVersion)
            } else {
                onAction(InstallStatus.DownloadNewVersion)
            }
            Unit
        }
        24 -> {
            (first as (Any?) -> Unit).invoke((second as TimedEntries).time)
            Unit
        }
        25 -> { // true when the list is scrolled near its end and no page is being loaded
            val lazyListState = first as LazyListState
            val state = second as JournalSuccess
            val totalItemsCount = lazyListState.layoutInfo.totalItemsCount
            // Same near-end threshold as kind 0, gated on the journal state's isLoadNextPage.
            totalItemsCount != 0 &&
                (lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >= totalItemsCount - 2 &&
                !state.isLoadNextPage
        }
        26 -> {
            (first as (BottomTab) -> Unit).invoke(second as BottomTab)
            Unit
        }
        27 -> DataStoreSingletonDelegate.a(first as DataStoreSingletonDelegate<*>, second as Context)
        28 -> {
            val context = first as Context
            val user = second as State<User?>
            // A missing user or missing fields become empty strings, so the intent is still built.
            val name = user.value?.name ?: ""
            val email = user.value?.email ?: ""
            val intent = IntentFactory.create(context, name, email)
            // When no installed app can handle the intent, nothing is started instead of throwing
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
            Unit
        }
        else -> Http2Connection.ReaderRunnable.c(first as Http2Connection, second as Http2Stream)
    }
}
