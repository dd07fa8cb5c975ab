/*
 * Provides a single zero-argument function class that many call sites share, with each instance
 * carrying two captured values and a case number fixed at construction. Calling invoke switches on
 * that number and runs one behaviour against the captures. Cases 0 to 18 forward both captures to
 * static functions elsewhere. The later cases do the work inline: list-scroll checks, navigation,
 * lesson events, analytics, drawable decoding and locating a preferences file. No state is shared
 * between instances, and each call reads only its own two fields.
 */
package androidx.compose.animation.core

import android.content.Context
import android.graphics.ImageDecoder

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.tooling.PreviewActivity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.testing.TestLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.StatusRunnable

import decoding.HeaderDecodedListener

import app.content.model.Narrator
import app.content.model.OneTimeAction
import app.content.model.Prayer
import content.Quiz
import app.content.model.ScriptureActivity

import com.lanrilio.ui.lesson.LessonViewModel

import ui.chats.chat.ChatDestination
import ui.chats.chat.ChatScreenArgs

import platform.AndroidPlatformHolder
import factory.PlatformHolder

import app.lesson2.ClearEvent
import app.lesson2.LessonState
import app.lesson2.OnAnswerExplanationClicked
import app.lesson2.QuestionItem

import suggestions.SuggestionsState
import routes.RouteArgs
import routes.Routes

import decoder.DrawableDecoder
import imagesource.ImageSources

import app.analytics3.AnalyticsTracker

import java.nio.ByteBuffer
import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.Channel

/** Shared lambda body; [case] selects which captured call runs. */
class b(
    @JvmField val captures0: Any?,
    @JvmField val captures1: Any?,
    @JvmField val case: Int
) : () -> Any? {

    /**
     * Each branch casts the captures to the types its target needs, so a mismatched pair built for
     * a case throws ClassCastException at that cast. Value-producing cases return their result
     * (Boolean, Float, Drawable, File or the forwarded call's value), while event-only cases
     * return Unit.
     */
    override fun invoke(): Any? {
        return when (case) {
            // Cases 0 through 18 only forward the two captures, cast, to the named static function
            // and return whatever it returns; case 0 passes captures1 uncast, so any value is
            // accepted there.
            0 -> AnimateAsStateKt.a(captures0 as Channel<*>, captures1)
            1 -> LazyStaggeredGridItemProviderKt.a(captures0 as State<*>, captures1 as LazyStaggeredGridState)
            2 -> TextFieldSelectionState.f(captures0 as TextFieldSelectionState, captures1 as Handle)
            3 -> SelectionManager_androidKt.f(captures0 as SelectionManager, captures1 as MutableState<*>)
            4 -> TextFieldSelectionManager_androidKt.k(captures0 as TextFieldSelectionManager, captures1 as MutableState<*>)
            5 -> ComposerImpl.f(captures0 as ComposerImpl, captures1 as MovableContentStateReference)
            // The second capture must be a zero-argument function here; it is handed on, not
            // invoked by this branch.
            6 -> NextFrameEndCallbackQueue.a(captures0 as NextFrameEndCallbackQueue, captures1 as () -> Any?)
            7 -> Recomposer.e(captures0 as MutableScatterSet<*>, captures1 as ControlledComposition)
            8 -> RetainKt.a(captures0 as RetainedValueHolder<*>, captures1 as RetainedValuesStore)
            9 -> CompositionErrorContextImpl.a(captures0 as CompositionErrorContextImpl, captures1)
            10 -> PreviewActivity.q(captures0 as MutableIntState, captures1 as Array<Any?>)
            11 -> SharedPreferencesMigration.a(captures0 as Context, captures1 as String)
            12 -> PreferenceDataStoreSingletonDelegate.a(
                captures0 as Context,
                captures1 as PreferenceDataStoreSingletonDelegate
            )
            13 -> TestLifecycleOwner.a(captures0 as TestLifecycleOwner, captures1 as Lifecycle.State)
            14 -> TestLifecycleOwner.b(captures0 as TestLifecycleOwner, captures1 as Lifecycle.Event)
            15 -> NavController.NavControllerNavigatorState.a(
                captures0 as NavController.NavControllerNavigatorState,
                captures1 as NavBackStackEntry
            )
            16 -> DialogHostKt.d(captures0 as DialogNavigator, captures1 as NavBackStackEntry)
            17 -> CancelWorkRunnable.c(captures0 as WorkManagerImpl, captures1 as UUID)
            // The first capture must be a one-argument function and the second a WorkDatabase;
            // both are passed through unchanged.
            18 -> StatusRunnable.e(captures0 as (Any?) -> Any?, captures1 as WorkDatabase)
            19 -> {
                // A null index means there is no target to look for, so the check counts as
                // already satisfied.
                val targetIndex = captures0 as Int?
                val listState = captures1 as LazyListState
                if (targetIndex == null) {
                    true
                } else {
                    // Checks whether the target is among the items laid out right now. For
                    // example, with items 4 to 9 visible, a target of 7 gives true and a target of
                    // 12 gives false.
                    listState.layoutInfo.visibleItemsInfo.map { it.index }.contains(targetIndex)
                }
            }
            20 -> {
                val listState = captures0 as LazyListState
                val density = captures1 as Density
                // Only the first visible item is used; with nothing laid out, the estimate falls
                // back to 0.
                val info = listState.layoutInfo.visibleItemsInfo.firstOrNull()
                if (info != null) {
                    // Assumes every item is 170dp tall. The position is that height times the
                    // first item's index, plus how far that item is scrolled past the top. For
                    // example, at density 2 the height is 340px, so index 3 with offset -40 gives
                    // 3 * 340 + 40 = 1060px.
                    val itemHeightPx = density.run { 170.dp.toPx() }
                    info.index * itemHeightPx + -info.offset.toFloat()
                } else {
                    0.0f
                }
            }
            21 -> {
                val density = captures0 as Density
                val scrollState = captures1 as State<*>
                // The threshold scales with density, e.g. 400px at density 2, so a scroll value of
                // 450 yields true. The state must hold a Number or the cast throws.
                val thresholdPx = density.run { 200.dp.toPx() }
                (scrollState.value as Number).toFloat() > thresholdPx
            }
            22 -> {
                val navController = captures0 as NavController
                val state = captures1 as SuggestionsState
                val route = Routes.suggestions
                val items = state.items
                // Opens the suggestions route with the state's current items, an empty string,
                // false and the "suggestions" tag, then returns Unit.
                route.navigate(
                    navController,
                    RouteArgs(items, "", false, "suggestions"),
                    androidx.work.impl.model.h(13)
                )
                Unit
            }
            23 -> {
                val keyboardController = captures0 as SoftwareKeyboardController?
                val viewModel = captures1 as LessonViewModel
                // The keyboard controller may be null; hiding is then skipped, but the clear event
                // is still sent.
                keyboardController?.hide()
                viewModel.handleEvent(ClearEvent)
                Unit
            }
            24 -> {
                val tracker = captures0 as AnalyticsTracker
                val lessonState = captures1 as State<*>
                // Classify the current section by matching its index against the first section of each kind.
                val currentIndex = (lessonState.value as LessonState).currentIndex
                // Only the first section of each kind gets a label; indexOfFirst returns -1 when
                // that kind is absent, which matches no real index. The checks run in order, so
                // Prayer wins if indices coincide. For example, with sections [Prayer, Quiz,
                // Prayer] and current index 2 the label is "unknown".
                val activityType = if (currentIndex == (lessonState.value as LessonState).sections.indexOfFirst { it is Prayer }) {
                    "prayer"
                } else if (currentIndex == (lessonState.value as LessonState).sections.indexOfFirst { it is ScriptureActivity }) {
                    "scripture"
                } else if (currentIndex == (lessonState.value as LessonState).sections.indexOfFirst { it is OneTimeAction }) {
                    "one_time_action"
                } else if (currentIndex == (lessonState.value as LessonState).sections.indexOfFirst { it is Quiz }) {
                    "quiz"
                } else {
                    "unknown"
                }
                // The event is logged under one fixed name, with the classified label as its
                // single parameter.
                tracker.logEvent("app_lesson_screenshot", Pair("activity_type", activityType))
                Unit
            }
            25 -> {
                val onEvent = captures0 as (Any?) -> Any?
                val question = captures1 as QuestionItem
                // Wraps the captured question in an explanation-click event and passes it to the
                // handler; the handler's result is discarded.
                onEvent.invoke(OnAnswerExplanationClicked(question))
                Unit
            }
            26 -> {
                val onEvent = captures0 as (Any?) -> Any?
                val args = captures1 as ChatScreenArgs
                // Only the arguments' id goes into the destination; the rest of the arguments are
                // not forwarded.
                onEvent.invoke(ChatDestination(args.id))
                Unit
            }
            27 -> {
                val drawableDecoder = captures0 as DrawableDecoder
                val headerFlag = captures1 as Ref.BooleanRef
                // The opened source is closed by use once decoding finishes or throws. If it
                // cannot be turned into a decoder source directly, its bytes are copied into
                // memory instead.
                ImageSources.open(drawableDecoder.imageSource, drawableDecoder.sourceContext).use { imageSource ->
                    val decoderSource = ImageSources.toDecoderSourceOrNull(imageSource, drawableDecoder.decodeOptions, true)
                        ?: ImageDecoder.createSource(
                            imageSource.source().use { bufferedSource ->
                                bufferedSource.request(Long.MAX_VALUE)
                                // request(Long.MAX_VALUE) pulls the whole stream into the buffer
                                // first, so its size covers the entire content when the direct
                                // buffer is sized.
                                val buffer = ByteBuffer.allocateDirect(bufferedSource.buffer.size.toInt())
                                // Reading repeats because one read may move only part of the
                                // buffered bytes into the ByteBuffer.
                                while (!bufferedSource.buffer.exhausted()) {
                                    bufferedSource.buffer.read(buffer)
                                }
                                // Flip resets the position to 0 and the limit to the bytes
                                // written; without it the decoder would see no remaining bytes.
                                buffer.flip()
                                buffer
                            }
                        )
                    // The listener gets the decoder, the shared boolean ref and a fixed 1; the
                    // decoded Drawable is this case's return value.
                    ImageDecoder.decodeDrawable(decoderSource, HeaderDecodedListener(drawableDecoder, headerFlag, 1))
                }
            }
            28 -> {
                // The holder's context is cast to Context, and the file is resolved from the given
                // name through the DataStore helper.
                val platformHolder: PlatformHolder = captures0 as AndroidPlatformHolder
                val fileName = captures1 as String
                (platformHolder.context as Context).preferencesDataStoreFile(fileName)
            }
            else -> {
                (captures0 as (Any?) -> Any?).invoke(captures1 as Narrator)
                // Any case number outside 0 to 28, negative included, lands here: the first
                // capture is called with the second as a Narrator, and Unit is returned.
                Unit
            }
        }
    }
}
