/*
 * Suspend helpers that each run one use case held by a view model, marking a tutorial or
 * permission request as done or fetching by chapter id. invokeTutorialBlock just runs the block it
 * is given.
 */
package app.navigation2

import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel
import com.lanrilio.ui.onboarding.core.OnBoardingViewModel
import com.lanrilio.ui.verse.details.VerseDetailsViewModel

suspend fun completeLessonFeedbackSummary(viewModel: LessonFeedbackViewModel) {
    // The chapter id comes from the view model, not from a parameter.
    viewModel.getBeldeFenUseCase.fetchBeldeFen(viewModel.chapterId)
}

suspend fun completeVerseDetailsTutorial(viewModel: VerseDetailsViewModel) {
    viewModel.markVerseDetailsTutorialAsCompletedUseCase.execute()
}

/**
 * Runs on the caller's coroutine, with no context switch or error handling.
 */
suspend fun invokeTutorialBlock(block: suspend () -> Unit) {
    block()
}

suspend fun markPermissionsRequested(viewModel: OnBoardingViewModel) {
    viewModel.markAsRequestedPermissionsUseCase.execute()
}

suspend fun markBibleStoriesTutorialCompleted(viewModel: BibleStoriesVideoViewModel) {
    viewModel.markTutorialAsCompletedUseCase.execute()
}
