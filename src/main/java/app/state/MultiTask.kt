/*
 * Runs one of several unrelated suspend blocks, chosen by kind, with up to four captured values
 * passed by position through value, first, second and third. Each secondary constructor fixes the
 * kind and puts its arguments into those slots, so the casts in invokeSuspend depend on that
 * order. invoke builds a fresh copy through create and runs it at once. create replaces value with
 * the incoming argument only for kinds 1, 5 and above 8. Those blocks act on what they are invoked
 * with, while the other kinds keep the value captured at construction.
 */
package app.state

import app.articles2.SwitchLambda
import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.media3.exoplayer.offline.Download
import androidx.navigation.NavController
import app.articles.details.ArticleState
import app.articles.details.OnArticleRead
import app.cache.lock.EventBuffer
import click.ClickHandler
import com.lanrilio.R
import com.lanrilio.audio.AudioViewModel
import app.coroutines3.SuspendLambda
import app.download.DownloadAction
import app.download.DownloadCoordinator
import app.download.DownloadRemove
import feedback.FeedbackStore
import app.journey.ContactSupportEffect
import journey.NavigateEffect
import app.journey.NewJourneyState
import app.journey.ScreenState
import app.journey.ShowError
import kotlin.collections.CollectionsKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.text.StringsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lesson.NavigateTo
import listener.StringCallback
import model.FontState
import app.navigation3.BottomSheetNavigator
import app.navigation3.NavTransitionAction
import app.shape.ButtonLabel
import support.ContentDescriptions
import app.ui.compose.BottomSheetContent

// One suspend block per kind; value, first, second and third hold what that block captured.
class MultiTask(
    val value: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Kind 8 stores view, resId, params and callback in that slot order. The view sits in value,
     * which create keeps for kind 8.
     */
    constructor(
        view: View,
        params: List<*>,
        resId: Pair<*, *>,
        completion: Continuation<Any?>?,
        callback: StringCallback
    ) : this(view, resId, params, callback, completion, 8)

    /**
     * Kind 9 starts with value null; create fills it with the ScreenState the lambda is invoked
     * with.
     */
    constructor(
        navController: NavController,
        context: Context,
        newJourneyState: State<*>,
        completion: Continuation<Any?>?
    ) : this(null, context, navController, newJourneyState, completion, 9)

    /**
     * Kind 3 puts dropped in first and id in second, matching the casts in that branch.
     */
    constructor(
        buffer: EventBuffer,
        id: String,
        dropped: ArrayList<*>,
        retry: ArrayList<*>,
        completion: Continuation<Any?>?
    ) : this(buffer, dropped, id, retry, completion, 3)

    /**
     * Leaves value null; create fills it only for kinds 1, 5 and above 8.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : this(null, first, second, third, completion, kind)

    /**
     * Kind 7 puts the download in first, the id in second and the coordinator in third.
     */
    constructor(
        action: DownloadAction,
        download: Download,
        coordinator: DownloadCoordinator,
        id: String,
        completion: Continuation<Any?>?
    ) : this(action, download, id, coordinator, completion, 7)

    /**
     * Builds a new instance on every invocation, so the captured slots are shared but each run has
     * its own continuation. For example, kind 2 keeps its captured ScrollState, while kind 1 takes
     * the NavigateTo passed in.
     */
    override fun create(value: Any?, completion: Continuation<*>): MultiTask {
        return MultiTask(
            if (kind == 1 || kind == 5 || kind > 8) value else this.value,
            first,
            second,
            third,
            completion as Continuation<Any?>,
            kind
        )
    }

    /**
     * Starts the block at once with a successful Unit result and returns whatever the branch
     * returns. That is Unit for every kind except 8.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {

        // Rethrows a failure delivered to the continuation before any branch runs.
        result.getOrThrow()

        when (kind) {

            0 -> {

                // loads each font from the assets and applies the style named in it
                for (font in (value as FontState).fonts.values) {

                    val context = first as Context
                    val prefix = second as String
                    val suffix = third as String

                    // The asset path is prefix + family + suffix with no separator added, so any
                    // slash must already be in prefix or suffix.
                    val path = prefix + font.family + suffix

                    val tf: Typeface
                    try {
                        tf = Typeface.createFromAsset(context.assets, path)
                    } catch (_: Exception) {
                        // A missing or unreadable asset skips only this font; the remaining fonts
                        // are still loaded.
                        continue
                    }

                    try {
                        val style = font.style
                        // These are case-sensitive substring checks. "BoldItalic" gives 3 (bold
                        // italic), "Italic" gives 2, "Bold" gives 1, and "bold" or anything else
                        // gives 0 (normal).
                        val isItalic = style.contains("Italic", ignoreCase = false)
                        val isBold = style.contains("Bold", ignoreCase = false)

                        val desiredStyle = when {
                            isItalic && isBold -> 3
                            isItalic -> 2
                            isBold -> 1
                            else -> 0
                        }

                        // Derives a styled typeface only when the loaded one differs from the
                        // wanted style, so a file that is already bold keeps its own face.
                        val finalTf =
                            if (tf.style == desiredStyle) tf else Typeface.create(tf, desiredStyle)

                        font.typeface = finalTf

                    } catch (_: Exception) {
                        // the font keeps its previous typeface
                    }
                }

                return Unit
            }

            1 -> {

                val dst = value as NavigateTo
                val vm = first as AudioViewModel
                val navController = second as NavController

                // The snack bar appears only when the destination asks for it and audio is playing
                // at that moment; navigation happens either way.
                if (dst.tryToShowMessage && vm.uiState.value.playbackParams.isPlaying) {
                    FeedbackStore.showInfo(
                        message = ButtonLabel(R.string.snack_bar_listening_stopped)
                    )
                }

                dst.destination.navigate(navController)

                return Unit
            }

            2 -> {
                val i = (value as ScrollState).value
                val iLast = first as MutableIntState
                val isShowPanel = second as MutableState<Boolean>
                val isScrollUp = third as MutableState<Boolean>

                // Compares the offset with the previous one. For example, 120 after 200 shows the
                // panel and sets scroll-up true, while 300 after 200 sets it false. An unchanged
                // offset leaves both flags untouched.
                if (i != iLast.intValue) {
                    isShowPanel.value = true
                    isScrollUp.value = i < iLast.intValue
                }
                // Stored even when unchanged, so the next run compares against the latest offset.
                iLast.intValue = i

                return Unit
            }

            3 -> {

                val id = second as String
                val buffer = value as EventBuffer

                // The message counts the dropped and retry lists as they stand now. The callback
                // is optional and is skipped when null.
                buffer.callback?.onPageCancelled(
                    message = "--> remove file: " + CollectionsKt.y0(
                        2,
                        StringsKt.a0(id, arrayOf("-"), 0, 6)
                    )
                            + ", dropped events: " + (first as ArrayList<*>).size
                            + ", retry events: " + (third as ArrayList<*>).size
                )

                // The entry is removed whether or not a callback was set.
                buffer.store.remove(id)

                return Unit
            }

            4 -> {

                val currentArticleState = first as ArticleState
                val isResumed = second as State<Boolean>
                val hasSentRead = third as MutableState<Boolean>
                val onRead = value as (OnArticleRead) -> Unit

                // Sends the read event only while resumed and only until hasSentRead is set, so
                // later runs for the same holder do nothing.
                if (isResumed.value && !hasSentRead.value) {
                    onRead(OnArticleRead(currentArticleState.articleId))
                    hasSentRead.value = true
                }

                return Unit
            }

            5 -> {
                val scope = value as CoroutineScope
                val flow = first as Flow<Any?>
                val action = second as (Any?) -> Unit
                val dispatcher = third as CoroutineContext

                // Collects the flow in scope, with upstream work running on dispatcher. This
                // returns as soon as the collection job is launched, not when the flow ends.
                flow.onEach(action).flowOn(dispatcher).launchIn(
                    scope
                )

                return Unit

            }

            6 -> {
                val navigator = value as BottomSheetNavigator
                val stateHolder = first as State<Any?>
                val saveableStateHolder = second as SaveableStateHolder
                val coroutineScope = third as CoroutineScope
                // Expands the sheet first, then installs the content and the show and hide
                // handlers on the navigator.
                navigator.expanded.value = true

                navigator.dismissAction =
                    composableLambdaInstance(1219945024, true, BottomSheetContent(stateHolder, saveableStateHolder, 17))
                navigator.onShow = NavTransitionAction(navigator, stateHolder, 1)
                navigator.onHide = SwitchLambda(coroutineScope, navigator, 12)

                return Unit
            }

            7 -> {

                val id = second as String
                val mutableStateFlow = (third as DownloadCoordinator).stateMap
                val action = value as DownloadAction;

                // state 5: the download is being removed
                if (action is DownloadRemove && (first as androidx.media3.exoplayer.offline.Download).state == 5) {

                    // Retries until compareAndSet succeeds, so an update made between reading and
                    // writing the map is not lost. Removing an absent id still writes an equal
                    // map.
                    while (true) {

                        val currentState = mutableStateFlow.getValue()
                        val mutableMap = currentState.toMutableMap()

                        mutableMap.remove(id)

                        if (mutableStateFlow.compareAndSet(
                                currentState,
                                mutableMap.toMap()
                            )
                        ) {
                            break
                        }
                    }

                } else {
                    while (true) {

                        val currentState = mutableStateFlow.getValue()
                        // Map plus Pair builds a new map with the key added or overwritten,
                        // leaving currentState unchanged for the comparison.
                        val mutablePairs =
                            currentState + Pair(id, action)

                        if (mutableStateFlow.compareAndSet(
                                currentState,
                                mutablePairs
                            )
                        ) {
                            break
                        }
                    }
                }

                return Unit

            }

            8 -> {
                val view = value as View
                val resId = first as Pair<String, Int>
                val params = second as List<*>
                val callback = third as StringCallback

                // The handler's result is returned to whoever called invoke.
                return ClickHandler.handle(
                    view,
                    resId,
                    params,
                    callback
                )


            }

            else -> {

                val currentState = value as ScreenState
                val navController = second as NavController
                val context = first as Context
                val newJourneyState = third as State<NewJourneyState>

                // A ScreenState that matches none of these branches does nothing.
                when (currentState) {

                    is NavigateEffect -> {

                        currentState.destination.navigate(navController)

                    }

                    is ShowError -> {

                        FeedbackStore.showError(
                            message = currentState.title,
                        )
                    }

                    ContactSupportEffect -> {

                        // User id and email are read from the latest journey state at the moment
                        // the effect runs.
                        val intent = ContentDescriptions.createSupportIntent(context, newJourneyState.value.userId, newJourneyState.value.userEmail)

                        // Starts the intent only when some activity can handle it; otherwise the
                        // effect does nothing.
                        if (intent.resolveActivity(context.packageManager) != null) {

                            context.startActivity(intent)
                        }
                    }
                }


                return Unit


            }
        }
    }
}
