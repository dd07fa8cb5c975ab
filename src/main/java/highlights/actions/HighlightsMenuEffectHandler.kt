/*
 * Turns one highlight-menu selection into effects posted through a ModificationScope. START looks
 * at where the highlight came from and posts navigation to a lesson or to the Bible reader. EDIT,
 * COPY and SHARE each post one UI effect, and EDIT also logs an analytics event. DELETE runs the
 * delete use case in a progress coroutine and then posts Deleted. Data is read both from the
 * scope's state and from the HighlightsMenuViewModel.
 */
package highlights.actions

import app.highlights.Bible
import app.highlights.Prayer
import app.highlights.Scripture
import app.lesson.LessonArgs
import app.lesson.LessonSource
import app.highlights.TextHighlight
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import navargs.encodeArguments
import highlights.actions.BibleBooksEmptyContent as HighlightOption
import app.mvi.ModificationScope
import app.content.model.GarbeRio
import com.lanrilio.ui.highlights.menu.HighlightsMenuViewModel

/**
 * Holds the clicked menu action and the view model. invoke does the work and is suspend, so
 * callers run it from a coroutine.
 */
class HighlightsMenuEffectHandler
    constructor(
        private val action: OnMenuItemClicked,
        private val viewModel: HighlightsMenuViewModel,
    ) {
        // Each branch posts at most one effect. A START whose source is null, or whose Bible book
        // is not found, posts nothing.
        suspend operator fun invoke(scope: ModificationScope<HighlightsMenuState, OnMenuItemClicked, AbstractNavigationListener>) {
            val state = scope.state
            with(viewModel) {
                when (action.item) {
                    HighlightOption.START -> {
                        // The highlight's source picks the target: Prayer and Scripture open a
                        // lesson, and Bible opens the reader.
                        when (val reference = state.highlight.source) {
                            is Prayer -> {
                                val lesson = viewModel.getLessonUseCase.getLesson(reference.lessonId)
                                // indexOfFirst compares each activity's title with activityId. It
                                // yields -1 when nothing matches, and that -1 is passed on
                                // unchanged as activeLessonIndex.
                                val lessonIndex = lesson.activities.indexOfFirst { it.title == reference.activityId }
                                // No preference holds a minimized lesson or the forward/backward
                                // tooltip, so the tooltip is never requested from here.
                                val args =
                                    LessonArgs(
                                        lesson = lesson,
                                        source = LessonSource.Highlight,
                                        activeLessonIndex = lessonIndex,
                                        shouldShowTooltip = false,
                                        moduleTitle = null,
                                        moduleId = null,
                                        passedModulesCount = null,
                                        isLastLessonInModule = null,
                                        isLastLessonInChapter = false,
                                        isAudioModeEnabled = false,
                                    )
                                // The effect receives the navigation controller. It pops the menu
                                // first so the lesson replaces it, then navigates to "lesson/"
                                // followed by the encoded LessonArgs.
                                scope.postUiEffect(NavigateTo { it.popBackStack(); it.navigate("lesson/" + encodeArguments(args, KotlinPolymorphSerializer(LessonArgs.serializer()))) })
                            }
                            is Scripture -> {
                                val lesson = viewModel.getLessonUseCase.getLesson(reference.lessonId)
                                val lessonIndex = lesson.activities.indexOfFirst { it.title == reference.activityId }
                                val highlight = scope.state.highlight
                                // These are the same arguments as in the Prayer branch, except
                                // that the highlight itself is also passed along to the lesson.
                                val args =
                                    LessonArgs(
                                        lesson = lesson,
                                        source = LessonSource.Highlight,
                                        activeLessonIndex = lessonIndex,
                                        highlight = highlight,
                                        shouldShowTooltip = false,
                                        moduleTitle = null,
                                        moduleId = null,
                                        passedModulesCount = null,
                                        isLastLessonInModule = null,
                                        isLastLessonInChapter = false,
                                        isAudioModeEnabled = false,
                                    )
                                scope.postUiEffect(NavigateTo { it.popBackStack(); it.navigate("lesson/" + encodeArguments(args, KotlinPolymorphSerializer(LessonArgs.serializer()))) })
                            }
                            is Bible -> {
                                // All KJV entries are loaded just to find the name of the book
                                // matching bookId. If no book matches, invoke returns with no
                                // reader state saved and no effect posted.
                                val verses = viewModel.getBibleDataUseCase.getItemsForVersion(GarbeRio.KJV)
                                val book = verses.firstOrNull { it.book == reference.bookId } ?: return
                                val bookName = book.bookName
                                // Reader state is set before the navigation effect is posted; a
                                // reference with no garbeRio falls back to KJV.
                                viewModel.updateBibleReaderStateUseCase.saveDebugMeta(
                                    bookName = bookName,
                                    chapter = reference.chapterId,
                                    version = reference.garbeRio ?: GarbeRio.KJV,
                                )
                                // Unlike the lesson branches, this one does not pop the menu, so
                                // the reader opens on top of it.
                                scope.postUiEffect(NavigateTo { it.navigate("bible") })
                            }
                            // A highlight with no source makes START do nothing.
                            null -> {}
                        }
                    }
                    HighlightOption.EDIT -> {
                        // The analytics event is tracked before the navigation effect is posted.
                        viewModel.analyticsTracker.track("highlight_note_edit", null)
                        scope.postUiEffect(NavigateTo {
                            // The note screen replaces this menu rather than stacking above it.
                            it.popBackStack()
                            it.navigate("highlight-note/" + encodeArguments(state.highlight, KotlinPolymorphSerializer(TextHighlight.serializer())))
                        })
                    }
                    HighlightOption.COPY -> {
                        // COPY and SHARE take the content from the view model's highlight, not
                        // from state.highlight.
                        scope.postUiEffect(CopyToClipboard(viewModel.highlight.content))
                    }
                    HighlightOption.SHARE -> {
                        scope.postUiEffect(ShareText(viewModel.highlight.content))
                    }
                    HighlightOption.DELETE -> {
                        // Deletion runs with progress shown. The analytics event and the Deleted
                        // effect come only after the delete call returns, so a delete that throws
                        // skips both.
                        scope.runCoroutine(withProgress = true) {
                            viewModel.deleteHighlightUseCase(viewModel.highlight.id)
                            viewModel.analyticsTracker.track("highlight_remove", null)
                            scope.postUiEffect(Deleted(viewModel.highlight))
                        }
                    }
                }
            }
        }
    }
