/*
 * Bundles many small suspend actions into one class: each instance keeps up to two captured
 * objects and a case number, and invoke casts those objects to the types that case expects and
 * then runs its steps. The cases scroll lists and pagers, write preferences, send view-model
 * events, collect flows, gate and decode network responses, and set up objects from the n1
 * package. Cases that need a coroutine scope, a response or a string take it from invoke's
 * argument, and the others ignore it. A captured object of the wrong type fails with a
 * ClassCastException at its cast, and any case number that no branch matches runs the last branch.
 */
package app.coroutines

import app.crash.GlobalErrorHandler
import app.result.ExceptionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import chatevents.GetAIMessage
import chatinput.MessageState
import checks.StatusCheck
import collectors.CaseCollector
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.explore.ExploreViewModel
import com.lanrilio.ui.profile.settings.SettingsViewModel
import com.lanrilio.ui.rate_us.RateUsViewModel
import com.lanrilio.ui.reader_settings.ReaderSettingsViewModel
import effects.EffectCollector
import errorbus.ErrorBus
import errors.AppError
import events.EventHandler
import events.EventSource
import app.ui.badge.ExploreState
import fk.i0_2
import fk.k0_2
import flowbuilders.CaseFlowBlock
import flowutil.FlowEmitter
import fontsize.FontSizeOption
import gallery.GalleryState
import io.ktor.utils.io.j1_2
import io.ktor.utils.io.l0_2
import io.ktor.utils.io.q0_2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import model.StoreTarget
import model.ThemeSelection
import navigation.NavigatorStateReader
import navigation.ScreenNavigator
import preferences.PreferenceWriter
import reader.ReaderSettingsState
import reader.ReaderState
import screenstate.ScreenStateHolder
import tabs.TabState
import tasks.TaskCategory
import tasks.TaskScreenState
import user.UserUpdateUseCase

// Takes a couple of objects, and makes a coroutine that performs suspension depending on the case
class MultiCaseCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val caseId: Int
) {

    // Used by the blocks that take their subject from the invocation argument
    constructor(second: Any?, caseId: Int) : this(null, second, caseId)

    /**
     * Fixes the case to 26, so the wrapped function only runs for responses that pass the status
     * check in that branch.
     */
    constructor(function: Function2<*, *, *>) : this(null, function, 26)

    /**
     * Returns Unit for most cases, but case 1 returns true and cases 13, 19, 20, 21, 22, 26 and 27
     * return what their last call produced. Only cases 7, 8, 14, 25, 26, 27 and the last branch
     * read receiver.
     */
    suspend operator fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The nullable cast lets a missing checker through, and a null checker is reported
                // as true.
                val productProviderRequester = first as StatusCheck?
                val viewModel = second as SettingsViewModel

                viewModel.handleEvent(
                    StatusChecked(productProviderRequester?.check() ?: true)
                )
                Unit
            }

            1 -> {
                // Both captured objects are n1.c: the first gets fields i and j assigned, and the
                // second supplies the configuration and is passed to n1.c.b at the end.
                val setupJob = first as n1.c
                val amplitude = second as n1.c
                val amplitudeConfiguration = amplitude.a as n1.f
                // The preferences file name is the fixed prefix joined with
                // amplitudeConfiguration.e, so each distinct e value gets its own file. Mode 0 is
                // Context.MODE_PRIVATE.
                val sharedPreferences = amplitudeConfiguration.b.getSharedPreferences(
                    "amplitude-identify-intercept-" + amplitudeConfiguration.e,
                    0
                )
                val identifyInterceptStorage = w1.f(
                    amplitudeConfiguration.e,
                    amplitudeConfiguration.g.h(amplitude),
                    sharedPreferences,
                    File(amplitudeConfiguration.a(), "identify-intercept"),
                    amplitude.n_2,
                )

                setupJob.i = identifyInterceptStorage

                // The event is built from setupJob's own configuration, not the one read from
                // amplitude above.
                val configuration = setupJob.a as n1.f
                val identificationEvent = k2.b(
                    configuration.e,
                    configuration.a,
                    configuration.o,
                    configuration.a(),
                    "identity",
                    configuration.g.h(setupJob)
                )
                setupJob.j = configuration.o.x(identificationEvent)

                n1.c.b(amplitude, identificationEvent)

                true
            }

            2 -> {
                val plugin = this.first as n1.c
                val trackingOptions = plugin.m

                // Suspends until the deferred value m completes; the identity store is only
                // written when that value is true.
                val shouldUpdateOptions = trackingOptions.await()
                if (shouldUpdateOptions) {
                    val identityStore = plugin.d().a
                    val identity = identityStore.a()
                    identityStore.b(
                        k2.a_2(this.second as String, identity.b),
                        k2.d.Updated,
                    )
                }
                Unit
            }

            3 -> {
                // A null index skips the scroll, so the list stays where it is.
                val index = this.first as Int?
                if (index != null) {
                    val lazyListState = this.second as LazyListState

                    lazyListState.animateScrollToItem(index = index)
                }
                Unit
            }

            4 -> {
                val viewModel = this.first as RateUsViewModel
                // The preference is set to false before any store event is emitted, so it is
                // written whichever target is chosen.
                PreferenceWriter.write(
                    viewModel.markAsShowedInternalRateUsScreen.settings.rateUsKey,
                    false,
                )
                // The when is exhaustive over StoreTarget, so a new target value will not compile
                // until it gets a branch here.
                when (second as StoreTarget) {
                    StoreTarget.PlayStore -> {
                        // PlayStore emits an empty string, while PlayStoreWithUserId emits the id
                        // from the user repository.
                        FlowEmitter.emit(viewModel._openStore, "")
                    }

                    StoreTarget.PlayStoreWithUserId -> {
                        val userId = viewModel.userRepository.getUserId()
                        FlowEmitter.emit(viewModel._openStore, userId)
                    }
                }

                Unit
            }

            5 -> {
                val viewModel = this.first as ReaderSettingsViewModel
                PreferenceWriter.write(
                    viewModel.updateAppThemeUseCase.settings.appThemeKey,
                    (second as ThemeSelection).theme,
                )
                Unit
            }

            6 -> {
                val viewModel = this.first as ReaderSettingsViewModel
                PreferenceWriter.write(
                    viewModel.updateReaderFontSizeUseCase.settings.readerFontSizeKey,
                    (second as FontSizeOption).size,
                )
                Unit
            }

            7 -> {
                val debouncer = second as d2.d
                val scope = receiver as CoroutineScope
                // Runs only when the scope is active, debouncer.i is true and debouncer.j is
                // false. Setting j to true before the delay makes any call that arrives during the
                // wait return at once, so at most one FLUSH is pending at a time.
                if (!scope.isActive || !debouncer.i || debouncer.j) {
                    Unit
                } else {
                    debouncer.j = true

                    delay(debouncer.a.a.d_2)
                    // trySend does not suspend, so a full or closed channel drops the FLUSH
                    // instead of blocking; j is reset afterwards either way.
                    debouncer.g.trySend(d2.j(d2.k_2.FLUSH, null))
                    debouncer.j = false
                    Unit
                }
            }

            8 -> {
                // The body runs with invoke's receiver as its scope, and its result is thrown away
                // in favour of Unit.
                val coroutineBody = second as suspend CoroutineScope.() -> Any?

                coroutineBody(receiver as CoroutineScope)
                Unit
            }

            9 -> {
                val action = this.first as ErrorBus
                val actionVal = this.second as AppError

                action.errors.value.emit(actionVal)
                Unit
            }

            10 -> {
                // The text is read after the 350 ms wait, so an edit made during the wait decides
                // whether GetAIMessage is sent.
                delay(350L)
                val chatViewModelClass = this.second as ChatViewModel

                val messageState = this.first as MessageState

                if (messageState.text.isNotEmpty()) {
                    chatViewModelClass.handleEvent(GetAIMessage)
                }
                Unit
            }

            11 -> {
                val readerState = first as ReaderState
                val advancedPagerState = second as PagerState
                // Page 1 shows the advanced settings and page 0 the basic ones; case 12 does the
                // same for ReaderSettingsState.
                if (readerState.advanced) {
                    advancedPagerState.animateScrollToPage(1)
                } else {
                    advancedPagerState.animateScrollToPage(0)
                }
                Unit
            }

            12 -> {
                val readerState = first as ReaderSettingsState
                val advancedPagerState = this.second as PagerState
                if (readerState.advanced) {
                    advancedPagerState.animateScrollToPage(1)
                } else {
                    advancedPagerState.animateScrollToPage(0)
                }
                Unit
            }

            13 -> {
                val flowToCollect = first as EventSource

                // The collect below suspends until the event flow completes, and its result
                // becomes invoke's result.
                val collector = CaseCollector(second as EventHandler, 1)

                flowToCollect.events.collect(collector)
            }

            14 -> {
                val p = receiver as String
                val cancelJobIdsUseCase = this.second as UserUpdateUseCase

                // The string comes from invoke's receiver, not from the captured objects.
                cancelJobIdsUseCase.userRepository.update(p)
                Unit
            }

            15 -> {
                val identifyInterceptor = first as f2.a_2
                // Runs the event through the identify interceptor before handing it to the pipeline
                val event = identifyInterceptor.f.a(second as c2.a_2)
                if (event != null) {
                    identifyInterceptor.e.a(event)
                }

                Unit
            }

            16 -> {
                // Despite the names, targetIndex is the page now shown and currentIndex is the
                // tab's chosen page. For example, pager on page 0 with selectedPage 2 scrolls to
                // 2, and equal values skip the animation.
                val animatedPagerState = first as PagerState

                val targetIndex = animatedPagerState.currentPage
                val currentIndex = (second as TabState).selectedPage

                if (targetIndex != currentIndex) {
                    animatedPagerState.animateScrollToPage(currentIndex)
                }
                Unit
            }

            17 -> {
                val v = first as fk.b0_2
                val writeChannel = second as q0_2
                val completion = v.c_2

                // The finally block completes the completion object whether the write succeeds or
                // throws.
                try {
                    val connectionState = k0_2.Alert
                    // Alert record body: level 1, description 0
                    val packet = bn.a_2()
                    packet.d0(1.toByte())
                    packet.d0(0.toByte())
                    val handshakeMessage = i0_2(connectionState, packet)

                    // The record goes through gk.e.b only when v.i is true; otherwise it is
                    // written as built.
                    val encryptedMessage = if (v.i) {
                        (v.g_2.value as gk.e).b(handshakeMessage)
                    } else {
                        handshakeMessage
                    }

                    k0.g.y(writeChannel, encryptedMessage)
                    writeChannel.c()
                } finally {
                    completion.complete()
                }
                Unit
            }

            18 -> {
                val gsyImageList = this.first as GalleryState
                val third = gsyImageList.images.listIterator()

                // Finds the first image whose url equals the selected image's url. For images [a,
                // b, c] with b selected, imageIndex becomes 1. When nothing matches, it stays -1
                // and no scroll happens.
                var imageIndex = -1
                var i = 0
                while (third.hasNext()) {
                    val item = third.next()
                    val initialImageUrl = gsyImageList.selectedImage?.url
                    if (item.url == initialImageUrl) {
                        imageIndex = i
                        break
                    }
                    i++
                }

                if (imageIndex >= 0) {
                    val pageState = second as PagerState
                    pageState.animateScrollToPage(imageIndex)
                }
                Unit
            }

            19 -> {
                // Messages are only loaded when the explore state asks for them
                val collector = first as ScreenStateHolder

                // The cast assumes the holder's current state is an ExploreState; the state is
                // read once, at call time.
                val state = collector.currentState() as ExploreState
                if (!state.showMessages) return emptyList<Any?>()

                val exploreViewModel = this.second as ExploreViewModel

                // When messages are not shown, the early return gives an empty list, so callers
                // always get a list-like value without a load.
                val result = exploreViewModel.getChatMessagesUseCase.loadMessages(10, null)
                result
            }

            20 -> {
                val owner = first as hj.b

                val coroutineContext = owner.coroutineContext[Job]

                // A context with no Job counts as inactive, so this throws df.c() before owner.l
                // is called.
                val shouldContinue = coroutineContext?.isActive ?: false

                if (!shouldContinue) {
                    throw df.c()
                }

                val flowToCollect = this.second as tj.d

                owner.l(flowToCollect)
            }

            21 -> {
                val context = first as Context

                // Any Exception thrown while loading goes to handleLoadError, so this case yields
                // null both on failure and when the result is not a q0.p.
                try {
                    val imageLoader = com.google.firebase.messaging.v(context).c()

                    val shouldProcess = q0.d(context)

                    // The Uri is set on the builder before a() is called, so a() uses this Uri.
                    shouldProcess.c = second as Uri

                    val input = shouldProcess.a()

                    val result = imageLoader.b(input)

                    if (result is q0.p) {
                        y.n.i(result.a)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    handleLoadError(e)
                }
            }

            22 -> {
                val mviFlow: SharedFlow<Any?> =
                    (first as MviViewModel)
                        .uiEffect

                // The State's value is read once here, so the collector keeps this function even
                // if the State changes later.
                val value = (second as State<*>).value as Function2<*, *, *>

                val collector = EffectCollector(0, value)

                mviFlow.collect(collector)
            }

            23 -> {
                val it = second as TaskScreenState

                // indexOf gives the category's position in TaskCategory.all, and that position is
                // used as the page number.
                val index = TaskCategory.all.indexOf(it.category)

                val taskScrollState = first as PagerState

                taskScrollState.animateScrollToPage(index)
                Unit
            }

            24 -> {
                val channelHandler = this.second as ek.d
                // The finally block closes the handler after the job finishes, and also when join
                // throws because this coroutine was cancelled.
                try {
                    val task = this.first as Job
                    task.join()
                } finally {
                    channelHandler.close()
                }
                Unit
            }

            25 -> {
                val channel = second as io.ktor.utils.io.m

                val reader = (receiver as j1_2).a

                // Long.MAX_VALUE is passed as the limit, so the copy is not capped below the
                // largest Long.
                val limit = Long.MAX_VALUE

                l0_2.b(reader, channel, limit)

                // g() is called only after l0_2.b returns normally.
                channel.g()
                Unit
            }

            26 -> {
                val input = receiver as k0.s

                val status = input.a

                // Any 2xx status or 304 goes on to the wrapped function. For example, 204 passes,
                // while 404 throws ag.o with the message "HTTP 404".
                if (status in 200..299 || status == 304) {
                    val next = second as suspend (k0.s) -> Any?

                    val result = next(input)
                    result
                } else {
                    val warn = "HTTP ${input.a}"
                    throw ag.o(warn)
                }
            }

            27 -> {
                val fetcher = second as k0.o
                val inputResponse = receiver as k0.s

                // A response without a body fails here with IllegalStateException before the
                // fetcher is used.
                val responseBody = inputResponse.e ?: throw IllegalStateException("body == null")

                val body = k0.o.a(fetcher, responseBody)
                // The Content-Type header value is combined with fetcher.a by k0.o.e.
                val contentType = k0.o.e(
                    fetcher.a,
                    inputResponse.d.a("Content-Type"),
                )
                d0.i(
                    body,
                    contentType,
                    b0.h.NETWORK
                )
            }

            28 -> {
                val newState = first as ScreenNavigator
                // distinctUntilChanged removes repeated values and drop(1) removes the first one.
                // For example, reader values A, A, B reach the collector only as B, so the state
                // current at subscription is never sent.
                val distinctState = snapshotFlow(NavigatorStateReader(newState, 1))
                    .distinctUntilChanged()
                    .drop(1)

                val emitter = this.second as State<*>
                val producerScope = CaseCollector(emitter, 2)
                distinctState.collect(producerScope)
                Unit
            }

            else -> {
                // Reached by every case number not listed above, including negative ones.
                val stateHolder = second as ScreenNavigator
                val produceStateScope = receiver as ProduceStateScope<*>
                val currentState = stateHolder.isReady.value

                // Until the navigator reports ready, the flow is built from an empty back stack
                // that nothing updates.
                val coreState = if (currentState) {
                    stateHolder.state.backStack
                } else {
                    MutableStateFlow(emptyList())
                }

                val state = coreState

                // The case value 8 picks the CaseFlowBlock variant, and the case value 3 picks the
                // CaseCollector variant on the next line.
                val flow = flow(CaseFlowBlock(state, null, stateHolder, 8))
                val collector = CaseCollector(produceStateScope, 3)

                flow.collect(collector)

                Unit
            }

        }
    }

    /**
     * Holds helpers used by the cases that catch failures.
     */
    private companion object {
        // Reports the failure and yields no result
        private fun handleLoadError(e: Exception): Any? {
            // A HandledError cause goes to GlobalErrorHandler.handler, and nothing happens when that is null; any
            // other cause goes to cg.c.a().b.
            val result = GlobalErrorHandler.toResultFailure(e)
            // Only an ExceptionResult goes to the global handler; every other result's cause is
            // recorded with FirebaseCrashlytics.
            if (result is ExceptionResult) {
                GlobalErrorHandler.handler?.invoke(result.cause)
            } else {
                FirebaseCrashlytics.getInstance().recordException(result.cause)
            }

            return null
        }
    }


}
