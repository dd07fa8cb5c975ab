/*
 * Sets up app-wide work when the main view model is created, and turns deep links, notifications,
 * shortcuts and lesson ids into navigation effects. Construction starts notification scheduling,
 * reports font-scale and density user properties, and loads the chat screen version. It also
 * starts long-running collectors for the user flow, logout events, user data updates, user
 * features and deep links. Navigation leaves through mainEffect, a replay-less shared flow, so
 * effects are sent with emitAfterFirstSubscriber. Deep links and lesson ids both wait on or check
 * the user flow, so they only navigate for a signed-in user.
 */
package com.lanrilio.ui.main

import app.analytics3.AnalyticsTracker
import android.content.Context
import bible.BibleDataHolder
import bible.GetSelectedBibleVersionUseCase
import app.chat.ChatMessageLoader
import com.lanrilio.core.arch.BaseViewModel
import community.CommunityFeature
import community.GetCommunityFeatureStateUseCase
import app.config2.GrowthBookManager
import app.coroutine.continuation.LessonUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.navigation.SuccessResult
import app.chat.flow.EventFlowCollector
import deeplink.DeepLinkManager
import app.navigation.CommunityFeatureState
import app.experiments.ChatScreenVersionUseCase
import app.util.emitAfterFirstSubscriber
import app.streak.BadgeChecker
import app.streak.PreferencesHolder
import navigation.NavigationNone
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import app.lesson.LessonArgs
import app.lesson.LessonScreen
import app.lesson.LessonSource
import app.navigation4.NavigationBase
import app.navigation4.NavigationEffect
import app.content.model.GarbeRio
import app.navigation3.NavControllerCallback
import app.notification.NotificationScheduler
import app.core.DataResetter
import app.core.LogoutHandler
import app.core.QuickActionShortcuts
import timber.log.Timber
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.UserRepositoryUseCase
import app.coroutines.continuations.UserSessionDependencies
import app.coroutines.continuations.UserSessionHolder
import flow.collect.VerseFetcher
import versions.ContentType

@HiltViewModel
class MainViewModel @Inject constructor(
    refreshTokenTracker: LogoutHandler,
    notificationScheduler: NotificationScheduler,
    getSelectedGarbeRioUseCase: GetSelectedBibleVersionUseCase,
    getCommunityFeatureStateUseCase: GetCommunityFeatureStateUseCase,
    internal val analyticsTracker: AnalyticsTracker,
    internal val logoutUtils: DataResetter,
    private val shouldShowFeedbackUseCase: BadgeChecker,
    private val markAsShowedFeedbackUseCase: PreferencesHolder,
    internal val getChatScreenVersionUseCase: ChatScreenVersionUseCase,
    internal val initializeBibleDataUseCase: BibleDataHolder,
    internal val shortcutsManager: QuickActionShortcuts,
    internal val getUserFlowUseCase: GetUserFlowUseCase,
    internal val getChatMessagesUseCase: ChatMessageLoader,
    internal val getUserVersesUseCase: VerseFetcher,
    internal val sendUserFirebaseTokenUseCase: UserRepositoryUseCase,
    private val getLessonUseCase: LessonUseCase,
    internal val subscribeOnUserDataUpdatesUseCase: UserSessionHolder,
    internal val growthBookManager: GrowthBookManager,
    internal val getUserFeaturesDataFlowUseCase: UserSessionDependencies,
    internal val deepLinkManager: DeepLinkManager,
    @ApplicationContext private val context: Context,
) : BaseViewModel() {

    /**
     * Replay is zero and there is no buffer, so a logout signal emitted while nothing collects
     * onLogoutCompleted is lost.
     */
    internal val _onLogoutCompleted: MutableSharedFlow<Unit> = MutableSharedFlow()
    val onLogoutCompleted: SharedFlow<Unit> = _onLogoutCompleted.asSharedFlow()

    /**
     * This flow is also replay-less, so an effect emitted before the screen collects would be
     * dropped; emits here go through emitAfterFirstSubscriber rather than plain emit.
     */
    internal val _mainEffect: MutableSharedFlow<NavigationBase> = MutableSharedFlow()
    val mainEffect: SharedFlow<NavigationBase> = _mainEffect.asSharedFlow()

    /**
     * Holds ContentType.A until getChatScreenVersionUseCase returns in init, so collectors may see
     * A first and then the resolved version.
     */
    internal val _chatScreenVersion: MutableStateFlow<ContentType> = MutableStateFlow(ContentType.A)
    val chatScreenVersion: StateFlow<ContentType> = _chatScreenVersion.asStateFlow()

    /**
     * Resolved once at construction, and the backing MutableStateFlow is not kept, so this value
     * never changes for the view model's lifetime.
     */
    val communityFeatureState: StateFlow<CommunityFeature> = MutableStateFlow(
        getCommunityFeatureStateUseCase.resolveFeatureState()
    ).asStateFlow()

    /**
     * Eager sharing starts collecting in scope at construction, so the value is cached even with
     * no UI subscriber; it is null until the first version arrives.
     */
    val selectedGarbeRio: StateFlow<GarbeRio?> =
        getSelectedGarbeRioUseCase().stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    init {
        // Launched in the scheduler's own scope rather than the view model's scope.
        notificationScheduler.scope.launch {
            notificationScheduler.scheduleNotifications()
        }

        // fontScale is a Float, widened to Double for the bucket comparisons below.
        val percentageValue = context.resources.configuration.fontScale.toDouble()

        // Bucket the system font scale for analytics
        val textSize = when {
            // Buckets are checked in ascending order with inclusive upper bounds, so 1.15 falls to
            // "large" and exactly 1.0 to "medium"; only NaN, which fails every comparison, reaches
            // "unknown".
            percentageValue <= 0.8 -> "extraSmall"
            percentageValue <= 0.9 -> "small"
            percentageValue <= 1.0 -> "medium"
            percentageValue <= 1.25 -> "large"
            percentageValue <= 1.4 -> "extraLarge"
            percentageValue <= 1.7 -> "extraExtraLarge"
            percentageValue > 1.7 -> "extraExtraExtraLarge"
            else -> "unknown"
        }

        // densityDpi is sent as its decimal string, for example "420".
        val density = context.resources.configuration.densityDpi.toString()

        analyticsTracker.setUserProperties(
            mapOf("user_text_size" to textSize, "user_screen_density" to density)
        )

        runCoroutine {
            _chatScreenVersion.value = getChatScreenVersionUseCase()
        }

        runCoroutine(Dispatchers.Default) {
            // Runs on Dispatchers.Default; index 1 selects a different LoadBibleDataAction action
            // than the index 0 that start uses.
            app.navigation4.LoadBibleDataAction(this@MainViewModel, 1).invoke(this)
        }

        runCoroutine {
            // Null users are dropped before indexing, so index 0 is the first non-null user, not
            // the first emission.
            getUserFlowUseCase.getUserFlow().filterNotNull().withIndex().collect(EventFlowCollector(null, this@MainViewModel, 11))
        }

        scope.launch(EmptyCoroutineContext) {
            // Data and shortcuts are cleared before completion is signalled, so observers of
            // onLogoutCompleted see cleared state.
            refreshTokenTracker
                .loggedOut
                .collect(app.navigation4.MainViewModelCollector(this@MainViewModel, 0))
        }

        subscribeToUserUpdate()

        // The signed-in user's features are stored, and fetched again each time the device comes online.
        runCoroutine { app.navigation4.MainViewModelEffects(this@MainViewModel).userFeatures() }

        subscribeToDeepLinks()
    }

    private fun subscribeToDeepLinks() {
        // The cast requires the injected DeepLinkManager to also implement CommunityFeatureState;
        // otherwise construction throws ClassCastException.
        val deepLinks = (deepLinkManager as CommunityFeatureState).deepLinks
        // Only the latest deep link is handled once authentication allows it
        val navigations = flow<SuccessResult> {
            // The flow builder's own collector is passed in, so deep links reach transformLatest
            // only through that EventFlowCollector.
            deepLinks.collect(EventFlowCollector(this, this@MainViewModel, 10))
        }.transformLatest { deepLink ->
            emitAll(deepLink.awaitAuthIfRequired())
        }
        scope.launch(EmptyCoroutineContext) {
            // Collection runs in scope for the view model's lifetime, and each navigator that gets
            // through goes to MainViewModelCollector with index 1, while the logout collector uses
            // index 0.
            navigations.collect(app.navigation4.MainViewModelCollector(this@MainViewModel, 1))
        }
    }

    /**
     * Returns the Job from runCoroutine; init does not keep it.
     */
    private fun subscribeToUserUpdate(): Job = runCoroutine {
        subscribeOnUserDataUpdatesUseCase()
    }

    /**
     * Emits the receiver's navigator once, only after the user flow yields its first non-null
     * user. With no user it stays suspended, and under transformLatest a newer deep link cancels
     * that wait.
     */
    fun SuccessResult.awaitAuthIfRequired(): Flow<NavControllerCallback> {
        val userFlow = getUserFlowUseCase
            .getUserFlow()
            .filterNotNull()
            .take(1)
        return userFlow.map { navigator }
    }

    /**
     * Returns silently when lessonId is null or the user flow's first value is null, so no lesson
     * is fetched for a signed-out user.
     */
    suspend fun handleLessonId(lessonId: String?) {
        if (lessonId == null) return

        if (getUserFlowUseCase.getUserFlow().first() == null) return

        try {
            // A failure while loading the lesson or emitting is caught below and only logged, and
            // no navigation effect is sent.
            val lesson = getLessonUseCase.getLesson(lessonId)
            // Builds a notification-sourced lesson with no module context: the module fields are
            // null, and the tooltip, last-in-chapter and audio mode are all off.
            val args = LessonArgs(
                lesson = lesson,
                source = LessonSource.Notification,
                shouldShowTooltip = false,
                moduleTitle = null,
                moduleId = null,
                passedModulesCount = null,
                isLastLessonInModule = null,
                isLastLessonInChapter = false,
                isAudioModeEnabled = false,
            )
            // The effect captures args and navigates with whatever NavController the collector
            // supplies.
            _mainEffect.emitAfterFirstSubscriber(
                NavigationEffect { navController ->
                    LessonScreen.LESSON.navigateTyped(navController, args)
                }
            )
        } catch (e: Exception) {
            Timber.e("Error during handle lesson id $e")
        }
    }

    /**
     * Runs each time the tabs come into composition: refreshes the app shortcuts and checks whether
     * the feedback prompt is due (the index-0 action of LoadBibleDataAction).
     */
    fun start() {
        // Shortcut refresh and the action run as separate coroutines, so neither waits for the
        // other.
        runCoroutine { shortcutsManager.refreshShortcuts() }
        runCoroutine { app.navigation4.LoadBibleDataAction(this@MainViewModel, 0).invoke(this) }
    }

    /**
     * Marks the feedback prompt as shown only when isBadgeDue reports it due; it emits nothing on
     * mainEffect.
     */
    fun checkFeedback() {
        runCoroutine {
            if (shouldShowFeedbackUseCase.isBadgeDue()) {
                markAsShowedFeedbackUseCase()
            }
        }
    }

    /**
     * The three handlers share MainShortcutEffect and differ only in the id passed and the index:
     * 0 for notifications, 1 for shortcuts and 2 for verses. A null id is passed through as is.
     */
    fun handleNotification(notificationId: String?): Job = runCoroutine {
        app.navigation4.MainShortcutEffect(this@MainViewModel, notificationId, 0)()
    }

    fun handleShortcut(shortcutId: String?): Job = runCoroutine {
        app.navigation4.MainShortcutEffect(this@MainViewModel, shortcutId, 1)()
    }

    fun handleVerseId(verseId: String?): Job = runCoroutine {
        app.navigation4.MainShortcutEffect(this@MainViewModel, verseId, 2)()
    }

    /**
     * Emits NavigationNone on mainEffect, waiting through emitAfterFirstSubscriber like the other
     * effects.
     */
    fun trackScreenCapture(): Job = runCoroutine {
        _mainEffect.emitAfterFirstSubscriber(NavigationNone)
    }
}
