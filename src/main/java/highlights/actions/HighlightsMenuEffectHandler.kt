package highlights.actions

import app.highlights.Bible
import app.highlights.Prayer
import app.highlights.Scripture
import app.lesson.LessonArgs
import app.lesson.LessonSource
import app.navigation2.ScreenNavAction
import app.ui.compose.NavigationActionHandler
import app.mvi.ModificationScope
import app.content.model.GarbeRio
import com.lanrilio.ui.highlights.menu.HighlightsMenuViewModel
import data.prefs.StoreHelper

/**
 * Runs the action for one menu option the user picked on a highlight, posting navigation,
 * clipboard, share or dismiss effects through the scope.
 */
class HighlightsMenuEffectHandler
    constructor(
        private val action: HighlightOptionSelected,
        private val viewModel: HighlightsMenuViewModel,
    ) {
        suspend operator fun invoke(scope: ModificationScope<HighlightsMenuUiState, HighlightsMenuUiEffect>) {
            val state = scope.state
            with(viewModel) {
                when (action.option) {
                    HighlightOption.START -> {
                        // Each reference kind opens a different destination; a null reference
                        // leaves START with no effect.
                        when (val reference = state.highlight.reference) {
                            is Prayer -> {
                                val lesson = viewModel.getLessonUseCase.getLesson(reference.lessonId)
                                // If no section title equals activityId, indexOfFirst gives -1,
                                // and that value is passed on as activeLessonIndex unchanged.
                                val lessonIndex = lesson.sections.indexOfFirst { it.title == reference.activityId }
                                val isMinimized = StoreHelper.read(viewModel.appPreferences.isLessonMinimized)
                                // The tooltip is requested only while the lesson is minimized and
                                // the forward/backward tooltip preference reads false.
                                val args =
                                    LessonArgs(
                                        lesson = lesson,
                                        source = LessonSource.Highlight,
                                        activeLessonIndex = lessonIndex,
                                        shouldShowTooltip = isMinimized && !StoreHelper.read(viewModel.appPreferences.shouldShowForwardBackwardTooltip),
                                    )
                                scope.postUiEffect(NavigateTo(NavigationAction(args)))
                            }
                            is Scripture -> {
                                val lesson = viewModel.getLessonUseCase.getLesson(reference.lessonId)
                                val lessonIndex = lesson.sections.indexOfFirst { it.title == reference.activityId }
                                // Unlike the Prayer branch, the highlight itself goes into the
                                // args as well.
                                val highlight = scope.state.highlight
                                val isMinimized = StoreHelper.read(viewModel.appPreferences.isLessonMinimized)
                                val args =
                                    LessonArgs(
                                        lesson = lesson,
                                        source = LessonSource.Highlight,
                                        activeLessonIndex = lessonIndex,
                                        highlight = highlight,
                                        shouldShowTooltip = isMinimized && !StoreHelper.read(viewModel.appPreferences.shouldShowForwardBackwardTooltip),
                                    )
                                scope.postUiEffect(NavigateTo(NavigationAction(args)))
                            }
                            is Bible -> {
                                // The book list is always fetched in KJV to match bookId to a
                                // name, whatever version the reference carries.
                                val verses = viewModel.getBibleDataUseCase.getBooks(GarbeRio.KJV)
                                // With no matching book, or a book without a name, START returns
                                // before updating reader state or navigating.
                                val book = verses.firstOrNull { it.bookId == reference.bookId } ?: return
                                val bookName = book.name ?: return
                                // Reader state is set before the navigation effect is posted; a
                                // reference with no garbeRio falls back to KJV.
                                viewModel.updateBibleReaderStateUseCase.update(
                                    bookName = bookName,
                                    chapter = reference.chapterId,
                                    version = reference.garbeRio ?: GarbeRio.KJV,
                                )
                                scope.postUiEffect(NavigateTo(ScreenNavAction(BibleScreen)))
                            }
                            null -> {}
                        }
                    }
                    HighlightOption.EDIT -> {
                        viewModel.analyticsTracker.track("highlight_note_edit", null)
                        scope.postUiEffect(NavigateTo(NavigationActionHandler(AddHighlightBottomSheetScreen)))
                    }
                    HighlightOption.COPY -> {
                        // Copy and share read the text from viewModel.highlight, not from
                        // scope.state.highlight.
                        scope.postUiEffect(CopyToClipboard(viewModel.highlight.text))
                    }
                    HighlightOption.SHARE -> {
                        scope.postUiEffect(ShareText(viewModel.highlight.text))
                    }
                    HighlightOption.DELETE -> {
                        // The loading indicator covers the whole block; if deleteHighlight throws,
                        // the analytics event and dismissal after it do not run.
                        scope.runCoroutine(withProgress = true) {
                            viewModel.highlightsDataUseCase.deleteHighlight(viewModel.highlight)
                            viewModel.analyticsTracker.track("highlight_remove", null)
                            viewModel.sendUiEffect(DismissBottomSheet())
                        }
                    }
                }
            }
        }
    }
