/*
 * Reduces lesson screen events into new LessonState values for one of five lesson sections, chosen
 * by kind when the object is built. invoke first branches on kind and then on the event type.
 * Simple events are handled inline by copying the state, and the rest are handed to the receiver,
 * cast to the type that branch expects; ChangeNarrator instead goes through
 * NarrationOptionResolver.applySelection without touching the receiver. Work with side effects is
 * wrapped in sideEffect lambdas and not run during invoke. Navigation is returned as NavigateTo
 * effects, and openHighlightNote builds the route shared by the note and edit events of the prayer
 * and scripture branches.
 */
package app.lesson

import app.highlights.HighlightColor
import app.highlights.Prayer
import app.highlights.Scripture
import app.highlights.TextHighlight
import app.highlights.create
import app.lesson.reminder.Args
import app.lesson2.*
import app.mvi.ReduceResult
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.core.navigation.KotlinSerializer
import lessonui.ModuleItem
import navargs.encodeArguments

/**
 * Bound `reduce` of one of the lesson state reducers; [kind] selects which reducer [receiver] is.
 */
class ReducerFunctionRef(
    private val receiver: Any,
    val kind: Int,
) {
    /**
     * Dispatches on kind: 0 prayer, 1 scripture, 2 quiz, 3 chapter summary, and any other value
     * goes to the premium branch. Delegated events return the receiver's result unchanged. An event
     * the selected branch does not list throws IllegalArgumentException.
     */
    suspend fun invoke(
        message: Message2,
        state: LessonState,
    ): ReduceResult = when (kind) {
        // Delegated events in this branch cast receiver to DailyPrayerHighlights, so with kind 0 it
        // must be one. Otherwise the cast throws ClassCastException.
        0 -> when (message) {
            is PlayEvent -> ReduceResult(
                state = state.copy(
                    prayerState = state.prayerState.copy(
                        isAudioMode = !state.prayerState.isAudioMode
                    )
                )
            )

            is LessonCompleted -> (receiver as DailyPrayerHighlights).completePrayerActivity(state, message.mode)
            is BookmarkClicked -> (receiver as DailyPrayerHighlights).createHighlight(state, message)

            is NoteClicked -> {
                // The new highlight is not added to state here; it only travels to the note
                // screen. Its color reuses the markup color of the first existing prayer
                // highlight, so with an empty highlight list it falls back to
                // HighlightColor.DEFAULT.
                val highlight = TextHighlight.create(
                    content = message.text,
                    startIndexInSource = message.startIndex,
                    source = Prayer(
                        lessonId = state.lessonId,
                        activityId = state.prayerState.activityId,
                    ),
                    color = state.prayerState.highlights.firstOrNull()?.markup?.color
                        ?: HighlightColor.DEFAULT,
                    isUnderlined = false,
                )
                // State is unchanged. The only effect is opening the highlight note screen.
                ReduceResult(
                    state = state,
                    effects = listOf(
                        NavigateTo(tryToShowMessage = false, destination = { openHighlightNote(it, highlight) })
                    )
                )
            }

            is DeleteHighlightClicked -> (receiver as DailyPrayerHighlights).deleteHighlight(state, message.highlight)

            is EditHighlightClicked -> {
                // Taken into a local before the closures so that both the navigation lambda and
                // the route use the event's highlight.
                val highlight = message.highlight
                // The receiver is only referenced inside the lambda, so onEditHighlightOpened runs
                // whenever the caller runs sideEffect, not during invoke.
                ReduceResult(
                    state = state,
                    sideEffect = {
                        (receiver as DailyPrayerHighlights).onEditHighlightOpened()
                    },
                    effects = listOf(
                        NavigateTo(tryToShowMessage = false, destination = { openHighlightNote(it, highlight) })
                    )
                )
            }

            is UpdateHighlightEvent -> (receiver as DailyPrayerHighlights).updateHighlight(state, message.highlight)

            is HighlightReceived -> {
                // Upserts by id into the prayer highlight list.
                val highlight = message.highlight
                // Works on a mutable copy so the list in the incoming state is left as it was.
                val updatedHighlights = state.prayerState.highlights.toMutableList().apply {
                    // An existing entry with the same id is dropped first, so the list never holds
                    // two entries with one id.
                    removeIf { it.id == highlight.id }
                    // Appended at the end, so an updated highlight moves to the back: [a, b, c]
                    // receiving b' becomes [a, c, b'].
                    add(highlight)
                }
                // trackHighlightSaved gets the state from before this update, not the copy
                // returned here.
                ReduceResult(
                    state = state.copy(
                        prayerState = state.prayerState.copy(
                            highlights = updatedHighlights.toList()
                        )
                    ),
                    sideEffect = {
                        (receiver as DailyPrayerHighlights).trackHighlightSaved(state, highlight)
                    }
                )
            }

            else -> throw IllegalArgumentException("PrayerStateReducer received unexpected event: $message")
        }

        // Delegated events in this branch require receiver to be ScriptureHighlighter.
        1 -> when (message) {
            is ShareEvent -> ReduceResult(
                state = state.copy(
                    scriptureState = state.scriptureState.copy(
                        scrollToHighlight = null
                    )
                )
            )

            is PurchaseRequested -> (receiver as ScriptureHighlighter).setHighlightPreference(state)

            is app.lesson2.Retry -> ReduceResult(
                state = state.copy(
                    scriptureState = state.scriptureState.copy(isAudioMode = !state.scriptureState.isAudioMode)
                )
            )

            is OnCompleted -> (receiver as ScriptureHighlighter).completeModule(state, message.mode)

            is OnBookmarkClicked -> (receiver as ScriptureHighlighter).createHighlight(state, message)

            is BlockNoteClicked -> {
                // Same as the prayer note path, but the Scripture source also records the block
                // index from the event. The color comes from the first highlight found by
                // flattening every block's list in the map's iteration order, or
                // HighlightColor.DEFAULT when no block holds any highlight.
                val highlight = TextHighlight.create(
                    content = message.text,
                    startIndexInSource = message.startIndex,
                    source = Scripture(
                        lessonId = state.lessonId,
                        activityId = state.scriptureState.activityId,
                        blockIndex = message.blockIndex
                    ),
                    color = state.scriptureState.highlights.values.flatten()
                        .firstOrNull()?.markup?.color ?: HighlightColor.DEFAULT,
                    isUnderlined = false,
                )
                // Scripture state is left untouched; the only result is the navigation to the note
                // screen.
                ReduceResult(
                    state = state,
                    effects = listOf(
                        NavigateTo(tryToShowMessage = false, destination = { openHighlightNote(it, highlight) })
                    )
                )
            }

            is OnDeleteHighlightClicked -> (receiver as ScriptureHighlighter).deleteHighlight(state, message.highlight)

            is OnEditHighlightClicked -> {
                // Captured for the navigation closure, as in the prayer edit event.
                val highlight = message.highlight
                // The cast to ScriptureHighlighter happens inside the side effect, so a receiver
                // of another type fails only when the lambda is run.
                ReduceResult(
                    state = state,
                    sideEffect = {
                        (receiver as ScriptureHighlighter).onEditHighlightOpened()
                    },
                    effects = listOf(
                        NavigateTo(tryToShowMessage = false, destination = { openHighlightNote(it, highlight) })
                    )
                )
            }

            is UpdateHighlight -> (receiver as ScriptureHighlighter).updateHighlight(state, message.highlight)

            is OnHighlightReceived -> {
                // Scripture highlights are kept per block in a map, so the received highlight is
                // upserted into its block's list.
                val newHighlight = message.highlight
                // Only a Scripture source carries a block index; any other source type gives null
                // here.
                val blockIndex = (newHighlight.source as? Scripture)?.blockIndex
                // Without a block index there is no list to place the highlight in.
                if (blockIndex != null) {
                    // A block with no entry yet starts from an empty list: receiving a highlight
                    // for absent block 3 yields block 3 -> [highlight].
                    val updatedHighlights =
                        state.scriptureState.highlights.getOrDefault(blockIndex, emptyList())
                            .toMutableList()
                            .apply {
                                // Removing by id first keeps at most one entry per id within the
                                // block.
                                removeIf { it.id == newHighlight.id }
                                // Appended last, so a re-saved highlight moves to the end of its
                                // block.
                                add(newHighlight)
                            }

                    // The map is copied and only this block's entry is replaced; every other block
                    // keeps its list. The save is logged with the pre-update state.
                    ReduceResult(
                        state = state.copy(
                            scriptureState = state.scriptureState.copy(
                                highlights = state.scriptureState.highlights.toMutableMap()
                                    .apply { this[blockIndex] = updatedHighlights }
                            )
                        ),
                        sideEffect = {
                            ScriptureHighlighter.logHighlightSave(receiver as ScriptureHighlighter, state, newHighlight)
                        }
                    )
                } else {
                    // A highlight without a Scripture block index is ignored, with no state change
                    // and no side effect.
                    ReduceResult(state = state)
                }
            }

            else -> throw IllegalArgumentException("ScriptureStateReducer received unexpected event: $message")
        }

        // Quiz branch. The receiver must be QuizAnswerDependencies, but only inside side effects.
        // NextEvent clamps the page to the question range while totalPages still grows: with 3
        // questions and currentPage 2 the page stays 2 and totalPages goes up by one. With no
        // questions lastIndex is -1, so coerceIn(0, -1) throws IllegalArgumentException.
        2 -> when (message) {
            is NextEvent -> ReduceResult(
                state = state.copy(
                    quizState = state.quizState.copy(
                        currentPage = (state.quizState.currentPage + 1).coerceIn(
                            0,
                            state.quizState.questions.lastIndex
                        ),
                        totalPages = state.quizState.totalPages + 1
                    )
                )
            )

            is OnAnswerSelected -> {
                // Selecting an answer updates that question and may complete the quiz.
                val answerId = message.answerId
                val questionId = message.questionId
                val quizState = state.quizState
                val questions = quizState.questions
                // Once the quiz is completed, later selections are ignored and nothing is saved.
                if (quizState.isCompleted) {
                    ReduceResult(state = state)
                } else {
                    val index = questions.indexOfFirst { it.questionId == questionId }
                    // An unknown question id also leaves the state unchanged and skips saving.
                    if (index == -1) {
                        ReduceResult(state = state)
                    } else {
                        val question = questions[index]
                        // Selecting again on the same question overwrites its earlier answer.
                        val selectedQuestion = question.copy(selectedAnswerId = answerId)
                        val updatedQuestions: List<QuestionItem> = questions.toMutableList().apply {
                            set(index, selectedQuestion)
                        }
                        // Completion is recomputed from the updated list: with 3 questions, two
                        // answered earlier and this one answering the third, none is null, so
                        // isCompleted becomes true.
                        val allAnswered = updatedQuestions.none { it.selectedAnswerId == null }
                        // saveAnswer receives the state from before this selection together with
                        // the ids from the event.
                        ReduceResult(
                            state = state.copy(
                                quizState = quizState.copy(
                                    questions = updatedQuestions,
                                    isCompleted = allAnswered
                                ),
                            ),
                            sideEffect = {
                                (receiver as QuizAnswerDependencies).saveAnswer(
                                    state,
                                    questionId,
                                    answerId
                                )
                            }
                        )
                    }
                }
            }

            is PrevEvent -> {
                // Going back jumps to the first unanswered question rather than to the previous
                // page.
                val quizState = state.quizState
                val firstIncompleteIndex = quizState.questions.indexOfFirst {
                    it.selectedAnswerId == null
                }.let {
                    // If every question is answered (or there are none), indexOfFirst gives -1,
                    // which is mapped to page 0.
                    if (it == -1) 0 else it
                }
                // totalPages grows by one plus the target index: a first unanswered question at
                // index 2 adds 3.
                ReduceResult(
                    state = state.copy(
                        quizState = quizState.copy(
                            currentPage = firstIncompleteIndex,
                            totalPages = quizState.totalPages + 1 + firstIncompleteIndex
                        )
                    )
                )
            }

            is OnQuizCompleted -> {
                // Stays on the last activity, otherwise moves to the next one
                val newState = if (state.currentPage == state.activities.lastIndex) {
                    // This is the lesson-level currentPage over activities, not the quiz page.
                    state
                } else {
                    // Moves to the next activity.
                    state.copy(currentPage = state.currentPage + 1)
                }
                // submitQuiz receives the original state, not newState with the advanced page.
                ReduceResult(
                    state = newState,
                    sideEffect = {
                        (receiver as QuizAnswerDependencies).submitQuiz(state)
                    }
                )
            }

            else -> throw IllegalArgumentException("QuizStateReducer received unexpected event: $message")
        }

        // Delegated events in this branch require receiver to be LessonReflectionUseCases.
        3 -> when (message) {
            is OnTextReceived -> (receiver as LessonReflectionUseCases).completeActivity(state)

            is OnAudioRequested -> {
                // Null module title or id become empty strings through orEmpty, so Args always
                // gets non-null values.
                val args = Args(
                    lessonTitle = state.title,
                    moduleTitle = state.moduleTitle.orEmpty(),
                    lessonId = state.lessonId,
                    moduleId = state.moduleId.orEmpty(),
                    referer = state.source.referer
                )
                // The state is unchanged; the reminder screen is reached through a route made of
                // "lesson-reminder/" and the Args encoded with their generated serializer.
                ReduceResult(
                    state = state,
                    effects = listOf(
                        NavigateTo(
                            tryToShowMessage = false,
                            destination = { it.navigate("lesson-reminder/" + encodeArguments(args, KotlinSerializer(Args.serializer()))) }
                        )
                    )
                )
            }

            is OnTimeoutReceived -> (receiver as LessonReflectionUseCases).prepareReflectionState(state)
            else -> throw IllegalArgumentException("OneTimeStateReducer received unexpected event: $message")
        }

        else -> when (message) {
            is OnPremiumRequested -> (receiver as NarrationOptionResolver).showAudioPrompt(state)

            is ModuleItem -> (receiver as NarrationOptionResolver).restoreSelection(state)

            is OnPurchaseClicked -> {
                // Opens the paywall directly without calling the receiver, unlike the other premium
                // events.
                ReduceResult(
                    state = state,
                    effects = listOf(NavigateTo(tryToShowMessage = false, destination = { it.navigate("payment") }))
                )
            }

            is SeekEvent -> (receiver as NarrationOptionResolver).showOptionPicker(state)
            is ChangeNarrator -> NarrationOptionResolver.applySelection(state, message.narrator)
            else -> throw IllegalArgumentException("PremiumStateReducer received unexpected event: $message")
        }
    }

    /** Opens the highlight note screen ("highlight-note", HighlightNoteDestination) for [highlight]. */
    private fun openHighlightNote(navController: androidx.navigation.NavController, highlight: TextHighlight) =
        navController.navigate("highlight-note/" + encodeArguments(highlight, KotlinPolymorphSerializer(TextHighlight.serializer())))
}
