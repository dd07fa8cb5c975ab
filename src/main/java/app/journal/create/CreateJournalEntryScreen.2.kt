package app.journal.create

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.journal.model.JournalQuestion
import app.ui.widget.AppScaffold

/**
 * Anchor bounds are measured in this layout and handed to the two tooltip dialogs as plain values.
 */
@Composable
internal fun CreateJournalEntryContent(
    initialQuestion: JournalQuestion?,
    state: CreateJournalEntryState,
    onEvent: (CreateJournalEntryEvent) -> Unit,
) {

    // Bounds of the elements the tutorial tooltips point at
    val questionContentSize = remember { mutableStateOf(IntSize.Zero) }
    // Holds zero until the anchor's first layout pass reports, so a tooltip shown earlier gets a
    // zero offset and size.
    val questionContentOffset = remember { mutableStateOf(Offset.Zero) }

    val moreQuestionTooltipContentSize = remember { mutableStateOf(IntSize.Zero) }
    val moreQuestionTooltipContentOffset = remember { mutableStateOf(Offset.Zero) }

    // The top bar's bounds feed the more-questions tooltip and the content's bounds feed the
    // new-question tooltip.
    AppScaffold(
        topBar = {
            QuestionContent(
                modifier = Modifier.onGloballyPositioned { it: LayoutCoordinates ->
                    moreQuestionTooltipContentSize.value = it.size
                    // Runs again whenever the anchor's global position changes, and each write
                    // recomposes the dialogs. positionInWindow gives window coordinates, not
                    // parent-relative ones.
                    moreQuestionTooltipContentOffset.value = it.positionInWindow()
                },
                onDebounceClickDelay = { onEvent(CreateJournalEntryEvent.OnNewQuestionClick()) },
            )
        },
        content = {
            CreateJournalEntryScreenContent(
                prompt = state.prompt,
                state = state,
                initialQuestion = initialQuestion,
                onEvent = onEvent,
                modifier = Modifier.onGloballyPositioned { it: LayoutCoordinates ->
                    questionContentSize.value = it.size
                    questionContentOffset.value = it.positionInWindow()
                },
            )
        }
    )

    NewQuestionTutorialTooltipDialog(
        state = state,
        offset = questionContentOffset.value,
        size = questionContentSize.value,
        onEvent = onEvent
    )

    MoreQuestionsTutorialTooltipDialog(
        state = state,
        offset = moreQuestionTooltipContentOffset.value,
        size = moreQuestionTooltipContentSize.value,
        onEvent = onEvent
    )
}

@Composable
internal fun NewQuestionTutorialTooltipDialog(
    state: CreateJournalEntryState,
    offset: Offset,
    size: IntSize,
    onEvent: (CreateJournalEntryEvent) -> Unit,
) {
    // The status bar height is read before the flag check, so it is queried even while the tooltip
    // is hidden.
    val statusBarTop = WindowInsets.statusBars.getTop(LocalDensity.current)
    val topPadding = with(LocalDensity.current) { statusBarTop.toDp() }
    val view = LocalView.current
    if (state.shouldShowNewQuestionTooltip) {
        // The dismiss lambda is remembered per onEvent so it stays stable across recompositions.
        // The platform default width is disabled so the content is not narrowed.
        Dialog(
            onDismissRequest = remember(onEvent) { { onEvent(CreateJournalEntryEvent.OnNewQuestionTooltipDismiss) } },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            TutorialTooltip(
                onEvent = onEvent,
                size = size,
                offset = offset,
                topPadding = topPadding,
                view = view,
            )
        }
    }
}

@Composable
internal fun MoreQuestionsTutorialTooltipDialog(
    state: CreateJournalEntryState,
    offset: Offset,
    size: IntSize,
    onEvent: (CreateJournalEntryEvent) -> Unit,
) {
    val statusBarTop = WindowInsets.statusBars.getTop(LocalDensity.current)
    val topPadding = with(LocalDensity.current) { statusBarTop.toDp() }
    val view = LocalView.current
    // This flag is checked independently of the new-question flag, so both dialogs can be open at
    // once.
    if (state.shouldShowMoreQuestionTooltip) {
        Dialog(
            onDismissRequest = remember(onEvent) { { onEvent(CreateJournalEntryEvent.OnMoreQuestionsTooltipDismiss) } },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            MoreQuestionsTutorialTooltipContent(
                onEvent = onEvent,
                size = size,
                offset = offset,
                topPadding = topPadding,
            )
        }
    }
}
