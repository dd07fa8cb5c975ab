/*
 * Drives the lesson screen. The navigation argument stored under "args" is Base64-URL decoded,
 * gunzipped and deserialized into LessonArgs: once in the companion to build the first
 * LessonState, and once more for the instance fields. Messages reaching handleEvent are routed by
 * type. Four families go through transaction to an injected reducer; the state it returns replaces
 * the current one under a mutex, then its navigation effects are posted and its side effect runs.
 * The other messages post NavigateTo effects directly or step currentPage back, and inside the
 * Signal branch the ModuleItem sent from init also starts the popup check. The highlights-intro
 * preference flag is read and cleared both there and in showPopupForActivity.
 */
package com.lanrilio.ui.lesson

import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import app.content.model.Lesson
import app.content.model.OneTimeAction
import app.content.model.Prayer
import app.content.model.QuizActivity
import app.content.model.ScriptureActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import app.experiments.PremiumListeningAccess
import app.highlight.domain.DisplaySettings
import app.highlight.domain.ReaderSettings
import java.util.Base64
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.lesson.DailyPrayerHighlights
import app.lesson.LessonArgs
import app.lesson.LessonReflectionUseCases
import app.lesson.LessonSource
import app.lesson.NarrationOptionResolver
import app.lesson.QuizAnswerDependencies
import app.lesson.QuizDescriptionArgs
import app.lesson.QuizDescriptionScreen
import app.lesson.ScriptureHighlighter
import app.lesson2.AnswerItem
import app.lesson2.ClearEvent
import app.lesson2.Command
import app.lesson2.DismissEvent
import app.lesson2.Event
import app.lesson2.LessonState
import app.lesson2.Message2
import lessonui.ModuleItem
import app.lesson2.NavigateTo
import app.lesson2.OnPurchaseClicked
import pricing.PricingDefaults
import app.lesson2.OnAnswerExplanationClicked
import app.lesson2.OneTimeState
import app.lesson2.PauseEvent
import app.lesson2.PrayerState
import app.lesson2.QuestionItem
import app.lesson2.QuizState
import app.lesson2.Request
import app.lesson2.Response2
import app.lesson2.ScriptureState
import app.lesson2.ShowActivityPopup
import app.downloads2.DeleteDownloadDialog
import app.narrator.PremiumAnnouncementDialog
import highlights.IntroHighlightsRoute
import app.lesson2.ShowRemoveDownloadPopup
import app.lesson2.Signal
import app.mvi.ModificationScope
import app.lesson.quit.Args
import app.mvi.ReduceResult
import app.highlights.TextHighlight
import data.prefs.read
import data.prefs.write
import java.util.zip.GZIPInputStream
import com.lanrilio.core.navigation.KotlinSerializer
import navargs.encodeArguments
import app.data.repository.PreferencesHolder
import app.data.repository.PremiumListeningChecker
import kotlinx.collections.immutable.toPersistentList

/**
 * Each injected reducer owns one message family in handleEvent, and the four preference-related
 * dependencies are touched only by the popup coroutines. The base class gets its first state from
 * initialState, computed from the same SavedStateHandle before any field below is set.
 */
@HiltViewModel
class LessonViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        dispatcher: CoroutineDispatcher,
        private val prayerReducer: DailyPrayerHighlights,
        private val scriptureStateReducer: ScriptureHighlighter,
        private val quizStateReducer: QuizAnswerDependencies,
        private val oneTimeStateReducer: LessonReflectionUseCases,
        private val premiumListeningModeStateReducer: NarrationOptionResolver,
        private val shouldShowAudioPremiumAnnouncementUseCase: PremiumListeningChecker,
        private val markAudioPremiumAnnouncementAsReadUseCase: PreferencesHolder,
        private val shouldShowIntroHighlightsPopupUseCase: DisplaySettings,
        private val markAsViewedHighlightsPopupUseCase: ReaderSettings,
    ) : MviViewModel<LessonState, Message2, NavigateTo>(initialState(savedStateHandle), dispatcher) {

        // Throws IllegalStateException with the given message when "args" is missing. The string
        // is URL-safe Base64 of gzipped text, which is read back as UTF-8 and decoded
        // polymorphically. The companion repeats exactly these steps, so both copies must change
        // together if the encoding changes.
        val args: LessonArgs =
            KotlinPolymorphSerializer(LessonArgs.serializer())
                .decode(
                    Base64.getUrlDecoder().decode(
                        checkNotNull(savedStateHandle.get<String>("args")) {
                            "arguments not found for key: args"
                        },
                    ).let { GZIPInputStream(it.inputStream()).reader().use { r -> r.readText() } },
                )

        // These copies of the arguments are what ClearEvent navigation and the popup check read.
        // They are fixed for the ViewModel's lifetime and do not follow later state changes.
        private val lesson: Lesson = args.lesson
        private val source: LessonSource = args.source
        private val moduleTitle: String? = args.moduleTitle
        private val moduleId: String? = args.moduleId

        // Declared before init, whose first event already runs a reduction.
        private val reductions = Mutex()

        init {
            // This is the only message the ViewModel sends itself at construction. The Signal
            // branch below compares against this same object to start the popup check.
            handleEvent(ModuleItem)
        }

        public override fun ModificationScope<LessonState, Message2, NavigateTo>.handleEvent() {
            // Branches are tested top to bottom, so a message passing more than one is-test is
            // handled by the first, and a message matching none is ignored.
            when (val event = event) {
                is Event -> transaction(scriptureStateReducer::reduce)
                is Request -> transaction(quizStateReducer::reduce)
                is Response2 -> transaction(oneTimeStateReducer::reduce)
                is Command -> transaction(prayerReducer::reduce)
                is ShowActivityPopup -> showPopupForActivity()

                is Signal -> {
                    // The transaction Job is not joined, so the popup check that follows starts
                    // without waiting for this reduction to finish.
                    transaction(premiumListeningModeStateReducer::reduce)
                    if (event == ModuleItem) subscribeToLessonTooltips()
                }
                is PauseEvent ->
                    postUiEffect(NavigateTo(false) { it.navigate("change-playback-speed") })

                is OnAnswerExplanationClicked ->
                    postUiEffect(
                        NavigateTo(false) {
                            // The clicked question travels as the argument of the explanation
                            // screen. The false flag matches every other NavigateTo built in this
                            // class except the quit-lesson one.
                            QuizDescriptionScreen.navigate(it, QuizDescriptionArgs(event.question))
                        },
                    )

                is DismissEvent ->
                    if (state.currentPage > 0) {
                        // Steps back one page and never below 0. On page 2 this gives 1; on page 0
                        // the message changes nothing and posts nothing.
                        changeState {
                            copy(currentPage = state.currentPage - 1)
                        }
                    }

                is ShowRemoveDownloadPopup ->
                    postUiEffect(NavigateTo(false) { DeleteDownloadDialog.instance.navigateWithArgs(it, arrayOf("arg_media_ids" to event.mediaId)) })

                is ClearEvent -> {
                    // Leaving the lesson picks one of three exits, based on the current page,
                    // whether a next lesson exists and the web-onboarding flag.
                    val currentPage = state.currentPage
                    val hasNextLesson = lesson.nextLessonId != null

                    val isFromWebOnboarding = state.isFromWebOnBoarding

                    // Order matters: the web-onboarding exit wins whatever the page. Otherwise,
                    // with nextLessonId null and page 0 or 1, the screen is popped. With page 1
                    // but a next lesson, or with page 2 and none, the quit-lesson route opens,
                    // which is the only effect here built with true.
                    when {
                        isFromWebOnboarding ->
                            postUiEffect(
                                NavigateTo(false) {
                                    // The route carries the lesson id and title, the current
                                    // activity key (an empty string when no activity is current),
                                    // the source value, and the module id and title, which may be
                                    // null, all encoded with the Args serializer.
                                    it.navigate(
                                        "quit-question-lesson/" + encodeArguments(Args(
                                            lesson.id,
                                            lesson.title,
                                            state.currentActivity?.key ?: "",
                                            source.value,
                                            moduleId,
                                            moduleTitle,
                                        ), KotlinSerializer(Args.serializer())),
                                    )
                                },
                            )

                        // Nothing has been done in this lesson yet, so simply leave the screen.
                        !hasNextLesson && currentPage <= 1 ->
                            postUiEffect(NavigateTo(false) { it.popBackStack() })

                        else ->
                            postUiEffect(NavigateTo(true) { it.navigate("quit-lesson") })
                    }
                }
            }
        }

        // The base class reports progress through this hook. The flag is copied into isLoading
        // unchanged, so each call replaces the previous value.
        public override fun ModificationScope<LessonState, Message2, NavigateTo>.doOnProgressChanged(progress: Boolean) {
            changeState {
                copy(isLoading = progress)
            }
        }

        // Does nothing when no activity is current. Otherwise it clears the highlights-intro flag
        // if set, so a later read in subscribeToLessonTooltips finds it false and skips that
        // popup. No navigation is posted here.
        private fun ModificationScope<LessonState, Message2, NavigateTo>.showPopupForActivity(): Job =
            runCoroutine {
                val activity = state.currentActivity ?: return@runCoroutine
                if (shouldShowIntroHighlightsPopupUseCase.appPreferences.shouldShowIntroHighlightsDialog.read()) {
                    markAsViewedHighlightsPopupUseCase.appPreferences.shouldShowIntroHighlightsDialog.write(false)
                }
            }

        private fun ModificationScope<LessonState, Message2, NavigateTo>.subscribeToLessonTooltips(): Job =
            runCoroutine {
                // Runs once per ViewModel, after the ModuleItem of its construction. Onboarding
                // lessons never get it; otherwise at most one popup opens, marked as read first:
                // the announcement when the check returns true, else the highlights intro while
                // its flag is set.
                if (source == LessonSource.Onboarding) return@runCoroutine
                // When this check returns true, the highlights-intro branch is not tried at all,
                // so its flag stays set for a later read.
                if (shouldShowAudioPremiumAnnouncementUseCase.hasPremiumListeningPermission()) {
                    markAudioPremiumAnnouncementAsReadUseCase.prefs.shouldShowAudioPremiumAnnouncement.write(false)
                    postUiEffect(NavigateTo(false) { PremiumAnnouncementDialog.premiumAudioAnnouncement.navigateSimple(it) })
                } else if (shouldShowIntroHighlightsPopupUseCase.appPreferences.shouldShowIntroHighlightsDialog.read()) {
                    markAsViewedHighlightsPopupUseCase.appPreferences.shouldShowIntroHighlightsDialog.write(false)
                    postUiEffect(NavigateTo(false) { IntroHighlightsRoute.route.navigateSimple(it) })
                }
            }

        /** "Get premium" in the unlock-audio dialog: the lesson is cleared, then the paywall opens. */
        fun onUpdateDialogReadyToHide() {
            // ClearEvent is handed to handleEvent before the purchase message carrying the default
            // product, so its quit navigation is requested first.
            handleEvent(ClearEvent)
            handleEvent(OnPurchaseClicked(PricingDefaults.defaultProduct()))
        }

        /**
         * Runs [reduce] on the current state and event, sets the state it returns, posts its
         * navigation effects and then runs its side effect. One reduction at a time, so none
         * starts from a state that another is about to replace.
         */
        private fun ModificationScope<LessonState, Message2, NavigateTo>.transaction(
            reduce: suspend (LessonState, Message2) -> ReduceResult,
        ): Job =
            runCoroutine { scope ->
                val result = reductions.withLock {
                    // The new state is set while the lock is still held, so the next waiting
                    // reduction reads it rather than the state this one started from. A reducer
                    // returning a state of another type fails here with ClassCastException.
                    reduce(scope.state, scope.event).also { result -> scope.changeState { result.state as LessonState } }
                }
                // Effects are posted in list order, and each must be a NavigateTo. Posting and the
                // side effect run after the lock is released, so a slow side effect does not hold
                // up the next reduction. A null side effect is skipped.
                result.effects.forEach { scope.postUiEffect(it as NavigateTo) }
                result.sideEffect?.invoke()
            }

        // initialState lives in the companion because it is evaluated as the superclass
        // constructor argument, before any instance field such as args exists. That is why the
        // arguments are decoded a second time here.
        companion object {
            // Builds the first screen state from the navigation arguments.
            private val initialState: (SavedStateHandle) -> LessonState = { savedStateHandle ->
                val lessonArgs =
                    KotlinPolymorphSerializer(LessonArgs.serializer())
                        .decode(
                            Base64.getUrlDecoder().decode(
                                checkNotNull(savedStateHandle.get<String>("args")) {
                                    "arguments not found for key: args"
                                },
                            ).let { GZIPInputStream(it.inputStream()).reader().use { r -> r.readText() } },
                        )
                val lesson = lessonArgs.lesson
                val activeLessonIndex =
                    if (lessonArgs.activeLessonIndex != -1) {
                        // Only -1 is replaced, by page 0; any other value, such as 2, becomes the
                        // starting page as it is.
                        lessonArgs.activeLessonIndex
                    } else {
                        // The audio-mode flags below read the raw index, not this one. With -1 the
                        // lesson opens on page 0, yet the prayer is not in audio mode; audio is on
                        // only for the prayer at 0 and the scripture at 1, and only when audio
                        // mode is enabled.
                        0
                    }

                val prayerActivity = lesson.activities.filterIsInstance<Prayer>().firstOrNull()
                val scriptureActivity = lesson.activities.filterIsInstance<ScriptureActivity>().firstOrNull()
                val oneTimeActivity = lesson.activities.filterIsInstance<OneTimeAction>().firstOrNull()
                val quizActivity = lesson.activities.filterIsInstance<QuizActivity>().firstOrNull()

                val prayerState =
                    PrayerState(
                        activityId = prayerActivity?.id ?: "",
                        prayerImageUrl = lesson.imageUrl,
                        prayerContent = prayerActivity?.content ?: "",
                        highlights = prayerActivity?.highlights ?: listOf(),
                        isAudioMode = lessonArgs.isAudioModeEnabled && lessonArgs.activeLessonIndex == 0,
                        audioObject = prayerActivity?.audio,
                        premiumAudios = prayerActivity?.premiumAudio.orEmpty().toPersistentList(),
                        lessonId = lesson.id,
                        moduleId = lessonArgs.moduleId,
                        moduleTitle = lessonArgs.moduleTitle,
                        isCompleted = prayerActivity?.isCompleted ?: false,
                    )

                val scriptureState =
                    ScriptureState(
                        activityId = scriptureActivity?.id ?: "",
                        blocks = scriptureActivity?.blocks ?: listOf(),
                        scrollToHighlight = lessonArgs.highlight,
                        highlights =
                            scriptureActivity?.blocks?.withIndex()?.associate {
                                // Keys are block positions, and each value holds that block's
                                // TextHighlight items. For example, block A with items [h1, a
                                // non-highlight item] and block B with null items give {0: [h1],
                                // 1: []}. No scripture activity gives an empty map.
                                Pair(it.index, it.value.items.orEmpty().filterIsInstance<TextHighlight>())
                            } ?: mapOf(),
                        isCompleted = scriptureActivity?.isCompleted ?: false,
                        isAudioMode = lessonArgs.isAudioModeEnabled && lessonArgs.activeLessonIndex == 1,
                        audioObject = scriptureActivity?.audio,
                        premiumAudios = scriptureActivity?.premiumAudio.orEmpty().toPersistentList(),
                        title = lesson.title,
                        lessonId = lesson.id,
                        shouldShowTooltip = lessonArgs.shouldShowTooltip,
                        moduleId = lessonArgs.moduleId,
                        moduleTitle = lessonArgs.moduleTitle,
                    )

                val oneTimeState =
                    OneTimeState(
                        activityId = oneTimeActivity?.id ?: "",
                        content = oneTimeActivity?.content ?: "",
                        key = "one-time_action",
                        completed = oneTimeActivity?.isCompleted ?: false,
                    )

                val questions =
                    quizActivity?.questions?.map { question ->
                        QuestionItem(
                            questionId = question.id,
                            correctAnswerId = question.correctAnswerId,
                            selectedAnswerId = question.selectedAnswerId,
                            content = question.content,
                            comment = question.comment,
                            explanation = question.explanation,
                            answers =
                                question.answers.map { answer ->
                                    AnswerItem(
                                        answerId = answer.id,
                                        content = answer.content,
                                    )
                                },
                        )
                    } ?: listOf()
                val quizState =
                    QuizState(
                        activityId = quizActivity?.id ?: "",
                        questions = questions,
                        currentQuestionIndex =
                            quizActivity?.let {
                                // A completed quiz opens on its last question: with 4 questions
                                // the index is 3, and with no questions it is -1.
                                if (it.isCompleted) {
                                    questions.size - 1
                                } else {
                                    // Otherwise the quiz opens on the first unanswered question:
                                    // selections [a, null, null] give 1. When all are answered,
                                    // the -1 from indexOfFirst falls back to 0, as does a missing
                                    // quiz. totalPages is the question count plus 1 when completed
                                    // and plus 2 otherwise, so 4 questions give 5 or 6, and a
                                    // missing quiz gives 2.
                                    questions.indexOfFirst { it.selectedAnswerId == null }.takeIf { it != -1 }
                                        ?: 0
                                }
                            } ?: 0,
                        currentPage = 0,
                        totalPages = if (quizActivity?.isCompleted == true) questions.size + 1 else questions.size + 2,
                        isCompleted = quizActivity?.isCompleted ?: false,
                    )

                val activities = lessonArgs.lesson.activities.toPersistentList()

                LessonState(
                    lessonId = lesson.id,
                    chapterId = lesson.chapterId,
                    isLoading = false,
                    title = lesson.title,
                    currentPage = activeLessonIndex,
                    activities = activities,
                    prayerState = prayerState,
                    scriptureState = scriptureState,
                    oneTimeState = oneTimeState,
                    quizState = quizState,
                    isFromWebOnBoarding = lessonArgs.isFromWebOnboarding,
                    moduleId = lessonArgs.moduleId,
                    moduleTitle = lessonArgs.moduleTitle,
                    isLastLessonInModule = lessonArgs.isLastLessonInModule,
                    isLastLessonInChapter = lessonArgs.isLastLessonInChapter,
                    passedModulesCount = lessonArgs.passedModulesCount,
                    source = lessonArgs.source,
                    isUserRated = lesson.isUserRated,
                    premiumListeningAccess = PremiumListeningAccess.DISABLED,
                )
            }
        }
    }
