/*
 * Routes one function object to one of twenty-nine behaviours chosen by an integer case number
 * fixed at construction. Three captured values and the single call argument are cast to the types
 * that case needs. Some cases handle image-load, audio and highlight effects, or fill lazy lists.
 * Others copy state objects, turn an HttpURLConnection into response data, write a buffer to a
 * channel, or log a quit reason and pop the back stack. The rest pass the values straight to
 * library helpers. The case number and the captured values must match, or a cast fails when the
 * object is invoked.
 */
package app.clientconfig

import app.analytics3.AnalyticsTracker
import analytics4.AppMediaFeature
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.datastore.core.SimpleActor
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.articles.ArticleRef
import app.articles2.ArticlesState
import app.audio.playback.AudioEffect
import app.audio.playback.AudioInfo
import app.audio.playback.ListeningStopped
import app.audio.playback.NarratorChangeSuccess
import app.audio.playback.PausePlayer
import app.audio.playback.PlaybackFinished
import app.audio.playback.SeekTo
import app.audio.playback.SetupMediaSource
import app.audio.playback.ShowDownloadStatusToast
import app.body.RequestContent
import app.channel.InputChannel
import app.collections.asStableList
import app.core.ScreenshotObserver
import app.core.util.getActivity
import app.coroutines.ViewSetupCoroutine
import app.date.Timestamp
import app.dialog.DialogContentTwentyTwo
import app.errors.ExhaustiveWhenException
import feedback.FeedbackStore
import app.graphics.clipOutline
import app.highlight.HighlightNode
import app.http.ProtocolVersion
import app.http.ResponseHeaders
import app.http.StatusCode
import ui.state.PainterProvider
import app.image.PainterProviderEmpty
import app.lesson.ActivityLifecycleEffect
import app.lesson.quit.Args
import app.lesson.quit.QuitQuestionLessonDestination
import app.lesson.quit.SelectableItem
import app.lesson2.ActivityContent
import app.lesson2.ChangeNarrator
import app.lesson2.LessonCompleted
import app.lesson2.LessonState
import app.lesson2.OnCompleted
import app.lesson2.ScriptureState
import app.navigation4.BottomNavigationScreen
import app.payment2.SubscriptionItem
import app.payment2.SubscriptionState
import app.player.ExoPlayerController
import app.prayer.ComposableSingletons
import app.prayer.ComposeContentLambda
import app.prayer.EffectDisposer
import app.prayer.PrayerDetailsState
import app.prayer.TextItemContent
import app.request.AttributeKeys
import app.request.RequestData
import app.request.ResponseData
import app.shape.ButtonLabel
import app.source.StreamSource
import app.ui.compose.ChatCatalogState
import app.ui.compose.LazyItemContent
import app.ui.compose.ListItemDispatch
import app.ui.compose.ListItemGetter
import app.ui.compose.SectionContent
import coil3.compose.AsyncImagePainter
import com.lanrilio.R
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import highlights.actions.CopyToClipboard
import highlights.actions.Deleted
import highlights.actions.HighlightsEffect
import highlights.actions.HighlightsMenuScreen
import highlights.actions.NavigateTo
import highlights.actions.ShareText
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One class serves as many different lambdas: packedSwitchCase picks the branch, and arg0, arg1
 * and arg2 hold whatever that branch captured, so the same field means different things per case.
 */
class SwitchLambda : Function1<Any?, Any?> {

    /**
     * Selects the branch in invoke; 0 to 28 have their own branches, and any other value,
     * including negatives, falls to the else branch that records a quit reason and navigates back.
     */
    @JvmField
    val packedSwitchCase: Int

    /**
     * Untyped captured values; each branch casts them, and a value of the wrong type throws
     * ClassCastException only when invoke runs, not when the object is built.
     */
    @JvmField
    val arg1: Any?

    @JvmField
    val arg0: Any?

    @JvmField
    val arg2: Any?

    constructor(packedSwitchCase: Int, arg1: Any?, arg0: Any?, arg2: Function1<*, *>?) {
        // This constructor differs from the next one only in parameter order and in typing arg2 as
        // a nullable function; both store the four values unchanged.
        this.packedSwitchCase = packedSwitchCase
        this.arg1 = arg1
        this.arg0 = arg0
        this.arg2 = arg2
    }

    /**
     * Takes the case number last, so callers must pass the captured values in arg2, arg1, arg0
     * order.
     */
    constructor(arg2: Any?, arg1: Any?, arg0: Any?, packedSwitchCase: Int) {
        this.packedSwitchCase = packedSwitchCase
        this.arg2 = arg2
        this.arg1 = arg1
        this.arg0 = arg0
    }

    /**
     * Always builds the HTTP response case 24, putting the call context in arg2, the request data
     * in arg1 and the request time in arg0; the request content parameter is not stored.
     */
    constructor(callContext: CoroutineContext, requestData: RequestData, requestContent: RequestContent, requestTime: Timestamp) {
        this.packedSwitchCase = 24
        this.arg2 = callContext
        this.arg1 = requestData
        this.arg0 = requestTime
    }

    /**
     * Casts p1 and the captured values for the selected case and returns Unit, a copied state, a
     * disposer or helper result, or response data, depending on the branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (packedSwitchCase) {
            0 -> {
                // Any of the three callbacks may be null, in which case that state is received but
                // nothing is called.
                val onLoading = arg2 as Function1<PainterProvider, Unit>?
                val onSuccess = arg1 as Function1<PainterProvider, Unit>?
                val onError = arg0 as Function1<PainterProvider, Unit>?
                val state = p1 as PainterProvider

                // The state is matched in order Loading, Success, Error; an Empty state is
                // accepted silently and calls no callback.
                if (state is AsyncImagePainter.State.Loading) {
                    onLoading?.invoke(state)
                } else if (state is AsyncImagePainter.State.Success) {
                    onSuccess?.invoke(state)
                } else if (state is AsyncImagePainter.State.Error) {
                    onError?.invoke(state)
                } else if (state !is PainterProviderEmpty) {
                    // Reached only for a state type outside the four known ones, so adding a new
                    // state type needs a branch here.
                    throw ExhaustiveWhenException(0)
                }

                return Unit
            }
            1 -> {
                // Fills a lazy list with one row per catalog chip; the chip list is read once
                // here, so the row count is fixed for this build of the list.
                val catalogState = arg1 as ChatCatalogState
                val view = arg0 as View
                val onClick = arg2 as Function1<Any?, Any?>

                val scope = p1 as LazyListScope
                val chips = catalogState.chips
                val keySelector = ItemKeyLambda(8)
                // The dispatcher pairs the key selector with the chips so each row gets a stable
                // key, and every row reuses the same view and click callback.
                scope.items(chips.size, ListItemDispatch(keySelector, chips, 1), ListItemGetter(chips, 1), composableLambdaInstance(802480018, true, LazyItemContent(chips, view, onClick, 0)))

                return Unit
            }
            2 -> {
                // Draws the highlight outline shifted one pixel right and down, clipped to the
                // outline or path.
                val outline = arg2 as Outline
                val path = arg1 as Path
                val node = arg0 as HighlightNode

                val drawScope = p1 as DrawScope

                // The shift is applied to the shared draw transform, so it must be undone even if
                // drawing throws; the finally block below does that.
                drawScope.drawContext.transform.translate(1f, 1f)
                try {
                    val canvas = drawScope.drawContext.canvas
                    // save and restore keep the clip from clipOutline local to this drawing, so
                    // later drawing in the same scope is not clipped.
                    canvas.save()
                    clipOutline(canvas, outline, path)
                    canvas.drawOutline(outline, node.paint)
                    canvas.restore()
                } finally {
                    drawScope.drawContext.transform.translate(-1f, -1f)
                }

                return Unit
            }
            3 -> {
                // Cases 3 to 15 only unpack the captured values and p1 into the helper's parameter
                // order and return its result; the order differs per case, for instance case 12
                // passes arg1 first and arg2 third.
                return BasicTooltipKt.c(
                    arg2 as String,
                    arg1 as CoroutineScope,
                    arg0 as BasicTooltipState,
                    p1 as SemanticsPropertyReceiver,
                )
            }

            4 -> {
                return LazyStaggeredGridMeasureKt.a(
                    arg2 as List<*>,
                    arg1 as LazyStaggeredGridMeasureContext,
                    arg0 as LazyLayoutMeasureScope,
                    p1 as Placeable.PlacementScope,
                )
            }

            5 -> {
                return LazyStaggeredGridMeasureKt.c(
                    arg2 as LazyStaggeredGridMeasureContext,
                    arg1 as ArrayList<*>,
                    arg0 as LazyLayoutMeasureScope,
                    p1 as Placeable.PlacementScope,
                )
            }

            6 -> {
                return TextFieldSelectionState.l(
                    arg2 as Ref.LongRef,
                    arg1 as TextFieldSelectionState,
                    arg0 as Ref.LongRef,
                    p1 as Offset,
                )
            }

            7 -> {
                return TextFieldSelectionStateKt.a(
                    arg2 as Function0<*>,
                    arg1 as TextFieldSelectionState,
                    arg0 as Function0<*>,
                    p1 as Offset,
                )
            }

            8 -> {
                return TextFieldSelectionState_androidKt.d(
                    arg2 as TextFieldSelectionState,
                    arg1 as CoroutineScope,
                    arg0 as Context,
                    p1 as TextContextMenuBuilderScope,
                )
            }

            9 -> {
                return SimpleActor.a(
                    arg2 as Function1<*, *>,
                    arg1 as SimpleActor<*>,
                    arg0 as Function2<*, *, *>,
                    p1 as Throwable,
                )
            }

            10 -> {
                return Transformations.a(
                    arg2 as Function1<*, *>,
                    arg1 as Ref.ObjectRef<*>,
                    arg0 as MediatorLiveData<*>,
                    p1,
                )
            }

            11 -> {
                return LifecycleEffectKt.o(
                    arg2 as LifecycleOwner,
                    arg1 as Lifecycle.Event,
                    arg0 as State<*>,
                    p1 as DisposableEffectScope,
                )
            }

            12 -> {
                return LifecycleEffectKt.p(
                    arg1 as LifecycleOwner,
                    arg0 as LifecycleStartStopEffectScope,
                    arg2 as Function1<*, *>,
                    p1 as DisposableEffectScope,
                )
            }

            13 -> {
                return LifecycleEffectKt.l(
                    arg1 as LifecycleOwner,
                    arg0 as LifecycleResumePauseEffectScope,
                    arg2 as Function1<*, *>,
                    p1 as DisposableEffectScope,
                )
            }

            14 -> {
                return Navigator.b(
                    arg2 as Navigator<*>,
                    arg1 as NavOptions?,
                    arg0 as Navigator.Extras?,
                    p1 as NavBackStackEntry,
                )
            }

            15 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.C(
                    arg2 as String?,
                    arg1 as String?,
                    arg0 as Array<Any?>?,
                    p1 as SupportSQLiteDatabase,
                )
            }

            16 -> {
                // Builds a fixed header item followed by one row per topic, with no item keys, so
                // rows are identified by position.
                val topics = arg1 as List<*>
                val view = arg0 as View
                val onClick = arg2 as Function1<Any?, Any?>

                val scope = p1 as LazyListScope
                scope.item(null, null, DialogContentTwentyTwo.content)
                scope.items(topics.size, null, ListItemGetter(topics, 3), composableLambdaInstance(802480018, true, LazyItemContent(topics, view, onClick, 1)))

                return Unit
            }

            17 -> {
                // Maps audio effects to snackbars, toasts or lesson and player events; the lesson
                // state is read at the moment each effect arrives.
                val lessonViewModel = arg2 as LessonViewModel
                val audioViewModel = arg1 as AudioViewModel
                val lessonState = arg0 as State<LessonState>

                val effect = p1 as AudioEffect

                // Effects other than the four checked types fall through and do nothing.
                if (effect is ListeningStopped) {
                    val messageId = R.string.snack_bar_listening_stopped
                    FeedbackStore.showSnackbar(ButtonLabel(messageId, 3), null, 4)
                } else if (effect is ShowDownloadStatusToast) {
                    FeedbackStore.showToast(effect.toastConfig)
                } else if (effect is PlaybackFinished) {
                    // Only activity and scripture steps react to the end of playback; for any
                    // other current step the effect is ignored.
                    val step = lessonState.value.currentStep()

                    if (step is ActivityContent) {
                        lessonViewModel.handleEvent(LessonCompleted("auto"))
                        // After the lesson is marked complete, the player is rewound to zero and
                        // paused, so the track does not keep running.
                        audioViewModel.handleEvent(SeekTo(0L))
                        audioViewModel.handleEvent(PausePlayer)
                    } else if (step is ScriptureState) {
                        lessonViewModel.handleEvent(OnCompleted("auto"))
                        audioViewModel.handleEvent(SeekTo(0L))
                        audioViewModel.handleEvent(PausePlayer)
                    }
                } else if (effect is NarratorChangeSuccess) {
                    // A narrator change confirmed by the audio side is forwarded to the lesson so
                    // both hold the same narrator.
                    lessonViewModel.handleEvent(ChangeNarrator(effect.narrator))
                }

                return Unit
            }

            18 -> {
                // Sets up a screenshot observer on the hosting activity and returns the effect
                // that owns it.
                val context = arg2 as Context
                val tracker = arg1 as AnalyticsTracker
                val properties = arg0 as State<*>

                // The context may not belong to a ComponentActivity; then activity is null and no
                // observer is registered, but an effect is still returned.
                val activity = context.getActivity() as? ComponentActivity

                // The screenshot callback captures the tracker and the current property state, so
                // events use the values at the time of the screenshot.
                val onScreenshot = androidx.compose.animation.core.b(tracker, properties, 24)
                val screenshotObserver = ScreenshotObserver(activity, onScreenshot)
                activity?.lifecycle?.addObserver(screenshotObserver)

                // The returned effect receives the same activity and observer that were
                // registered, so it can remove the observer later.
                return ActivityLifecycleEffect(activity, screenshotObserver, 0)
            }
            19 -> {
                // Reducer step: returns a copy of the incoming subscription state with the
                // selected item, features and texts replaced and every other field kept.
                val item = arg2 as SubscriptionItem
                val features = arg1 as ArrayList<*>
                val texts = arg0 as List<*>
                return (p1 as SubscriptionState).copy(selectedItem = item, features = features, texts = texts)
            }

            20 -> {
                val title = arg2 as String
                val audioViewModel = arg1 as AudioViewModel
                val detailsState = arg0 as State<PrayerDetailsState>

                // Media is set up only when the prayer details hold both prayInfo and its audio; a
                // missing piece leaves info null.
                var info: AudioInfo? = null

                // The details state is read once, so a later change to it does not re-run this
                // setup.
                val prayInfo = detailsState.value.prayInfo
                if (prayInfo != null) {
                    val audio = prayInfo.audio
                    if (audio != null) {
                        val audioPath = audio.audioPath
                        val imagePath = audio.audioImagePath
                        val duration = audio.duration
                        info = AudioInfo(
                            audioPath,
                            audioPath,
                            imagePath,
                            duration,
                            title,
                            "",
                            AppMediaFeature.BrideTor,
                            emptyMap(),
                        )
                    }

                    // When media was set up, the returned disposer holds the audio view model;
                    // otherwise a plain disposer is returned with no player work done.
                    if (info != null) {
                        audioViewModel.handleEvent(SetupMediaSource(info, false, 2))
                        return ComposeContentLambda(audioViewModel, 0)
                    }
                }

                return EffectDisposer(0)
            }
            21 -> {
                // Adds exactly four items in this order: section with title and sources, a fixed
                // item, the text, and another fixed item.
                val title = arg2 as String
                val sources = arg1 as List<*>
                val text = arg0 as String

                val lazyListScope = p1 as LazyListScope

                lazyListScope.item(null, null, composableLambdaInstance(-124897842, true, SectionContent(title, sources, 10)))
                lazyListScope.item(null, null, ComposableSingletons.secondItemContent)
                lazyListScope.item(null, null, composableLambdaInstance(-858090602, true, TextItemContent(text, 0)))
                lazyListScope.item(null, null, ComposableSingletons.fourthItemContent)

                return Unit
            }
            22 -> {
                // Handles a click at character offset p1 in text annotated with terms and privacy
                // ranges.
                val annotatedText = arg2 as AnnotatedString
                val onTermsClick = arg1 as Function0<*>
                val onPrivacyClick = arg0 as Function0<*>
                // The query covers only the single offset, so a click at offset 12 fires
                // onTermsClick only if a terms annotation spans position 12.
                val offset = p1 as Int

                annotatedText.getStringAnnotations("terms", offset, offset).firstOrNull()?.let {
                    onTermsClick()
                }
                // Both checks run independently, so an offset covered by both annotations fires
                // both callbacks and one covered by neither fires nothing.
                annotatedText.getStringAnnotations("privacy", offset, offset).firstOrNull()?.let {
                    onPrivacyClick()
                }

                return Unit
            }

            23 -> {
                // Reducer step: copies the articles state with a new current article, the article
                // list wrapped as a stable list, and the metadata map.
                val articles = arg2 as ArrayList<*>
                val article = arg1 as ArticleRef
                val metadata = arg0 as LinkedHashMap<*, *>
                return (p1 as ArticlesState).copy(currentArticle = article, articles = asStableList(articles), metadata = metadata)
            }
            24 -> {
                // Converts an open HttpURLConnection into response data; reading responseCode is
                // what sends the request if it was not sent yet.
                val callContext = arg2 as CoroutineContext
                val requestData = arg1 as RequestData
                val requestTime = arg0 as Timestamp

                val connection = p1 as HttpURLConnection

                val statusCode = connection.responseCode
                val responseMessage = connection.responseMessage
                // A server message wins, so 200 with "OK" gives StatusCode(200, "OK"); with no
                // message a known code comes from byCode, and an unknown one such as 599 becomes
                // "Unknown Status Code".
                val status = if (responseMessage != null) StatusCode(statusCode, responseMessage)
                            else StatusCode.byCode[statusCode] ?: StatusCode(statusCode, "Unknown Status Code")

                val body: Any
                // Status 304 and 101 carry no body to read, so the stream is not opened and the
                // shared io.ktor.utils.io.s.b value is used.
                if (listOf(StatusCode.notModified.value, StatusCode.switchingProtocols.value).contains(statusCode)) {
                    body = io.ktor.utils.io.s.b
                } else {
                    // HttpURLConnection throws IOException from inputStream for error responses,
                    // so the error stream is read instead; if both are null the same shared value
                    // as above is used.
                    val stream: BufferedInputStream? = try {
                        connection.inputStream?.buffered()
                    } catch (e: IOException) {
                        connection.errorStream?.buffered()
                    }
                    // The channel reads the stream inside the given call context.
                    body = if (stream != null) InputChannel(StreamSource(stream), callContext) else io.ktor.utils.io.s.b
                }

                // The status line appears with a null key, which becomes an empty string and is
                // dropped; keys are lowercased, and when two keys differ only in case the later
                // entry replaces the earlier.
                val headers = connection.headerFields
                    .mapKeys { (key, _) -> key?.lowercase(Locale.getDefault()) ?: "" }
                    .filterKeys { it.isNotBlank() }

                // The version is always reported as HTTP/1.1 whatever the connection used.
                val version = ProtocolVersion.http11
                val responseHeaders = ResponseHeaders(headers)
                // An adapter registered for this request is not supported here
                if (requestData.attributes.getOrNull(AttributeKeys.responseAdapter) != null) {
                    throw ClassCastException()
                }
                // The request time captured at construction is passed through, so timing reflects
                // when the request was made, not when this ran.
                return ResponseData(status, requestTime, responseHeaders, version, body, callContext)
            }

            25 -> {
                // Writes the whole buffer to the channel, storing each write's byte count in the
                // shared IntRef.
                var bytesWritten = 0
                // When lock is present, a is called before each batch of writes and b in a finally
                // block, so b runs even if a write throws.
                val lock = arg2 as io.ktor.network.util.c?
                val written = arg1 as Ref.IntRef
                val channel = arg0 as WritableByteChannel

                val buffer = p1 as ByteBuffer

                // The inner loops stop when a write returns zero; the outer loop then retries
                // until the buffer has nothing left.
                while (buffer.hasRemaining()) {
                    if (lock == null) {
                        do {
                            bytesWritten = channel.write(buffer)
                            // written holds only the count from the last write, not a running
                            // total, so after writes of 100 then 20 bytes it reads 20.
                            written.element = bytesWritten
                        } while (buffer.hasRemaining() && bytesWritten > 0)
                    } else {
                        lock.a()
                        try {
                            do {
                                bytesWritten = channel.write(buffer)
                                written.element = bytesWritten
                            } while (buffer.hasRemaining() && bytesWritten > 0)
                        } finally {
                            lock.b()
                        }
                    }
                }

                return Unit
            }

            26 -> {
                // Passes the transition, seek callback, clock and p1 to the preview clock helper
                // and returns its result.
                val onSeek = arg1 as Function0<*>
                val clock = arg0 as PreviewAnimationClock

                return PreviewAnimationClock.c(arg2 as Transition<*>, onSeek, clock, p1)
            }
            27 -> {
                // Starts player setup for the given layout as a coroutine in the captured scope
                // and returns at once, before setup finishes.
                val playerController = arg1 as ExoPlayerController
                val layout = p1 as FrameLayout

                (arg2 as CoroutineScope).launch(block = ViewSetupCoroutine(layout, playerController, null, 6))

                return Unit
            }
            28 -> {
                val clipboardManager = arg2 as ClipboardManager
                val navController = arg1 as NavController
                val context = arg0 as Context
                val effect = p1 as HighlightsEffect

                // Covers copy, navigate, share and delete effects; any other effect type throws
                // ExhaustiveWhenException.
                if (effect is CopyToClipboard) {
                    clipboardManager.setText(AnnotatedString(effect.text))
                } else if (effect is NavigateTo) {
                    effect.destination.navigate(navController)
                } else if (effect is ShareText) {
                    // Sends the text as plain-text SEND through a chooser with no title, started
                    // from the captured context.
                    val sendIntent = Intent("android.intent.action.SEND")
                    sendIntent.putExtra("android.intent.extra.TEXT", effect.text)
                    sendIntent.type = "text/plain"
                    context.startActivity(Intent.createChooser(sendIntent, null))
                } else {
                    if (effect !is Deleted) {
                        throw ExhaustiveWhenException(0)
                    }
                    // After a delete, the highlights menu is opened for the deleted highlight,
                    // with true as the final argument.
                    HighlightsMenuScreen.navigate(navController, effect.highlight, true)
                }
                return Unit
            }
            else -> {
                // Default branch: logs why the user skipped the lesson and returns to the screen
                // that opened the quit flow.
                val navController = arg2 as NavController
                val tracker = arg1 as AnalyticsTracker
                val args = arg0 as Args
                val reasons = p1 as List<SelectableItem>

                // The pop target is the previous entry's route; when there is no previous entry or
                // it has no route, the quit question route is used.
                val destination = navController.previousBackStackEntry?.destination
                val route = if (destination != null) {
                        destination.route ?: QuitQuestionLessonDestination.route()
                } else {
                        QuitQuestionLessonDestination.route()
                }

                // Only the ids of the selected reasons are logged, so a selection of items with
                // ids a and b is sent as [a, b].
                val list = reasons.map { it.id }

                tracker.track(
                    "lesson_enrollment_skip_finished",
                    mapOf(
                        "lesson_id" to args.lessonId,
                        "lesson_title" to args.lessonTitle,
                        "referer" to args.referer,
                        "step" to args.currentStep,
                        "reason" to list,
                        "module_id" to args.moduleId,
                        "module_title" to args.moduleTitle
                    )
                )

                // The target is popped too unless it is the bottom navigation start screen, so
                // returning to home keeps home and otherwise lands on the entry below the target;
                // no state is saved.
                navController.popBackStack(route, route != BottomNavigationScreen.startScreen.route(), false)

                return Unit
            }
        }
    }
}
