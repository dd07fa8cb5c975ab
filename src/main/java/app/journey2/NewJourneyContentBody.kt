package app.journey2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.effects.ErrorStateContent
import app.effects.JourneyToolbar
import app.journey.BeldeFenClicked
import app.journey.BookmarkClicked
import app.journey.ChangeModuleClicked
import app.journey.ContactSupportClicked
import app.journey.ContinueLessonClicked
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
import app.journey.UserProfileClicked
import app.shape.ButtonLabel
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * The Chapters tab under its toolbar: the lesson in progress (hidden while the list is collapsed,
 * with [timer] counting down to the next lesson), then the chapters' lessons; an error shows the
 * first commit's error state instead.
 */
@Composable
internal fun ColumnScope.NewJourneyContentBody(
    state: NewJourneyState,
    onNavigate: (UiEvent) -> Unit,
    collapseProgress: Float,
    onToggleCollapse: () -> Unit,
    listState: LazyListState,
    timer: String,
    isScrollInProgress: MutableState<Boolean>,
) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current
    // The toolbar counts modules from 0, the state from 1.
    JourneyToolbar(
        state.currentModuleNumber() - 1,
        state.errorType == null,
        state.initials,
        state.isLoading && state.errorType == null,
        { onNavigate(ChangeModuleClicked) },
        { onNavigate(BookmarkClicked) },
        { onNavigate(UserProfileClicked) },
        Modifier.statusBarsPadding().padding(top = 16.dp, bottom = 16.dp).fillMaxWidth(),
    )
    when {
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
        state.isLoading -> NewJourneyContentLoading(Modifier.fillMaxWidth())
        else -> {
            val lesson = state.inProgressLesson
            AnimatedVisibility(lesson != null && collapseProgress < 0.5f) {
                Column(
                    Modifier.padding(horizontal = 16.dp).fillMaxWidth().alpha(1f - collapseProgress)
                        .background(colors.backgroundPrimary, RoundedCornerShape(20.dp)).clickable(onClick = onToggleCollapse).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(lesson?.lesson?.title.orEmpty(), color = colors.foregroundPrimary, style = typography.titleSmall)
                    if (lesson?.nextLessonUnlockedAt != null) Text(timer, color = colors.foregroundSecondary, style = typography.caption)
                    ButtonPrimary(text = ButtonLabel(R.string.action_continue), onClick = { onNavigate(ContinueLessonClicked) }, modifier = Modifier.fillMaxWidth())
                }
            }
            LazyColumn(state = listState, modifier = Modifier.weight(1f).fillMaxWidth()) {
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
                            JourneyNode(item.leftNode, onNavigate, Modifier.weight(1f))
                            JourneyNode(item.rightNode, onNavigate, Modifier.weight(1f))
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
    val colors = LocalExtendedColors.current
    val mark = when {
        node.isLocked -> "🔒 "
        node.isCompleted -> "✓ "
        else -> ""
    }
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
