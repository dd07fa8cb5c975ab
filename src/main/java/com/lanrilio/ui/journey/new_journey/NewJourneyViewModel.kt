/*
 * Drives the journey home screen: a Hilt view model that turns UI events into state changes and
 * one-shot navigation effects through the MviViewModel base class. On InitState it loads the
 * selected module, its last unlocked lesson and its chapter preview, then lays the lessons out as
 * header, single and paired node rows. Load failures go through handleInitError, where a 403
 * starts a subscription restore that either reloads, opens a paywall or shows a conflict or
 * general error. A separate countdown flow, driven by one cancellable job, runs while every
 * required activity is done and the next lesson is still locked. User profile updates arrive from
 * a flow collected once at construction and only change the initials, id and e-mail.
 */
package com.lanrilio.ui.journey.new_journey

import app.coroutines.continuations.GetSubscriptionStatusUseCase
import app.coroutines.continuations.GetUserDataUseCase
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.SubscriptionValidationUseCase
import app.analytics3.AnalyticsTracker
import androidx.navigation.NavController
import app.result.ResultFailure
import billing.BillingError
import changeplan.ChangeModuleBottomSheet
import changeplan.ChangeModuleDestination
import beldefen.BeldeFenArgs
import beldefen.BeldeFenScreen
import app.chapter.summary.BeldeFenUseCase
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.downloads2.DownloadsScreen
import app.error.ApiException
import errors.NoInternetException
import app.highlights.HighlightsScreen
import app.journal.intro.IntroJournalScreen
import journey.model.JourneyChapter
import journey.model.JourneyLessonPreview
import journey.model.LessonStatus
import app.coroutine.continuation.JourneyModulesUseCase
import app.coroutine.continuation.JourneyPreviewUseCase
import app.coroutine.continuation.JourneyStatusUseCase
import app.coroutine.continuation.LastUnlockedLessonUseCase
import app.coroutine.continuation.LessonUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.lesson.LessonArgs
import app.lesson.LessonScreen
import app.lesson.LessonSource
import app.core.DataResetter
import app.content.model.Lesson
import app.content.model.InvalidState
import app.content.model.ValidState
import model.SkippableActivity
import app.content.model.SubscriptionStatus
import app.mvi.ModificationScope
import app.journey.AudioModeClicked
import app.journey.BookmarkClicked
import app.journey.ChangeModuleClicked
import app.journey.BeldeFenClicked
import app.journey.CloudsDismissed
import app.journey.ContactSupportClicked
import app.journey.ContactSupportEffect
import app.journey.ContinueLessonClicked
import app.journey.DownloadsClicked
import app.journey.DualNodes
import app.journey.ErrorType
import app.journey.GoToCurrentModule
import app.journey.Header
import app.journey.InProgressLesson
import app.journey.InProgressLessonClicked
import app.journey.InitState
import app.journey.JourneyItem
import app.journey.LessonKind
import app.journey.ModuleTiming
import app.journey.NavigateTo
import app.navigation.NavAction
import app.journey.NewJourneyState
import app.journey.Node
import app.pelroza.PelroZaDestination
import app.journey.OnGoToLogin
import app.journey.OnLessonClicked
import app.journey.RetryClicked
import app.journey.ScreenState
import app.journey.SingleNode
import app.journey.UiEvent
import app.journey.UnlockModuleClicked
import app.journey.UserProfileClicked
import app.journey.UserUpdated
import app.journey2.NewJourneyModuleLambda
import app.payment.Args
import app.payment.PaymentV2Route
import app.payment2.PaymentV3Screen
import app.payment.expired.PaymentV3ExpiredScreen
import app.prefs.AppPreferences
import app.experiments.AudioModeAccessChecker
import app.experiments.PremiumListeningAccess
import app.experiments.SubscriptionScreenTypeUseCase
import data.prefs.read
import data.prefs.write
import app.ui.lambdas.ProfileScreen
import app.config2.RemoteConfigReader
import subscription.SubscriptionScreenType
import app.shape.ButtonLabel
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import javax.inject.Inject

/**
 * Starts in a loading state with empty lists and no error, so the screen shows progress until the
 * first InitState finishes loading. Every handler receives the ModificationScope passed to
 * handleEvent and changes state or posts effects through it.
 */
@HiltViewModel
class NewJourneyViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase,
    val getJourneyModulesUseCase: JourneyModulesUseCase,
    private val getJourneyModulePreviewUseCase: JourneyPreviewUseCase,
    private val getLastUnlockedLessonUseCase: LastUnlockedLessonUseCase,
    val changeJourneyModuleUseCase: JourneyStatusUseCase,
    private val getLessonUseCase: LessonUseCase,
    val appPreferences: AppPreferences,
    val analyticsTracker: AnalyticsTracker,
    private val validateAndRestoreSubscriptionUseCase: SubscriptionValidationUseCase,
    private val getSubscriptionScreenTypeUseCase: SubscriptionScreenTypeUseCase,
    private val getSubscriptionStatusUseCase: GetSubscriptionStatusUseCase,
    private val getBeldeFenUseCase: BeldeFenUseCase,
    private val getPremiumListeningAccess: AudioModeAccessChecker,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val remoteConfig: RemoteConfigReader,
    val logoutUtils: DataResetter,
) : MviViewModel<NewJourneyState, UiEvent, ScreenState>(
    NewJourneyState(
        isLoading = true,
        initials = "",
        modules = persistentListOf(),
        inProgressLesson = null,
        lessons = persistentListOf(),
        journeyItems = persistentListOf(),
        shouldShowClouds = false,
        showCelebrationCard = false,
        nextModuleUnlockedAt = null,
        errorType = null,
        retryCount = 0,
        isLastModule = false,
        inProgress = false,
        userId = "",
        userEmail = "",
        premiumListeningAccess = PremiumListeningAccess.DISABLED,
        userData = emptyMap(),
    )
) {

    // Time left until the next lesson unlocks; it is ZERO whenever no countdown runs, because
    // stopTimer always resets it.
    private val _timer = MutableStateFlow(Duration.ZERO)
    val timer: StateFlow<Duration> = _timer.asStateFlow()
    // At most one countdown job is kept: startTimer cancels the previous one before launching, and
    // stopTimer clears the reference.
    private var timerJob: Job? = null

    // Null user emissions are dropped, so the initials, id and e-mail keep their last known values
    // until a real user arrives.
    init {
        collectAsEvent(getUserFlowUseCase.getUserFlow().filterNotNull()) { user ->
            UserUpdated(user)
        }
    }

    override fun ModificationScope<NewJourneyState, UiEvent, ScreenState>.handleEvent() {
        when (val event = event) {
            is InitState -> handleInit(this, event.forceUpdate)
            is UserUpdated -> handleUserUpdated(this, event)
            // Events without arguments are matched as objects, the others by type.
            UserProfileClicked -> handleUserProfileClicked(this)
            BookmarkClicked -> handleBookmarkClicked(this)
            ChangeModuleClicked -> handleChangeModuleClicked(this)
            GoToCurrentModule -> handleGoToCurrentModule(this)
            // Both continue events open the in-progress lesson the same way, without audio mode;
            // only AudioModeClicked asks for audio, and access is checked again at the moment of
            // the click.
            ContinueLessonClicked -> navigateToInProgressLesson(this, isAudioMode = false)
            InProgressLessonClicked -> navigateToInProgressLesson(this, isAudioMode = false)
            AudioModeClicked -> navigateToInProgressLesson(this, isAudioMode = true)
            UnlockModuleClicked -> handleUnlockModuleClicked(this)
            is OnLessonClicked -> handleLessonClicked(this, event.node)
            is BeldeFenClicked -> handleBeldeFenClicked(this, event.node)
            is RetryClicked -> handleRetryClicked(this)
            is ContactSupportClicked -> handleContactSupportClicked(this)
            is DownloadsClicked -> navigateToDownloads(this)
            is CloudsDismissed -> handleCloudsDismissed(this)
            is OnGoToLogin -> navigateToLogin(this, state.userData[ERROR_DATA_KEY_EMAIL] as String?)
        }
    }

    // A failed operation only clears the progress flag, so the screen keeps its data and error
    // fields.
    override fun ModificationScope<NewJourneyState, UiEvent, ScreenState>.doOnError(appError: ResultFailure) {
        changeState {
            copy(inProgress = false)
        }
    }

    // Mirrors the base class's progress signal into state, so the UI can block repeated taps while
    // a coroutine started with progress runs.
    override fun ModificationScope<NewJourneyState, UiEvent, ScreenState>.doOnProgressChanged(progress: Boolean) {
        changeState {
            copy(inProgress = progress)
        }
    }

    private fun handleInit(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        forceUpdate: Boolean,
    ) = runCoroutineTransactional(scope) {
        // The access is read on each load, so an error state offers downloads to a user who has it.
        val access = getPremiumListeningAccess.resolveAudioModeAccess()
        // Written before loading, so the access value is already in state even when the load then
        // fails.
        scope.changeState { copy(premiumListeningAccess = access) }
        try {
            // Errors from the load, including those from either parallel fetch, are caught here
            // and turned into error states rather than reaching doOnError.
            loadJourneyData(scope, forceUpdate)
        } catch (exception: Throwable) {
            handleInitError(scope, exception)
        }
    }

    private fun trackNoInternetScreenEvent(analyticsTracker: AnalyticsTracker) {
        analyticsTracker.trackEvent("error_no_internet", null)
    }

    // Maps a load failure to screen state: no internet, a 403 from the API, or anything else. A
    // no-internet error resets retryCount to 0, while a general error leaves the count for
    // handleRetryClicked to raise.
    suspend fun handleInitError(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        exception: Throwable,
    ) {
        when (exception) {
            is NoInternetException -> {
                scope.changeState {
                    copy(isLoading = false, errorType = ErrorType.NO_INTERNET, retryCount = 0)
                }
                trackNoInternetScreenEvent(analyticsTracker)
            }
            is ApiException -> {
                // A 403 skips the error screen and tries to validate and restore the subscription
                // first.
                if (exception.code == 403) {
                    handleUnsubscriberUser(scope)
                    return
                }
                setGeneralErrorState(scope)
            }
            else -> {
                setGeneralErrorState(scope)
            }
        }
    }

    // Clears loading but keeps retryCount and the other data, so the retry counter builds up
    // across repeated general failures.
    private fun setGeneralErrorState(scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        scope.changeState {
            copy(isLoading = false, errorType = ErrorType.GENERAL)
        }
    }

    // The e-mail is stored under ERROR_DATA_KEY_EMAIL so a later OnGoToLogin event can read it
    // back; a null e-mail stores an empty map and the login then receives null.
    private fun setSubscriptionConflict(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        email: String?,
    ) {
        scope.changeState {
            copy(
                isLoading = false,
                errorType = ErrorType.SUBSCRIPTION_ALREADY_CONNECTED,
                userData = email?.let { mapOf(ERROR_DATA_KEY_EMAIL to it) } ?: emptyMap(),
            )
        }
    }

    suspend fun handleUnsubscriberUser(scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        // A valid restore dispatches a new InitState without force, so the whole load runs again.
        when (val restore = validateAndRestoreSubscriptionUseCase()) {
            is ValidState -> {
                handleEvent(InitState(false))
            }
            is InvalidState -> {
                // When no paywall should be shown, a purchase bound to another account offers to
                // sign in with that account's e-mail; any other case gets the general error state.
                if (!restore.shouldShowPaymentScreen) {
                    val failure = restore.failure
                    // The conflict e-mail is read with a safe cast, so a missing or non-string
                    // value becomes null instead of failing.
                    if (failure?.error == BillingError.USER_CONFLICT) setSubscriptionConflict(scope, failure.data["email"] as? String)
                    else setGeneralErrorState(scope)
                } else {
                    analyticsTracker.trackEvent("subscription_paywall_opened", null)
                    navigateToPaymentScreen(scope)
                }
            }
        }
    }

    // Loads the current module's data in two state updates: first the modules, in-progress lesson
    // and clouds flag, then the lesson list, journey rows and celebration card with loading
    // cleared. With forceUpdate true, both the lesson fetch and the preview fetch are asked for
    // fresh data.
    suspend fun loadJourneyData(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        forceUpdate: Boolean = false,
    ) {
        val modules = getJourneyModulesUseCase.getJourneyModules().toImmutableList()
        // With no selected module the function returns before any state change, so the loading
        // flag stays as it was.
        val currentModule = modules.firstOrNull { it.isSelected } ?: return

        // The two fetches run in parallel inside coroutineScope; if one throws, the other is
        // cancelled and the exception propagates to the caller.
        val (lastUnlockedLessonData, journeyModulePreview) = coroutineScope {
            val lastUnlockedLesson = async {
                getLastUnlockedLessonUseCase.getLastUnlockedLesson(forceUpdate)
            }
            val modulePreview = async {
                getJourneyModulePreviewUseCase.getJourneyPreview(currentModule.id, forceUpdate)
            }
            lastUnlockedLesson.await() to modulePreview.await()
        }
        // Without an unlock time the lock is treated as lasting until the end of today
        // (LocalTime.MAX), so finished activities still show clouds until midnight. The
        // in-progress lesson below keeps the raw nullable value.
        val nextLessonUnlockedAt = lastUnlockedLessonData.nextLessonUnlockedAt
            ?: LocalDate.now().atTime(LocalTime.MAX)
        val lesson = lastUnlockedLessonData.lesson

        // Clouds are shown while every countable activity is done and the next lesson is still locked
        val shouldShowClouds = lesson.activities.filterNot { it is SkippableActivity }.all { it.isCompleted } &&
            nextLessonUnlockedAt > LocalDateTime.now()

        scope.changeState {
            copy(
                modules = modules,
                inProgressLesson = InProgressLesson(
                    lastUnlockedLessonData.lesson,
                    lastUnlockedLessonData.nextLessonUnlockedAt,
                    lastUnlockedLessonData.isLastLessonInModule,
                    lastUnlockedLessonData.isLastLessonInChapter,
                    lastUnlockedLessonData.moduleCompletedImageUrl,
                ),
                shouldShowClouds = shouldShowClouds,
                isLastModule = modules.all { it.isRecommended },
            )
        }

        // A visible cloud state restarts the countdown toward the unlock time, and any other state
        // stops it and resets the timer to ZERO.
        if (shouldShowClouds) startTimer(nextLessonUnlockedAt)
        else stopTimer()

        val lessons = journeyModulePreview.chapters.flatMap { it.lessons }.toImmutableList()
        // Unlike the clouds check, this counts skippable activities too. For example, with one
        // skippable activity left unfinished, clouds can show while every node gets false here.
        val isAllActiveActivitiesCompleted = lesson.activities.all { it.isCompleted }
        val journeyItems = buildLessonJourneyItems(journeyModulePreview.chapters, isAllActiveActivitiesCompleted)
        val completedCount = lessons.count { it.status == LessonStatus.Completed }

        // The card shows only while the preference allows it, at most one lesson of this module's
        // preview is completed, and exactly one module is recommended.
        val showCelebrationCard = appPreferences.shouldShowCelebrationCard.read() &&
            completedCount <= 1 &&
            modules.count { it.isRecommended } == 1

        analyticsTracker.setUserProperties(
            mapOf("module_id" to currentModule.id, "module_title" to currentModule.title)
        )

        scope.changeState {
            copy(
                isLoading = false,
                lessons = lessons,
                journeyItems = journeyItems,
                showCelebrationCard = showCelebrationCard,
                nextModuleUnlockedAt = ModuleTiming(journeyModulePreview.nextModuleUnlockedAt),
            )
        }

        val shouldShowJournalIntro = appPreferences.shouldShowJournalIntro.read()
        val isJournalingTabEnabled = remoteConfig.isJournalingTabEnabled()
        // The journal intro is considered only when both the preference and the remote flag allow
        // it.
        if (!shouldShowJournalIntro || !isJournalingTabEnabled) return

        // The preference is turned off only when user data loads successfully, even if onboarding
        // is not passed and no navigation happens; after a failure the check runs again on the
        // next load.
        getUserDataUseCase().onSuccess { userData ->
            if (userData?.isOnboardingPassed == true) {
                postUiEffect(scope, NavigateTo { IntroJournalScreen.intro.navigate(it) })
            }
            appPreferences.shouldShowJournalIntro.write(false)
        }
    }

    // Builds lesson arguments from the lesson and the current module's title, id and number, then
    // posts navigation to the lesson screen. Without a current module in state, nothing is posted.
    fun navigateToLesson(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        lesson: Lesson,
        activeLessonIndex: Int,
        shouldShowTooltip: Boolean,
        isLastLessonInChapter: Boolean,
        isLastLessonInModule: Boolean,
        isAudioModeEnabled: Boolean,
    ) {
        val currentModule = scope.state.currentModule() ?: return
        val lessonArgs = LessonArgs(
            lesson,
            LessonSource.Home,
            activeLessonIndex,
            null,
            shouldShowTooltip,
            false,
            currentModule.title,
            currentModule.id,
            scope.state.currentModuleNumber(),
            isLastLessonInModule,
            isLastLessonInChapter,
            isAudioModeEnabled,
        )

        postUiEffect(scope, NavigateTo { LessonScreen.LESSON.navigate(it, lessonArgs) })
    }

    private fun handleLessonClicked(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        node: Node,
    ) = runCoroutine(scope, withProgress = true) {
        // A locked lesson of the path opens the notice that it unlocks later, in the path's wording.
        if (node.isLocked) return@runCoroutine postUiEffect(scope, NavigateTo { PelroZaDestination.navigate(it, true) })
        // The lesson opens on its first unfinished page, as the in-progress card opens it.
        val lesson = getLessonUseCase.getLesson(node.id)
        // A lesson opened from the path is always marked as not last in its chapter or module and
        // never uses audio mode, unlike the in-progress lesson.
        navigateToLesson(
            scope = scope,
            lesson = lesson,
            activeLessonIndex = lesson.firstUnfinishedPage(),
            shouldShowTooltip = false,
            isLastLessonInChapter = false,
            isLastLessonInModule = false,
            isAudioModeEnabled = false,
        )
    }

    // Fetches the summary content for the node's chapter and opens it. A missing current module
    // sends empty id and title strings, and the source is always "journey".
    private fun handleBeldeFenClicked(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        node: Node,
    ) = runCoroutine(scope, withProgress = true) {
        val beldeFen = getBeldeFenUseCase.fetchBeldeFen(node.chapterId)
        val module = scope.state.currentModule()
        val args = BeldeFenArgs(module?.id.orEmpty(), module?.title.orEmpty(), "journey", node.chapterId, beldeFen)
        postUiEffect(scope, NavigateTo { BeldeFenScreen.beldeFenRoute.navigate(it, args) })
    }

    /** The page a lesson opens on: its first unfinished one (-1, the first page, when all are finished). */
    private fun Lesson.firstUnfinishedPage() = activities.indexOfFirst { !it.isCompleted }

    // Uses the in-progress lesson held in state and does nothing until a load has set it.
    private fun navigateToInProgressLesson(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        isAudioMode: Boolean,
    ) = runCoroutine(scope, withProgress = true) {
        val inProgressLesson = scope.state.inProgressLesson ?: return@runCoroutine
        // Audio mode needs both the request and a GRANTED access resolved now, not the value
        // stored during the last load.
        val isAudioModeEnabled = isAudioMode &&
            getPremiumListeningAccess.resolveAudioModeAccess() == PremiumListeningAccess.GRANTED
        navigateToLesson(
            scope = scope,
            lesson = inProgressLesson.lesson,
            activeLessonIndex = inProgressLesson.lesson.firstUnfinishedPage(),
            shouldShowTooltip = false,
            isLastLessonInChapter = inProgressLesson.isLastLessonInChapter,
            isLastLessonInModule = inProgressLesson.isLastLessonInModule,
            isAudioModeEnabled = isAudioModeEnabled,
        )
    }

    // Builds upper-case initials from the first letters of the first two space-separated name
    // parts. For example, "  mary ann smith " trims and splits into three parts and gives "MA",
    // and "cher" gives "C".
    private fun handleUserUpdated(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        event: UserUpdated,
    ) {
        scope.changeState {
            val fullName = event.user.fullName
            // A name of only spaces passes this check, then trims to an empty string whose single
            // empty part gives no initial.
            val userInitials = if (fullName.isEmpty()) {
                ""
            } else {
                val nameParts = fullName.trim().split(" ")
                when (nameParts.size) {
                    0 -> ""
                    1 -> nameParts[0].firstOrNull()?.toString()?.uppercase().orEmpty()
                    else -> nameParts[0].firstOrNull()?.toString()?.uppercase().orEmpty() +
                        nameParts[1].firstOrNull()?.toString()?.uppercase().orEmpty()
                }
            }
            copy(
                initials = userInitials,
                userId = event.user.id,
                userEmail = event.user.email,
            )
        }
    }

    private fun handleUserProfileClicked(scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        postUiEffect(scope, NavigateTo { ProfileScreen.instance.navigate(it) })
    }

    private fun handleBookmarkClicked(scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        // The highlights screen is opened with "journey" as its source.
        postUiEffect(scope, NavigateTo { HighlightsScreen.INSTANCE.navigate(it, "journey") })
    }

    private fun navigateToDownloads(scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        postUiEffect(scope, NavigateTo { navController: NavController -> DownloadsScreen.navigate(navController) })
    }

    // Switches the journey data to the current module, then dispatches a forced reload so both
    // fetches bypass any cached data.
    private fun handleGoToCurrentModule(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
    ) = runCoroutine(scope) {
        val currentModule = scope.state.currentModule() ?: return@runCoroutine
        changeJourneyModuleUseCase.updateJourneyData(currentModule.id)
        handleEvent(InitState(true))
    }

    private fun handleContactSupportClicked(scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        postUiEffect(scope, ContactSupportEffect)
    }

    // A subscription status that fails to load counts as not subscribed and leads to the paywall.
    private fun handleUnlockModuleClicked(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
    ) = runCoroutine(scope) {
        // A subscriber goes to the recommended module's topic page, where the user starts it or
        // chooses another; anyone else gets the paywall.
        val status = getSubscriptionStatusUseCase().getOrNull()
        if (status == SubscriptionStatus.ACTIVE || status == SubscriptionStatus.GRACE_PERIOD) {
            NewJourneyModuleLambda(2, this@NewJourneyViewModel).run(scope)
        } else {
            navigateToPaymentScreen(scope)
        }
    }

    // Reloads after the clouds are dismissed without forcing fresh data. This call is outside
    // handleInit's try block, so its failures don't go through handleInitError.
    private fun handleCloudsDismissed(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
    ) = runCoroutine(scope) {
        loadJourneyData(scope)
    }

    // Only a general error raises retryCount. For example, two general failures retried in turn
    // leave it at 2, while a no-internet retry keeps the count, which handleInitError had already
    // reset to 0. The stored conflict e-mail is also cleared.
    private fun handleRetryClicked(scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        val retryCount = scope.state.retryCount + if (scope.state.errorType == ErrorType.GENERAL) 1 else 0
        scope.changeState {
            copy(
                isLoading = true,
                errorType = null,
                retryCount = retryCount,
                userData = emptyMap(),
            )
        }
        handleEvent(InitState(false))
    }

    private fun handleChangeModuleClicked(scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        val modules = scope.state.modules
        // A module that is both selected and recommended counts once. For example, one selected
        // and three recommended modules give 4, which opens the bottom sheet instead of the full
        // destination.
        val rawModulesSize = modules.count { it.isSelected || it.isRecommended }
        val isModuleSwitchForbidden = rawModulesSize >= 4
        val currentModule = modules.firstOrNull { it.isSelected }
        // The analytics event records the current module, which may be null, and the titles and
        // ids of all modules, not only the counted ones.
        analyticsTracker.trackEvent("journey_change_module_initiated", mapOf(
                "current_module_title" to currentModule?.title,
                "current_module_id" to currentModule?.id,
                "available_modules" to modules.map { it.title },
                "available_modules_id" to modules.map { it.id },
            )
        )

        postUiEffect(
            scope,
            NavigateTo {
                if (isModuleSwitchForbidden) {
                    ChangeModuleBottomSheet.navigate(it, modules)
                } else {
                    ChangeModuleDestination.instance.navigate(it, modules)
                }
            }
        )
    }

    // The stored data is cleared before the login navigation effect is posted, because
    // runCoroutine runs the two steps in order.
    private fun navigateToLogin(
        scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        email: String? = null,
    ) = runCoroutine(scope) {
        // Clearing finishes before sign-in opens; a missing email is passed on as an empty string.
        logoutUtils.clearAll()
        postUiEffect(scope, NavigateTo(NavAction(email, 1)))
    }

    // Both the experiment's screen type and the subscription status are fetched before the effect
    // is posted; the route is chosen inside the navigation lambda from those captured values.
    suspend fun navigateToPaymentScreen(scope: ModificationScope<NewJourneyState, UiEvent, ScreenState>) {
        val screenType = getSubscriptionScreenTypeUseCase.execute()
        val status = getSubscriptionStatusUseCase().getOrNull()
        // An expired subscription opens the win-back screen, and a cancelled one the V2 screen with
        // the subheadline, whatever type the experiment returns. A failed status fetch gives null,
        // which counts as neither.
        val shouldShowSubheadline = status == SubscriptionStatus.EXPIRED || status == SubscriptionStatus.CANCELLED
        postUiEffect(
            scope,
            NavigateTo {
                if (status == SubscriptionStatus.EXPIRED) {
                    PaymentV3ExpiredScreen.route.navigate(it)
                } else if (shouldShowSubheadline) {
                    PaymentV2Route.ROUTE.navigate(it, Args(true))
                } else {
                    when (screenType) {
                        SubscriptionScreenType.V2 -> PaymentV2Route.ROUTE.navigate(it, Args(false))
                        SubscriptionScreenType.V3 -> PaymentV3Screen.ROUTE.navigate(it)
                    }
                }
            }
        )
    }

    // Builds the flat row list for the path. Each chapter gets a header, then its lessons in rows
    // of 2, 1, 2, 1, 2 that repeat every eight lessons, and then a summary node. The rows use
    // string ids built from the chapter and lesson ids, so each row keeps a distinct id as long as
    // the lesson ids differ.
    private fun buildLessonJourneyItems(
        chapters: List<JourneyChapter>,
        isAllActiveActivitiesCompleted: Boolean,
    ): ImmutableList<JourneyItem> {
        val items = buildList {
            chapters.forEachIndexed { chapterIndex, chapter ->
                val chapterId = chapter.id
                add(
                    Header(
                        id = chapterId,
                        chapterNumber = chapterIndex,
                        title = chapter.title,
                    )
                )

                val lessons = chapter.lessons
                // Rows alternate between two lesson nodes and a single one
                val pattern = listOf(2, 1, 2, 1, 2)
                // Shared by the outer while and the inner for, so the pattern continues where the
                // previous cycle of eight stopped.
                var lessonIndex = 0

                while (lessonIndex < lessons.size) {
                    for (nodeRowItemsCount in pattern) {
                        // When the lessons run out in the middle of the pattern, the for loop
                        // stops and the while condition then ends the chapter.
                        if (lessonIndex >= lessons.size) break
                        when (nodeRowItemsCount) {
                            1 -> {
                                add(
                                    SingleNode(
                                        id = "chapter_id_${chapterId}_lesson_id_${lessons[lessonIndex].id}",
                                        node = toNode(lessons[lessonIndex], isAllActiveActivitiesCompleted, chapterId),
                                    )
                                )
                                lessonIndex++
                            }
                            2 -> {
                                val nextLessonIndex = lessonIndex + 1
                                if (nextLessonIndex >= lessons.size) {
                                    // A lone lesson in a two-node row is paired with the chapter summary
                                    add(
                                        DualNodes(
                                            id = "chapter_id_${chapterId}_lesson_id_${lessons[lessonIndex].id}_summary",
                                            leftNode = toNode(
                                                lessons[lessonIndex],
                                                isAllActiveActivitiesCompleted,
                                                chapterId
                                            ),
                                            rightNode = createBeldeFenNode(chapter, chapterId, chapterIndex),
                                        )
                                    )
                                    // Moving past the end together with the break ends both loops,
                                    // so no further rows are added for this chapter.
                                    lessonIndex = nextLessonIndex
                                    break
                                }

                                val currentLessonId = lessons[lessonIndex].id
                                val nextLessonId = lessons[nextLessonIndex].id
                                add(
                                    DualNodes(
                                        id = "chapter_id_${chapterId}_lesson_id_${currentLessonId}_$nextLessonId",
                                        leftNode = toNode(
                                            lessons[lessonIndex],
                                            isAllActiveActivitiesCompleted,
                                            chapterId
                                        ),
                                        rightNode = toNode(
                                            lessons[nextLessonIndex],
                                            isAllActiveActivitiesCompleted,
                                            chapterId
                                        ),
                                    )
                                )
                                // A full pair uses two lessons. For example, with 5 lessons the
                                // rows are 0-1, 2 and 3-4, and the summary then gets its own row.
                                lessonIndex += 2
                            }
                        }
                    }
                }

                // Unless the summary was paired with a lone lesson (sizes 1, 4 or 7 modulo eight),
                // the last row is full or single, so the summary gets a row of its own. With 8
                // lessons the rows are 2, 1, 2, 1, 2 and then the summary alone. An empty chapter
                // gets only the header and this summary row.
                if (lessons.isEmpty() || lessons.size % 8 !in listOf(1, 4, 7)) {
                    add(
                        SingleNode(
                            id = "chapter_id_${chapterId}_summary",
                            node = createBeldeFenNode(chapter, chapterId, chapterIndex),
                        )
                    )
                }
            }
        }

        // The header's chapterNumber is the zero-based index, while summary nodes get the index
        // plus one.
        return items.toImmutableList()
    }

    // The summary node is locked until every lesson in the chapter is completed, and it is
    // completed exactly when it is not locked. Its id prefix keeps it apart from lesson node ids.
    private fun createBeldeFenNode(
        chapter: JourneyChapter,
        chapterId: String,
        chapterIndex: Int,
    ) = Node(
        id = "chapter_summary_${chapter.id}",
        title = ButtonLabel.from(R.string.chapter_summary_badge_name),
        imageUrl = "",
        isLocked = !chapter.areAllLessonsCompleted(),
        isCompleted = chapter.areAllLessonsCompleted(),
        isAllActivitiesCompleted = false,
        chapterId = chapterId,
        badge = chapter.badge,
        type = LessonKind.Summary,
        chapterNumber = chapterIndex + 1,
        chapterName = ButtonLabel.from(chapter.title),
    )

    // Maps a lesson preview to a path node: Locked becomes locked, Completed becomes completed,
    // and any other status leaves both false. Lesson nodes carry chapter number 0 and an empty
    // chapter name; only summary nodes carry chapter details.
    private fun toNode(
        lesson: JourneyLessonPreview,
        isAllActiveActivitiesCompleted: Boolean,
        chapterId: String,
    ) = Node(
        id = lesson.id,
        title = ButtonLabel.from(lesson.title),
        imageUrl = lesson.imageUrl,
        isLocked = lesson.status == LessonStatus.Locked,
        isCompleted = lesson.status == LessonStatus.Completed,
        isAllActivitiesCompleted = isAllActiveActivitiesCompleted,
        chapterId = chapterId,
        badge = lesson.badge,
        type = LessonKind.Lesson,
        chapterNumber = 0,
        chapterName = ButtonLabel.from(""),
    )

    // The key links the e-mail stored by setSubscriptionConflict to the one read for OnGoToLogin.
    companion object {
        const val ERROR_DATA_KEY_EMAIL = "email"
    }

    // Publishes the time remaining once per second. For example, with the target 90 seconds away
    // it emits about 90 s, 89 s and so on. Once the remainder is zero or negative, that value is
    // published and then stopTimer resets it to ZERO.
    private fun startTimer(targetDate: LocalDateTime) {
        // Cancelling first keeps a single countdown when loads restart the timer.
        timerJob?.cancel()
        timerJob = scope.launch {
            while (isActive) {
                val currentTime = LocalDateTime.now()
                val durationVal = Duration.between(currentTime, targetDate)
                if (!durationVal.isNegative && !durationVal.isZero) {
                    _timer.value = durationVal
                    delay(1000)
                } else {
                    _timer.value = durationVal
                    // The job cancels itself here, so isActive turns false and the loop ends
                    // instead of spinning without a delay.
                    stopTimer()
                }
            }
        }
    }

    // Can run both from outside and from inside the timer job; either way the job is cancelled and
    // the published value returns to ZERO.
    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        _timer.value = Duration.ZERO
    }
}
