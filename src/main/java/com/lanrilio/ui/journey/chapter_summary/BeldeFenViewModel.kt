/*
 * Presents a chapter summary as a series of pages, one per day in the navigation arguments, and
 * tracks the open, each page change and completion with analytics. The starting state is built in
 * the constructor from the "args" entry of the SavedStateHandle. The init block then fires
 * ChapterOpened, so the open event is sent each time the view model is created. NextStep and
 * PreviousStep keep currentPage between 0 and summaries.size - 1. A NextStep on the last page
 * instead navigates to the completed route, and Finish pops the back stack.
 */
package com.lanrilio.ui.journey.chapter_summary

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import beldefen.ChapterOpened
import beldefen.BeldeFenArgs
import beldefen.BeldeFenCompletedRoute
import beldefen.BeldeFenItem
import beldefen.BeldeFenState
import beldefen.Finish
import beldefen.NavigateToDestination
import beldefen.NextStep
import beldefen.PreviousStep
import beldefen.ScreenState
import beldefen.VerseContent
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.ModificationScope as MviContext
import navargs.decodeArguments

@HiltViewModel
class BeldeFenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsTracker,
) : MviViewModel<BeldeFenState, ScreenState, NavigateToDestination>(
    decodeArguments(
        savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args"),
        KotlinSerializer(BeldeFenArgs.serializer()),
    ).let { args ->
        BeldeFenState(
            chapterTitle = args.beldeFen.title,
            chapterIndex = args.beldeFen.orderId,
            summaries = args.beldeFen.days.mapIndexed { index, day ->
                BeldeFenItem(
                    content = day.content,
                    dayIndex = index,
                    dayTitle = day.title,
                    verseContent = VerseContent(
                        text = day.verse.content,
                        reference = day.verse.reference
                    )
                )
            },
            currentPage = 0,
            moduleTitle = args.moduleTitle,
            moduleId = args.moduleId,
            chapterId = args.chapterId,
            referer = args.referer
        )
    }
) {

    private val args: BeldeFenArgs = decodeArguments(
        savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args"),
        KotlinSerializer(BeldeFenArgs.serializer()),
    )

    // Sends the open analytics event as soon as the view model is created, before any user input.
    init {
        handleEvent(ChapterOpened)
    }

    override fun MviContext<BeldeFenState, ScreenState, NavigateToDestination>.handleEvent() {
        when (event) {
            is ChapterOpened -> {
                // Carries the same six identifying fields as the finished and step events, which
                // add only step_to and step_from.
                analyticsTracker.track(
                    "chapter_summary_open",
                    mapOf(
                        "chapter_id" to currentState.chapterId,
                        "chapter_title" to currentState.chapterTitle,
                        "chapter_number" to currentState.chapterIndex,
                        "module_id" to currentState.moduleId,
                        "module_title" to currentState.moduleTitle,
                        "referer" to currentState.referer,
                    )
                )
            }

            is NextStep -> {
                // On the last page the step completes the chapter. With 3 pages and currentPage 2,
                // 2 >= 2, so the finished event is tracked and the completed route opens. With an
                // empty list, 0 >= -1 finishes at once.
                if (currentState.currentPage >= currentState.summaries.size - 1) {
                    analyticsTracker.track(
                        "chapter_summary_finished",
                        mapOf(
                            "chapter_id" to currentState.chapterId,
                            "chapter_title" to currentState.chapterTitle,
                            "chapter_number" to currentState.chapterIndex,
                            "module_id" to currentState.moduleId,
                            "module_title" to currentState.moduleTitle,
                            "referer" to currentState.referer,
                        )
                    )
                    postUiEffect(NavigateToDestination { BeldeFenCompletedRoute.navigate(it) })
                } else {
                    // Computed from the state before the change with the same formula used in
                    // changeState below, so step_to names the page the user lands on. From page 0
                    // of 3 it is 1.
                    val nextPosition =
                        (currentState.currentPage + 1).coerceAtMost(currentState.summaries.size - 1)
                    analyticsTracker.track(
                        "chapter_summary_step",
                        mapOf(
                            "chapter_id" to currentState.chapterId,
                            "chapter_title" to currentState.chapterTitle,
                            "chapter_number" to currentState.chapterIndex,
                            "module_id" to currentState.moduleId,
                            "module_title" to currentState.moduleTitle,
                            "referer" to currentState.referer,
                            "step_to" to nextPosition,
                            "step_from" to currentState.currentPage,
                        )
                    )
                    changeState {
                        val nextPage = currentPage + 1
                        val page = nextPage.coerceAtMost(summaries.size - 1)
                        copy(currentPage = page)
                    }
                }
            }

            is PreviousStep -> {
                // On page 0 this stays 0, so a PreviousStep there still tracks a step from 0 to 0
                // and leaves the page unchanged.
                val previousPosition = (currentState.currentPage - 1).coerceAtLeast(0)
                analyticsTracker.track(
                    "chapter_summary_step",
                    mapOf(
                        "chapter_id" to currentState.chapterId,
                        "chapter_title" to currentState.chapterTitle,
                        "chapter_number" to currentState.chapterIndex,
                        "module_id" to currentState.moduleId,
                        "module_title" to currentState.moduleTitle,
                        "referer" to currentState.referer,
                        "step_to" to previousPosition,
                        "step_from" to currentState.currentPage,
                    )
                )
                changeState {
                    val nextPage = (currentPage - 1)
                    val page = nextPage.coerceAtLeast(0)
                    copy(currentPage = page)
                }
            }

            is Finish -> {
                // Leaves without any analytics, unlike reaching the end through NextStep, which
                // tracks chapter_summary_finished.
                postUiEffect(NavigateToDestination { it.popBackStack() })
            }
        }
    }
}
