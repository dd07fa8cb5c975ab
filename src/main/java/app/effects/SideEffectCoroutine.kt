/*
 * Runs one of thirty short side-effect jobs, selected by the integer kind and fed two loosely
 * typed captured values, one and two. The jobs log analytics events, forward events to view models
 * or callbacks, edit shared state, start activities and check network connectivity. The object
 * follows the two-argument suspend lambda protocol: invoke casts the incoming argument, create
 * builds a fresh copy for the same kind, and invokeSuspend runs that kind's branch. Every branch
 * finishes without suspending, so invoke returns its result directly. That result is Unit, except
 * for kind 25, which returns a ReaderStateUpdated event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.effects

import app.analytics3.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.datastore.preferences.core.MutablePreferences
import actions.KeyedActivityAction
import api.ApiHolder
import assistant.SuggestionsArgs
import app.bible.highlight.BibleState
import app.bible.highlight.ReaderStateUpdated
import app.cache.lock.EventBuffer
import com.lanrilio.ui.bible.BibleViewModel
import com.lanrilio.ui.journal.onboarding.JournalOnBoardingViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import com.lanrilio.ui.lesson.reminder.NormeNiaViewModel
import com.lanrilio.ui.main.MainViewModel
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import com.lanrilio.ui.prayer_request.request.BrideTorViewModel
import container.AppContainer
import app.content.model.AppSettings
import app.content.model.BibleReaderState
import app.content.model.GarbeRio
import app.data.model.PrayInfo
import app.download.DownloadCoordinator
import enrollment.EnrollmentFinishedArgs
import feedback.ToastAction
import app.flow3.MultiCaseSuspendLambda
import journey.model.JourneyModule
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.text.MatchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lesson2.Keyed
import app.lesson2.LessonState
import app.lesson2.ShowActivityPopup
import listener.StringCallback
import app.navigation4.MainViewModelEffects
import app.navigation2.LessonFeedbackArgs
import app.net2.EventRouter
import app.ui.flow.OnboardingErrorToastCollector
import app.prayer.OnBackToCommunity
import app.prayer.PrayerDetailsState
import bridetor.OnViewRequest
import app.prayers.RemovePrayer
import data.prefs.PreferenceReader
import progress.ProgressState
import reminder.ReminderArgs
import skip.EnrollmentSkipArgs
import tracking.TrackingClient
import tracking.TrackingPlugin
import java.time.Duration
import java.time.LocalDateTime
import welcome.BeginningType
import ui.verse.details.OnCurrentPageChanged

/**
 * The kind value fixes what one and two must hold; create, invoke and invokeSuspend cast them per
 * kind. A mismatched pair therefore fails with ClassCastException at the first cast, not at
 * construction. one is mutable because create stores the invocation argument there for some kinds.
 */
class SideEffectCoroutine(
    var one: Any?,
    val two: Any?,
    completion: Continuation<*>?,
    val kind: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Leaves one null, for kinds whose first value arrives only as the invocation argument; create
     * then fills one through also.
     */
    constructor(two: Any?, completion: Continuation<*>?, kind: Int) : this(null, two, completion, kind)

    /**
     * For kinds 5, 7, 11, 12, 15, 22, 24, 25 and 27, the value passed in (a scope, preferences,
     * event or action) becomes the new instance's one. For all other kinds, value is ignored and
     * the captured one is copied into the new instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): SideEffectCoroutine = when (kind) {
        // Each branch re-casts the captured values to the types its invokeSuspend branch expects,
        // so a wrong type fails here rather than later in the body.
        0 -> SideEffectCoroutine(one as LocalDateTime?, two as MutableLongState, completion, 0)
        1 -> SideEffectCoroutine(one as AnalyticsTracker, two as AppSettings, completion, 1)
        2 -> SideEffectCoroutine(one as AnalyticsTracker, two as SuggestionsArgs, completion, 2)
        3 -> SideEffectCoroutine(one as LessonState, two as SoftwareKeyboardController?, completion, 3)
        4 -> SideEffectCoroutine(one as LessonState, two as Function1<Any?, Unit>, completion, 4)
        // The Keyed value received by invoke becomes one here, while the view model stays in two.
        5 -> SideEffectCoroutine(two as LessonViewModel, completion, 5).also { it.one = value }
        6 -> SideEffectCoroutine(one as ApiHolder, two as String, completion, 6)
        7 -> SideEffectCoroutine(two as PreferenceReader, completion, 7).also { it.one = value }
        8 -> SideEffectCoroutine(one as AnalyticsTracker, two as EnrollmentFinishedArgs, completion, 8)
        9 -> SideEffectCoroutine(one as Function0<Unit>, two as ProgressState, completion, 9)
        10 -> SideEffectCoroutine(one as PrayerDetailsState, two as MutableState<Boolean>, completion, 10)
        11 -> SideEffectCoroutine(two as PrayerDetailsViewModel, completion, 11).also { it.one = value }
        12 -> SideEffectCoroutine(two as PrayersListViewModel, completion, 12).also { it.one = value }
        13 -> SideEffectCoroutine(one as EventBuffer, two as MatchResult, completion, 13)
        14 -> SideEffectCoroutine(one as AnalyticsTracker, two as LessonFeedbackArgs, completion, 14)
        15 -> SideEffectCoroutine(two as BrideTorViewModel, completion, 15).also { it.one = value }
        16 -> SideEffectCoroutine(one as Function1<Any?, Unit>, two as PagerState, completion, 16)
        17 -> SideEffectCoroutine(one as Context, two as Intent, completion, 17)
        18 -> SideEffectCoroutine(one as AnalyticsTracker, two as EnrollmentSkipArgs, completion, 18)
        19 -> SideEffectCoroutine(one as BeginningType, two as AnalyticsTracker, completion, 19)
        20 -> SideEffectCoroutine(one as AnalyticsTracker, two as ReminderArgs, completion, 20)
        21 -> SideEffectCoroutine(one as NormeNiaViewModel, two as ReminderArgs, completion, 21)
        22 -> SideEffectCoroutine(two as TrackingPlugin, completion, 22).also { it.one = value }
        23 -> SideEffectCoroutine(one as DownloadCoordinator, two as String, completion, 23)
        24 -> SideEffectCoroutine(two as MainViewModel, completion, 24).also { it.one = value }
        25 -> SideEffectCoroutine(two as BibleViewModel, completion, 25).also { it.one = value }
        26 -> SideEffectCoroutine(one as AnalyticsTracker, two as GarbeRio, completion, 26)
        27 -> SideEffectCoroutine(two as JournalOnBoardingViewModel, completion, 27).also { it.one = value }
        // Any kind not listed above falls through to 29, so an unknown kind is rebuilt as the
        // module-unlock analytics job and expects a list in two.
        28 -> SideEffectCoroutine(one as TrackingClient, two as AppContainer, completion, 28)
        else -> SideEffectCoroutine(one as AnalyticsTracker, two as ArrayList<*>?, completion, 29)
    }

    /**
     * Each call builds a fresh instance through create and runs it at once with a successful Unit
     * result, so a single instance can be invoked repeatedly without its state leaking between
     * runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // The cast of p1 only checks the argument's type; for kinds whose create ignores value,
        // the scope itself is never used.
        0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        1 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        2 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        3 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        4 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        // Kind 5 is driven by a Keyed value rather than a scope; invoking it with anything else
        // throws here.
        5 -> (create(p1 as Keyed, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        6 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        7 -> (create(p1 as MutablePreferences, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        8 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        9 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        10 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        11 -> (create(p1 as PrayInfo?, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        12 -> (create(p1 as ToastAction, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        13 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        14 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        15 -> (create(p1 as ToastAction, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        16 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        17 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        18 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        19 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        20 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        21 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        // Only null passes a cast to Nothing?, so kind 22 must be invoked with a null first
        // argument.
        22 -> (create(p1 as Nothing?, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        23 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        24 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        // Kind 25 receives a map keyed by GarbeRio values; create stores it in one for the lookup
        // in invokeSuspend.
        25 -> (create(p1 as Map<*, *>, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        26 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        27 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        28 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SideEffectCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Dispatches on kind and runs that branch to completion. No branch returns
     * COROUTINE_SUSPENDED, so the value returned is always the final result.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only the kind 28 branch assigns this flag; it records whether a usable network was
        // detected.
        var hasConnection = false
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // Rethrows the failure if this coroutine was resumed with one; invoke always
                // passes success, so this only matters when resumed by other means.
                result.getOrThrow()
                val endDateTime = one as LocalDateTime?
                if (endDateTime != null) {
                    // A null end time leaves the state untouched. Otherwise the time remaining is
                    // measured from the current wall clock.
                    val duration = Duration.between(LocalDateTime.now(), endDateTime)
                    // Clamps to zero once the end time has passed; for example, an end 30 s in the
                    // past gives a negative duration and stores 0, while one 90 s ahead stores
                    // 90000.
                    val msLeft = maxOf(0L, duration.toMillis())
                    (two as MutableLongState).longValue = msLeft
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val tracker = one as AnalyticsTracker
                // The review type from settings is sent as the single "type" attribute of the
                // request_review event.
                val pair = Pair("type", (two as AppSettings).reviewType)
                tracker.logEventWith("request_review", pair)
                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val tracker = one as AnalyticsTracker
                val topicPair = Pair("topic", (two as SuggestionsArgs).topic.name)
                tracker.logEvent("spiritual_assistant_suggestions_open", mapOf(topicPair))
                return Unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val state = one as LessonState
                // The keyboard is hidden on every page except the last activity page. For example,
                // with 4 activities, pages 0 to 2 hide it and page 3 leaves it alone. A null
                // controller is skipped.
                if (state.currentPage != state.activities.lastIndex) {
                    val keyboard = two as SoftwareKeyboardController?
                    if (keyboard != null) {
                        keyboard.hide()
                    }
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val activity = (one as LessonState).currentActivity
                // Only an activity with a non-null key triggers the callback; a null current
                // activity also counts as not keyed and returns early.
                val isQuizLike = activity?.key != null

                if (!isQuizLike) return Unit

                val callback = two as Function1<Any?, Unit>
                // The callback receives the KeyedActivityAction object itself, not the activity or
                // its key.
                callback.invoke(KeyedActivityAction)
                return Unit
            }
            5 -> {
                val key = one as Keyed
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val viewModel = two as LessonViewModel
                // Wraps the Keyed value received on invocation in a ShowActivityPopup event for
                // the lesson view model.
                viewModel.handleEvent(ShowActivityPopup(key))
                return Unit
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val apiHolder = one as ApiHolder
                val topicId = two as String
                // The holder's router must be an EventRouter, or the cast throws before anything
                // is dispatched.
                val router = apiHolder.router as EventRouter
                router.dispatch(topicId)
                return Unit
            }
            7 -> {
                val prefs = one as MutablePreferences
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val preference = two as PreferenceReader

                val key = preference.key
                // Removes the preference only if the key is present, so running this against
                // preferences without that key changes nothing.
                if (prefs.contains(key)) {
                    prefs.remove(key)
                }
                return Unit
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val tracker = one as AnalyticsTracker
                val pairs = arrayOf(
                    Pair("lesson_id",   (two as EnrollmentFinishedArgs).lessonId),
                    Pair("lesson_title", (two as EnrollmentFinishedArgs).lessonTitle),
                    Pair("module_id",    (two as EnrollmentFinishedArgs).moduleId),
                    Pair("module_title", (two as EnrollmentFinishedArgs).moduleTitle)
                )

                // The four enrollment fields are spread into a map, keeping their listed order as
                // event attributes.
                val eventData = mapOf(*pairs)
                tracker.logEvent("lesson_enrollment_finished", eventData)
                return Unit
            }
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val snapshot = two as ProgressState
                val progressValue = snapshot.value as Number
                // Runs the callback only once progress reaches at least 1.0; for example, 0.99
                // does nothing and 1.0 fires it. The value must be a Number or the cast throws.
                if (progressValue.toFloat() >= 1.0f) {
                    val runner = one as Function0<Unit>
                    runner.invoke()
                }
                return Unit
            }
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val state = one as PrayerDetailsState
                val paging = state.pagingState
                // Counts as last only when paging has no more items and the current page is the
                // final loaded index. For example, with 5 items, no more to load and page 4, the
                // flag is left as is; with page 3, or with more items pending, it is set to false.
                val isLast = !paging.hasMoreItems && state.currentPage == paging.items.lastIndex
                if (!isLast) {
                    val holder = two as MutableState<Boolean>
                    holder.value = false
                }
                return Unit
            }
            11 -> {
                val prayInfo = one as PrayInfo?
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                // A null prayer info sends the details view model back to the community screen;
                // non-null info does nothing.
                if (prayInfo == null) {
                    val viewModel = two as PrayerDetailsViewModel
                    viewModel.handleEvent(OnBackToCommunity)
                }
                return Unit
            }
            12 -> {
                val action = one as ToastAction
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                // Only an "undo" action with a String id in its data removes that prayer; other
                // keys, or a missing id, are ignored.
                if (action.key == "undo") {
                    val prayId = action.data["id"] as String?
                    if (prayId != null) {
                        val vm = two as PrayersListViewModel
                        vm.handleEvent(RemovePrayer(prayId))
                    }
                }
                return Unit
            }
            13 -> {
                val buffer = one as EventBuffer
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val match = two as MatchResult
                // Uses the first capture group of the match as the key to drop from the router's
                // pending entries, so the pattern that produced the match must define at least one
                // group.
                buffer.eventRouter.pending.remove(match.groupValues[1])
                return Unit
            }
            14 -> {
                val tracker = one as AnalyticsTracker
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                // The referer is taken from the args' source field; the other four attributes
                // mirror the enrollment events.
                val eventData = mapOf(
                    Pair("referer", (two as LessonFeedbackArgs).source),
                    Pair("lesson_id", (two as LessonFeedbackArgs).lessonId),
                    Pair("lesson_title", (two as LessonFeedbackArgs).lessonTitle),
                    Pair("module_id", (two as LessonFeedbackArgs).moduleId),
                    Pair("module_title", (two as LessonFeedbackArgs).moduleTitle)
                )
                tracker.logEvent("lesson_feedback_initiated", eventData)
                return Unit
            }
            15 -> {
                val action = one as ToastAction
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                // Only the "view" toast action is acted on; any other key is ignored.
                if (action.key == "view") {
                    val vm = two as BrideTorViewModel
                    vm.handleEvent(OnViewRequest)
                }
                return Unit
            }
            16 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val callback = one as Function1<Any?, Unit>

                // Reads the pager's current page at the moment this runs and reports it through
                // the callback as an OnCurrentPageChanged event.
                val pageIndex = (two as PagerState).currentPage
                val event = OnCurrentPageChanged(pageIndex)
                callback.invoke(event)
                return Unit
            }
            17 -> {
                val context = one as Context
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val original = two as Intent
                // Wraps the given share intent in a system chooser titled "Share Image" and starts
                // it from the captured context.
                val chooser = Intent.createChooser(original, "Share Image")
                context.startActivity(chooser)
                return Unit
            }
            18 -> {
                val tracker = one as AnalyticsTracker
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val eventData = mapOf(
                    Pair("lesson_id", (two as EnrollmentSkipArgs).lessonId),
                    Pair("lesson_title", (two as EnrollmentSkipArgs).lessonTitle),
                    Pair("step", (two as EnrollmentSkipArgs).currentStep),
                    Pair("referer", (two as EnrollmentSkipArgs).referer),
                    Pair("module_id", (two as EnrollmentSkipArgs).moduleId),
                    Pair("module_title", (two as EnrollmentSkipArgs).moduleTitle)
                )
                // Besides the shared lesson and module attributes, the current enrollment step is
                // sent as "step".
                tracker.logEvent("lesson_enrollment_skip_initiated", eventData)
                return Unit
            }
            19 -> {
                val type = one as BeginningType
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                // Logs the tutorial intro event with no attributes, and only for the FirstDay
                // beginning type.
                if (type == BeginningType.FirstDay) {
                    val tracker = two as AnalyticsTracker
                    tracker.logEvent("onboarding_tutorial_intro", null)
                }
                return Unit
            }
            20 -> {
                val tracker = one as AnalyticsTracker
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val eventData = mapOf(
                    Pair("module_id", (two as ReminderArgs).moduleId),
                    Pair("module_title", (two as ReminderArgs).moduleTitle),
                    Pair("lesson_id", (two as ReminderArgs).lessonId),
                    Pair("lesson_title", (two as ReminderArgs).lessonTitle),
                    Pair("referer", (two as ReminderArgs).referer)
                )
                tracker.logEvent("lesson_enrollment_action_reminder_set", eventData)
                return Unit
            }
            21 -> {
                val viewModel = one as NormeNiaViewModel
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                // Asks the view model to load any reminder already stored for the lesson id in the
                // args.
                viewModel.loadExistingReminder((two as ReminderArgs).lessonId)
                return Unit
            }
            22 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                // The invocation argument here can only be null, so the job normally just returns
                // Unit; a non-null one throws ClassCastException.
                if (one != null) {
                    throw ClassCastException()
                }
                return Unit
            }
            23 -> {
                val coordinator = one as DownloadCoordinator
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val targetId = two as String
                // Retries until the compare-and-set succeeds, so a concurrent writer that changes
                // the map between the read and the set causes another pass with the fresh value
                // instead of a lost update.
                while (true) {
                    val current = coordinator.stateMap.value
                    val updated = current - targetId
                    // Removing a missing id still produces a map, so the loop also ends when the
                    // id was never present.
                    if (coordinator.stateMap.compareAndSet(current, updated)) break
                }
                return Unit
            }
            24 -> {
                val scope = one as CoroutineScope
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val vm = two as MainViewModel
                // Starts three independent child coroutines in the given scope, each tied to the
                // same MainViewModel. launch returns immediately, so this branch does not wait for
                // any of them.
                scope.launch(block = MainViewModelEffects(vm, null, 2) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = MultiCaseSuspendLambda(vm, null, 11) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = MainViewModelEffects(vm, null, 3) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            25 -> {
                val versionMap = one as Map<*, *>
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val viewModel = two as BibleViewModel
                // The current selection is read from the view model's state, which must be a
                // BibleState or the cast throws.
                val current = (viewModel.uiState.value as BibleState).garbeRio
                // Falls back to a default BibleReaderState when the map has no entry for the
                // current selection.
                val reader = (versionMap[current] as BibleReaderState?) ?: BibleReaderState()

                val bookPayload   = reader.bookName
                val chapterPayload = reader.chapter
                val event = ReaderStateUpdated(
                    bookPayload,
                    chapterPayload
                )
                // This is the only branch that returns a value other than Unit; the book and
                // chapter event goes back to the caller of invoke.
                return event
            }
            26 -> {
                val tracker = one as AnalyticsTracker
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val version = (two as GarbeRio).versionName
                val topicPair = Pair("version", version)
                tracker.logEvent("bible_version_info_open", mapOf(topicPair))
                return Unit
            }
            27 -> {
                val scope = one as CoroutineScope
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val viewModel = two as JournalOnBoardingViewModel
                viewModel.markAsCompleted()
                // Marks onboarding as completed first, then launches a collector in the given
                // scope that handles the view model's error toasts.
                scope.launch(block = OnboardingErrorToastCollector(viewModel, null, 0) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            28 -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val config = (one as TrackingClient).config
                val container = two as AppContainer
                val bus = container.callback as StringCallback
                val ctx = container.context as Context

                // Without the network-state permission, the device is assumed to be online. In
                // that case offline ends up false and no connectivity check is made.
                hasConnection = if (ctx.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
                    true
                } else {
                    try {
                        val cm = ctx.getSystemService("connectivity")
                        when (cm) {
                            is ConnectivityManager -> {
                                val network = cm.activeNetwork
                                if (network != null) {
                                    val caps = cm.getNetworkCapabilities(network)
                                    // Only Wi-Fi or cellular transport counts as connected. A
                                    // network that has neither, or missing capabilities, yields
                                    // false, which later sets offline to true.
                                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                        caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                                } else {
                                    false
                                }
                            }
                            else -> {
                                // If the connectivity service is not a ConnectivityManager, a
                                // message is reported through onPageCancelled and the device is
                                // treated as connected.
                                bus.onPageCancelled("Service is not an instance of ConnectivityManager. Offline mode is not supported")
                                true
                            }
                        }
                    } catch (e: Throwable) {
                        // Any exception during the check is reported twice through onPageLoaded,
                        // once as the message and once as the full stack trace, and the device is
                        // treated as connected.
                        bus.onPageLoaded("Error checking network connectivity: ${e.message}")
                        bus.onPageLoaded(e.stackTraceToString())
                        true
                    }
                }
                // Stores the inverse of the connectivity result on the tracking config; for
                // example, no active network gives hasConnection false and so offline true.
                config.offline = !hasConnection
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                result.getOrThrow()
                val tracker = one as AnalyticsTracker
                val modules = two as ArrayList<JourneyModule>
                // Both recommended attributes come from the first module flagged as recommended;
                // if none is flagged, both values are null.
                val recommendedTitle = modules.firstOrNull { it.isRecommended }?.let { it.title }
                val recommendedTitlePair = Pair("recommended_module", recommendedTitle)

                val recommendedModuleId = modules.firstOrNull { it.isRecommended }?.id
                val recommendedModuleIdPair = Pair("recommended_module_id", recommendedModuleId)

                // Titles are collected in list order, so available_modules and
                // available_modules_id line up index by index.
                val availableModulesList = ArrayList<String>(modules.size)
                for (module in modules) {
                    availableModulesList.add(module.title)
                }
                val eventData = mapOf(
                    recommendedTitlePair,
                    recommendedModuleIdPair,
                    Pair("available_modules", availableModulesList),
                    Pair("available_modules_id", modules.map { it.id })
                )
                // An empty module list still logs the event, with null recommendations and two
                // empty lists.
                tracker.logEvent("module_unlock_choose_initiated", eventData)
                return Unit
            }
        }
    }
}
