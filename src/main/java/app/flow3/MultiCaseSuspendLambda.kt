/*
 * Runs one of many small coroutine bodies, chosen by an integer case id fixed at construction, so
 * that one class can serve as the suspend block for many screens and services. The two constructor
 * values are captured inputs, and the argument passed to invoke is the block's receiver when a
 * case needs one. The blocks do pager scrolling, delayed focus and flag changes, collection of
 * view-model flows into navigation or event collectors, preference writes, session and settings
 * handling under the "FirebaseSessions" log tag, and an app-version comparison. There is no shared
 * mutable state between calls, and each invoke runs its chosen block once.
 */
package app.flow3

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import app.bible.highlight.BibleState
import collectors.IndexedUserCollector
import com.lanrilio.notification.cloud.NotificationService
import com.lanrilio.ui.auth.sign_in.SignInViewModel
import com.lanrilio.ui.in_app_update.InAppUpdateViewModel
import com.lanrilio.ui.intro.IntroViewModel
import com.lanrilio.ui.lesson.reminder.NormeNiaViewModel
import com.lanrilio.ui.main.MainViewModel
import com.lanrilio.ui.profile.change_theme.ChangeThemeViewModel
import com.lanrilio.ui.profile.delete_account.DeleteAccountConfirmationViewModel
import com.lanrilio.ui.profile.delete_account.DeleteAccountViewModel
import dismiss.AutoDismissState
import app.journal.create.CreateJournalEntryState
import app.chat.flow.EventFlowCollector
import flows.sendValue
import io.ktor.utils.io.m1_2
import io.sentry.android.core.f0_2
import java.time.LocalDate
import app.ui.composables.JournalEntryMode
import app.ui.composables.JournalEntryState
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AppTheme
import app.lesson.reminder.ActionCollector
import nh.a1_2
import nh.c1_2
import nh.i0_2
import nh.q0_2
import nh.s0_2
import nh.z0
import notification.LocalDateUpdate
import app.notification.NotificationClickAction
import notification.NotificationClickHandler
import onboarding.IntroStep
import onboarding.OnboardingWelcomeType
import org.json.JSONException
import org.json.JSONObject
import prefs.setPreference
import prefs.updatePreference
import processing.EventProcessor
import processing.ProcessorEvent
import signin.SignInResult
import signin.SignInSuccess
import app.coroutines2.CoroutineTask
import update.NoUpdate
import update.UpdateAvailable
import update.UpdateCheck
import update.UpdateStatus
import app.core.VersionNumber
import work.NotificationServiceTask

// One suspend block per caseId: firstArg and secondArg hold the captured values,
// and the argument passed to invoke is the block's receiver.
class MultiCaseSuspendLambda(
    private val caseId: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg null, so it only suits case ids whose block reads secondArg alone, such as
     * 8.
     */
    constructor(secondArg: Any?, caseId: Int) : this(caseId, null, secondArg)

    /**
     * Fixes the case id at 10, so the flow is collected with an EventFlowCollector bound to the
     * context.
     */
    constructor(flow: Flow<*>, context: Context) : this(10, flow, context)

    /**
     * Fixes the case id at 28 and stores pagerState first, matching the swapped argument order
     * that case 28 unpacks in invoke.
     */
    constructor(bibleState: BibleState, pagerState: PagerState) : this(28, pagerState, bibleState)

    /**
     * The result is whatever the chosen block returns, mostly Unit, or Preferences for case 24.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        // Each branch casts the captured values and receiver to the types its block needs, so a
        // lambda built with the wrong id or argument types fails with ClassCastException here.
        // Only cases 4, 9, 11, 21, 25 and the fallback read the receiver.
        return when (caseId) {
            0 -> caseA(firstArg as PagerState, secondArg as PageTarget)
            1 -> caseB(firstArg as IntroStep, secondArg as MutableState<Boolean>)
            2 -> caseC(firstArg as InAppUpdateViewModel, secondArg as UpdateStatus)
            3 -> caseD(firstArg as NormeNiaViewModel, secondArg as NavController)
            4 -> caseE(receiver as ProducerScope<Any?>, secondArg as ef.b)
            5 -> caseF(firstArg as NotificationClickHandler, secondArg as Intent)
            6 -> caseG(firstArg as SignInViewModel, secondArg as SignInResult)
            7 -> caseH(firstArg as IntroViewModel, secondArg as NavController)
            8 -> caseI(secondArg as IntroViewModel)
            9 -> caseJ(receiver as ProcessorEvent, secondArg as EventProcessor)
            10 -> caseK(firstArg as Flow<Any?>, secondArg as Context)
            11 -> caseL(receiver as CoroutineScope, secondArg as MainViewModel)
            12 -> caseM(firstArg as ChangeThemeViewModel, secondArg as AppTheme)
            13 -> caseN(firstArg as nh.o)
            14 -> caseO(firstArg as c1_2, secondArg as i0_2)
            15 -> caseP(firstArg as AutoDismissState, secondArg as Function0<Unit>)
            16 -> caseQ(firstArg as DeleteAccountConfirmationViewModel, secondArg as Context)
            17 -> caseR(firstArg as DeleteAccountViewModel, secondArg as NavController)
            18 -> caseS(firstArg as JournalEntryState, secondArg as FocusRequester)
            19 -> caseT(firstArg as SwipeToDismissBoxState, secondArg as Function0<Unit>)
            20 -> caseU(firstArg as bk.f, secondArg as io.ktor.utils.io.m)
            21 -> caseV(receiver as m1_2, secondArg as bk.b)
            22 -> caseW(firstArg as CreateJournalEntryState, secondArg as FocusRequester)
            23 -> caseX(firstArg as CreateJournalEntryState, secondArg as ScrollState)
            24 -> caseY(firstArg as qg.f, secondArg as Function1<Any?, Any?>)
            25 -> caseZ(receiver as JSONObject, secondArg as qh.c)
            26 -> caseAA(firstArg as NotificationService, secondArg as LocalDate?)
            27 -> caseAB(firstArg as NotificationService, secondArg as String)
            28 -> caseAC(secondArg as BibleState, firstArg as PagerState)
            else -> caseAD(receiver as FlowCollector<Any?>, secondArg as UpdateCheck)
        }
    }

    /**
     * Suspends until the pager's scroll animation to the target page ends or is cancelled.
     */
    private suspend fun caseA(pagerState: PagerState, target: PageTarget) {
        pagerState.animateScrollToPage(target.page)
    }

    /**
     * The flag is set only for the GodHearsYou step, and only after a 100 ms pause. If the
     * coroutine is cancelled during the delay, the flag stays unchanged.
     */
    private suspend fun caseB(step: IntroStep, mutableState: MutableState<Boolean>) {
        if (step == IntroStep.GodHearsYou) {
            delay(100L)
            mutableState.value = true
        }
    }

    /**
     * Pushes the given status into the update view model's status flow, so observers of that flow
     * see it.
     */
    private suspend fun caseC(inAppUpdateViewModel: InAppUpdateViewModel, status: UpdateStatus) {
        val updateStatusManager = inAppUpdateViewModel.updateStatusManager
        sendValue(updateStatusManager.statusFlow, status)
    }

    /**
     * Declared as Nothing because the collection runs until the calling coroutine is cancelled.
     * Each effect is handed to an ActionCollector bound to the NavController with variant 0.
     */
    private suspend fun caseD(normeNiaViewModel: NormeNiaViewModel, navController: NavController): Nothing =
        normeNiaViewModel.uiEffect.collect(ActionCollector(navController, 0))

    /**
     * Wires a listener into the producer scope, starts a task on the manager, and routes its
     * success and failure callbacks through one executor. awaitClose then keeps the channel open
     * until the consumer cancels, and the onClose callback runs at that point.
     */
    private suspend fun caseE(producerScope: ProducerScope<Any?>, manager: ef.b) {
        val channelListener = lf.a_2(producerScope, manager)
        val closeAction = d2.b(producerScope, 9)
        val listener = lf.b(channelListener, closeAction)
        val infoTask = (manager as ef.f).b()
        val onSuccess = mj.c(producerScope, manager, listener, 21)
        val executor = df.j.a
        infoTask.e(executor, onSuccess)
        infoTask.c(executor, io.sentry.android.replay.util.c(producerScope))
        val onClose = io.sentry.android.sqlite.f(manager, listener, 1)
        producerScope.awaitClose(onClose)
    }

    /**
     * A notification is resolved only when the intent carries a "notification_type" extra. Intents
     * without it, or types the handler cannot resolve, are ignored.
     */
    private suspend fun caseF(handler: NotificationClickHandler, intent: Intent) {
        val stringExtra = intent.getStringExtra("notification_type")
        val notification = if (stringExtra != null) handler.resolveNotification(stringExtra) else null
        if (notification != null) {
            // The action is launched in the handler's own scope rather than this coroutine, so it
            // keeps running after this block returns.
            handler.scope.launch(block = NotificationClickAction(intent, handler, notification, null))
        }
    }

    /**
     * The cast requires a SignInSuccess, and any other SignInResult throws ClassCastException.
     */
    private suspend fun caseG(signInViewModel: SignInViewModel, result: SignInResult) {
        val user = (result as SignInSuccess).user
        signInViewModel.refreshGrowthBook(user)
    }

    /**
     * Same pattern as case 3, but it collects the intro navigator with ActionCollector variant 1
     * and does not return until cancelled.
     */
    private suspend fun caseH(introViewModel: IntroViewModel, navController: NavController): Nothing =
        introViewModel.navigator.collect(ActionCollector(navController, 1))

    /**
     * Sets the welcome type first, then loads the onboarding screens, so the welcome type is
     * visible before the IO load finishes.
     */
    private suspend fun caseI(model: IntroViewModel) {
        val welcomeTypeFlow = model._onboardingWelcomeType
        val welcomeKey = model.growthBookManager.onboardingWelcomeFeature().value as String
        val defaultType = OnboardingWelcomeType.YOUR_DAILY_PATHLIGHTER
        val types = OnboardingWelcomeType.values()
        var match: OnboardingWelcomeType? = null
        // Picks the enum entry whose key equals the feature value. For example, a key that matches
        // no entry leaves match null, and the default YOUR_DAILY_PATHLIGHTER is used.
        for (candidate in types) {
            if (candidate.key == welcomeKey) {
                match = candidate
                break
            }
        }
        val value = if (match != null) match else defaultType
        welcomeTypeFlow.value = value

        val screensFlow = model._onboardingScreens
        val repository = model.getOnboardingScreensUseCase.repository
        // The screens are loaded on Dispatchers.IO, and the flow is written after returning to the
        // caller's context.
        val screens = withContext(
            Dispatchers.IO,
            CoroutineTask(repository, null, 5)
        )
        screensFlow.value = screens
    }

    private suspend fun caseJ(event: ProcessorEvent, processor: EventProcessor) {
        processor.process(event)
    }

    /**
     * Collects until the flow completes, passing each element to an EventFlowCollector bound to
     * the context with variant 0.
     */
    private suspend fun caseK(event: Flow<Any?>, context: Context) {
        event.collect(EventFlowCollector(context, 0))
    }

    private suspend fun caseL(coroutineScope: CoroutineScope, model: MainViewModel) {
        // Null users are dropped before indexing, so the first non-null user gets index 0 even if
        // nulls came before it.
        val flow = model.getUserFlowUseCase().filterNotNull().withIndex()
        flow.collect(IndexedUserCollector(coroutineScope, model, 11))
    }

    /**
     * The "from" id is read before the new theme is saved, so the analytics event records the old
     * and new themes. The event is tracked before the preference write.
     */
    private suspend fun caseM(changeThemeViewModel: ChangeThemeViewModel, theme: AppTheme) {
        val analyticsTracker = changeThemeViewModel.analyticsTracker
        val from = (changeThemeViewModel.selectedTheme.value as AppTheme).id
        val to = theme.id
        analyticsTracker.track("change_theme", mapOf("from" to from, "to" to to, "referer" to "settings"))
        val updateAppThemeUseCase = changeThemeViewModel.updateAppThemeUseCase
        setPreference(updateAppThemeUseCase.appPreferences.theme, theme.id)
    }

    /**
     * Two guards come before registration: at least one subscriber must report true, and the
     * sessions setting must be enabled. Each guard logs and returns when it fails.
     */
    private suspend fun caseN(sessions: nh.o) {
        val settings = sessions.b
        val subscribers = (oh.c.a.b() as Map<*, *>).values

        var hasSubscriber = false
        for (subscriber in subscribers) {
            if ((subscriber as gg.j).a.a()) {
                hasSubscriber = true
                break
            }
        }

        if (!hasSubscriber) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return
        }

        settings.b()

        // The local value takes precedence. The remote value is consulted only when the local one
        // is null, and when both are null the setting counts as enabled.
        val localEnabled = settings.a.a()
        var enabled = true
        if (localEnabled != null) {
            enabled = localEnabled as Boolean
        } else {
            val remoteEnabled = settings.b.a()
            if (remoteEnabled != null) {
                enabled = remoteEnabled as Boolean
            }
        }

        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
            return
        }

        // The listener is added to the app's list only after both checks pass.
        val app = sessions.a
        val listener = f0_2(17)
        app.a()
        app.j.add(listener)
    }

    /**
     * Normally this only updates the stored data. The fallback path runs only when that update
     * throws.
     */
    private suspend fun caseO(lifecycle: c1_2, sessionState: i0_2) {
        try {
            lifecycle.e.updateData(a1_2(lifecycle, null, 1))
        } catch (e: Exception) {
            val message = e.message
            Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: $message")

            // When the check on the session state passes, this builds new session details, stores
            // an updated state, launches an event send on a separate scope, and records the
            // FALLBACK marker.
            if (lifecycle.d(sessionState)) {
                val details = lifecycle.b.a(sessionState.a)
                lifecycle.h_2 = i0_2.a(sessionState, details, null, null, 4)
                val sessionEvents = lifecycle.c_2 as s0_2
                CoroutineScope(sessionEvents.e).launch(block = q0_2(sessionEvents, details, null))
                c1_2.a(lifecycle, details.a, z0.FALLBACK)
            }
        }
    }

    /**
     * If the coroutine is cancelled during the delay, onTimeout is never called, because delay
     * throws CancellationException.
     */
    private suspend fun caseP(state: AutoDismissState, onTimeout: Function0<Unit>) {
        delay(state.timing.durationMillis)
        onTimeout.invoke()
    }

    private suspend fun caseQ(viewModel: DeleteAccountConfirmationViewModel, context: Context): Nothing =
        viewModel.successful.collect(EventFlowCollector(context, 1))

    private suspend fun caseR(viewModel: DeleteAccountViewModel, navController: NavController): Nothing =
        viewModel.successful.collect(ActionCollector(navController, 2))

    private suspend fun caseS(state: JournalEntryState, focusRequester: FocusRequester) {
        if (state.mode == JournalEntryMode.Edit) {
            delay(250L)
            focusRequester.requestFocus()
        }
    }

    /**
     * Reacts only to an end-to-start swipe. It calls the callback first, then snaps the row back
     * to Settled.
     */
    private suspend fun caseT(state: SwipeToDismissBoxState, onDismiss: Function0<Unit>) {
        if (state.currentValue == SwipeToDismissBoxValue.EndToStart) {
            onDismiss.invoke()
            state.snapTo(SwipeToDismissBoxValue.Settled)
        }
    }

    /**
     * The content is written into the channel before j() is called on it, and that order is kept.
     */
    private suspend fun caseU(content: bk.f, channel: io.ktor.utils.io.m) {
        (content as bk.b).e(channel)
        channel.j()
    }

    private suspend fun caseV(writer: m1_2, content: bk.b) {
        content.e(writer.a)
    }

    /**
     * The state is checked after the 250 ms delay, so a save that starts or completes during the
     * wait stops the focus request.
     */
    private suspend fun caseW(state: CreateJournalEntryState, focusRequester: FocusRequester) {
        delay(250L)
        if (!state.isSaving && !state.isSaved) {
            focusRequester.requestFocus()
        }
    }

    /**
     * Scrolls to the current maximum offset, which is the bottom, only when there is text. An
     * empty entry leaves the scroll position alone.
     */
    private suspend fun caseX(state: CreateJournalEntryState, scrollState: ScrollState) {
        if (state.text.length > 0) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }

    // The thread-local flag rejects edit() calls nested inside another edit() callback.
    private suspend fun caseY(storage: qg.f, transform: Function1<Any?, Any?>): Preferences {
        val editing = storage.b
        if (editing.get() == true) {
            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        // The flag is cleared in finally, so a throwing transform or edit still re-enables later
        // edit calls.
        editing.set(true)
        try {
            return storage.c.edit(ld.s(transform, null, 1))
        } finally {
            editing.set(false)
        }
    }

    /**
     * Each optional field stays null when its key is absent from "app_quality", or when the whole
     * object is missing.
     */
    private suspend fun caseZ(json: JSONObject, settingsCache: qh.c) {
        Log.d("FirebaseSessions", "Fetched settings: $json")

        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutSeconds: Int? = null
        var cacheDuration: Int? = null

        if (json.has("app_quality")) {
            val appQuality = json.get("app_quality") as JSONObject
            // Fields parsed before a JSONException keep their values, and the rest stay null. Only
            // the error is logged, and the settings are still stored.
            try {
                sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                    appQuality.get("sessions_enabled") as Boolean
                } else {
                    null
                }
                samplingRate = if (appQuality.has("sampling_rate")) {
                    appQuality.get("sampling_rate") as Double
                } else {
                    null
                }
                sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
                    appQuality.get("session_timeout_seconds") as Int
                } else {
                    null
                }
                if (appQuality.has("cache_duration")) {
                    cacheDuration = appQuality.get("cache_duration") as Int
                }
            } catch (e: JSONException) {
                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
            }
        }

        // A missing cache_duration falls back to the constant on qh.c.
        val cacheDurationValue = cacheDuration ?: qh.c.g_2

        val timestamp = settingsCache.a.a().c
        val settings = qh.h(
            sessionsEnabled,
            samplingRate,
            sessionTimeoutSeconds,
            cacheDurationValue,
            timestamp
        )
        // The settings built from the parsed values and the timestamp are handed to
        // settingsCache.e for storage.
        settingsCache.e.c(settings)
    }

    /**
     * The date must be non-null, because a null date throws NullPointerException at the !! before
     * any preference is updated.
     */
    private suspend fun caseAA(service: NotificationService, date: LocalDate?) {
        val appPreferences = service.appPreferences
        val lastNotificationDate = appPreferences.lastNotificationDate
        updatePreference(lastNotificationDate, LocalDateUpdate(date!!))
    }

    /**
     * NonCancellable lets the service task run to completion even if the calling coroutine is
     * cancelled.
     */
    private suspend fun caseAB(service: NotificationService, value: String) {
        withContext(
            NonCancellable,
            NotificationServiceTask(service, value, null, 1)
        )
    }

    /**
     * Moves the pager to the selected page only when they differ. For example, with pages [A, B,
     * C], C selected and currentPage 0, the index is 2, so it scrolls to page 2 without animation.
     * A selected page missing from the list gives -1, and nothing happens.
     */
    private suspend fun caseAC(state: BibleState, pagerState: PagerState) {
        val pages = state.pages
        val selectedPage = state.selectedPage
        val index = pages.indexOf(selectedPage)
        val currentPage = pagerState.currentPage
        if (index != currentPage) {
            val selectedPageIndex = state.pages.indexOf(selectedPage)
            if (selectedPageIndex != -1) {
                pagerState.scrollToPage(selectedPageIndex)
                return
            }
            return
        }
        return
    }

    // Emits whether the latest published version is newer than the installed one.
    private suspend fun caseAD(collector: FlowCollector<Any?>, check: UpdateCheck) {
        // An empty latest version ends the block without emitting anything.
        val latestVersion = check.repository.getLatestVersion()
        if (latestVersion.length <= 0) return

        val latestParts = latestVersion.split(".")
        val ints = latestParts.map { it.toInt() }

        val currentVersionName = "2.3.1"
        // An "-alpha" suffix on the installed version name is removed before parsing.
        val versionNumber = VersionNumber(
            if (currentVersionName.endsWith("-alpha")) currentVersionName.removeSuffix("-alpha") else currentVersionName
        )
        var result = 0
        var index = 0
        // Both version lists are compared up to the longer length, and missing parts count as 0.
        // For example, [1, 0] against [1] compares as equal.
        val maxParts = max(
            ints.size,
            versionNumber.parts.size
        )
        while (index < maxParts) {
            val latest = ints.getOrNull(index) ?: 0
            val current = versionNumber.parts.getOrNull(index) ?: 0
            // The first differing part decides. For example, latest [2, 4] against current [2, 3,
            // 1] differ at index 1, 4 compared with 3 gives 1, and the result is UpdateAvailable.
            if (latest != current) {
                result = latest.compareTo(current)
                break
            }
            index++
        }

        // Equal versions and older published versions both give NoUpdate.
        val type = if (result > 0) UpdateAvailable else NoUpdate
        collector.emit(type)
    }
}
