/*
 * Renders the journey's Chapters tab from NewJourneyState. A single invoke draws, in priority
 * order, an error screen, a loading placeholder, or the in-progress lesson card followed by a lazy
 * list of chapter headers and nodes. The class keeps no state of its own: the caller supplies the
 * collapse progress, the list state, the countdown text and whether to offer the next module, and
 * recomposes with new values. Every tap becomes a UiEvent passed to onNavigate. JourneyNode draws
 * each lesson or summary and picks its event from the node's type.
 */
package app.journey2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.effects.CollapsedLastUnlockedLessonCard
import app.effects.ErrorStateContent
import app.effects.ExpandedLastUnlockedLessonCard
import app.effects.UnlockNewModuleCard
import app.journey.BeldeFenClicked
import app.journey.ContactSupportClicked
import app.journey.AudioModeClicked
import app.journey.ContinueLessonClicked
import app.journey.InProgressLessonClicked
import app.journey.UnlockModuleClicked
import app.journey.DownloadsClicked
import app.journey.ErrorType
import app.journey.DualNodes
import app.journey.Header
import app.journey.LessonKind
import app.journey.NewJourneyState
import app.journey.Node
import app.journey.OnGoToLogin
import app.journey.OnLessonClicked
import app.journey.RetryClicked
import app.journey.SingleNode
import app.journey.UiEvent
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import kotlinx.collections.immutable.toImmutableList

/**
 * The Chapters tab below the first commit's toolbar ([NewJourneyContent] crossfades it on [invoke]'s
 * loading flag): the lesson in progress (the first commit's cards: expanded with [timer] counting
 * down to the next lesson, collapsed once the list scrolls past [collapseProgress] 0.5, or, where
 * [showNextModule] holds, the next module's card), then the chapters' lessons; an error shows the
 * first commit's error state instead. [onToggleCollapse] opens or folds the card.
 */
internal class NewJourneyContentLambda(
    private val state: NewJourneyState,
    private val onNavigate: (UiEvent) -> Unit,
    private val collapseProgress: Float,
    private val onToggleCollapse: () -> Unit,
    private val listState: LazyListState,
    private val showNextModule: State<Boolean>,
    // Where the module in view is the newest; showNextModule is derived from it.
    isCurrentModuleLast: State<Any?>,
    private val timer: String,
    isScrollInProgress: MutableState<*>,
) {
    /**
     * The caller decides when loading is true; this class only chooses what to draw for it.
     */
    @Composable
    operator fun invoke(loading: Boolean) = Column(Modifier.fillMaxSize()) {
        val colors = LocalExtendedColors.current
        val typography = LocalExtendedTypography.current
        // The error branch is checked first, so an error shows even while loading is true.
        when {
            // Only NO_INTERNET gets its own message; GENERAL and SUBSCRIPTION_ALREADY_CONNECTED
            // both show the generic one. The retry count and the four callbacks pass straight
            // through.
            state.errorType != null -> ErrorStateContent(
                state.premiumListeningAccess,
                state.errorType,
                state.retryCount,
                { onNavigate(RetryClicked) },
                { onNavigate(OnGoToLogin.INSTANCE) },
                { onNavigate(DownloadsClicked) },
                { onNavigate(ContactSupportClicked) },
                stringResource(if (state.errorType == ErrorType.NO_INTERNET) R.string.no_internet_screen_message else R.string.something_went_wrong_screen_message),
            )
            // While loading, the placeholder replaces both the card and the list.
            loading -> NewJourneyContentLoading(Modifier.fillMaxWidth())
            else -> {
                // A null in-progress lesson drops the card, but the chapter list below is still
                // drawn.
                val lesson = state.inProgressLesson
                val cardModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                when {
                    lesson == null -> Unit
                    // The module's last lesson is done: the first commit's card offers the next module (once its time has come).
                    showNextModule.value -> UnlockNewModuleCard(
                        lesson.lesson, lesson.moduleCompletedImageUrl, state.currentModuleNumber(), cardModifier,
                        state.nextModuleUnlockedAt?.unlockAt, { onNavigate(UnlockModuleClicked) },
                    )
                    else -> Column(cardModifier.background(colors.backgroundPrimary, RoundedCornerShape(20.dp))) {
                        // Below 0.5 the card is expanded; at 0.5 or more it is collapsed. For
                        // example, 0.3 shows the expanded card and 0.5 the collapsed one.
                        if (collapseProgress < 0.5f) {
                            // The lesson number is the lesson's index in state.lessons plus one. A
                            // lesson missing from that list gives indexOfFirst −1, which shows as
                            // 0. The expanded card gets the fixed angle 270f and the collapsed one
                            // 90f, half a turn apart.
                            ExpandedLastUnlockedLessonCard(
                                lesson.lesson.title, lesson.lesson.activities.toImmutableList(),
                                state.lessons.indexOfFirst { it.id == lesson.lesson.id } + 1, 270f, onToggleCollapse,
                                { onNavigate(ContinueLessonClicked) }, { onNavigate(InProgressLessonClicked) }, { onNavigate(AudioModeClicked) },
                            )
                            // The countdown line appears only when the lesson reports an unlock
                            // time for the next lesson; the timer text itself comes ready-made
                            // from the caller.
                            if (lesson.nextLessonUnlockedAt != null) Text(timer, Modifier.padding(start = 16.dp, bottom = 16.dp), color = colors.foregroundSecondary, style = typography.caption)
                        } else {
                            // The collapsed card keeps only the title and the same toggle, so a
                            // tap on it can expand the card again.
                            CollapsedLastUnlockedLessonCard(lesson.lesson.title, 90f, onToggleCollapse)
                        }
                    }
                }
                // weight(1f) gives the list only the height left below the card, so the card stays
                // in place while the list scrolls.
                LazyColumn(state = listState, modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // Items are keyed by id, and LazyColumn needs every key to be unique, so two
                    // rows with the same id would fail. A header's chapterNumber is shown plus
                    // one, so chapter 0 reads as chapter 1.
                    items(state.journeyItems, key = { it.id }) { item ->
                        when (item) {
                            is Header -> Text(
                                stringResource(R.string.journey_screen_chapter_title, item.chapterNumber + 1, item.title),
                                modifier = Modifier.padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 12.dp),
                                color = colors.foregroundSecondary,
                                style = typography.titleSmall,
                            )
                            is SingleNode -> JourneyNode(item.node, onNavigate, Modifier.fillMaxWidth())
                            is DualNodes -> Row(Modifier.fillMaxWidth()) {
                                // Equal weights split a dual row into two halves of the same
                                // width.
                                JourneyNode(item.leftNode, onNavigate, Modifier.weight(1f))
                                JourneyNode(item.rightNode, onNavigate, Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}

/** A lesson or chapter summary of the path; a locked one shows dimmed and still reports its click. */
@Composable
private fun JourneyNode(node: Node, onNavigate: (UiEvent) -> Unit, modifier: Modifier) {
    // Locked is tested before completed, so a node that is both shows the lock.
    val colors = LocalExtendedColors.current
    val mark = when {
        node.isLocked -> "🔒 "
        node.isCompleted -> "✓ "
        else -> ""
    }
    // Modifier order matters here: the outer padding is a margin that does not take taps, while
    // the last padding lies inside the tappable, coloured area. Completed and locked nodes share
    // the secondary background and primary text; any other node uses the brand colour with white
    // text. Summary nodes send BeldeFenClicked, and all others send OnLessonClicked.
    Text(
        mark + node.title.asString(),
        modifier = modifier.padding(horizontal = 16.dp, vertical = 6.dp).alpha(if (node.isLocked) 0.7f else 1f)
            .background(if (node.isCompleted || node.isLocked) colors.backgroundSecondary else colors.staticBrand, RoundedCornerShape(16.dp))
            .clickable { onNavigate(if (node.type == LessonKind.Summary) BeldeFenClicked(node) else OnLessonClicked(node)) }
            .padding(16.dp),
        color = if (node.isCompleted || node.isLocked) colors.foregroundPrimary else colors.staticWhite,
        style = LocalExtendedTypography.current.titleXSmall,
    )
}
