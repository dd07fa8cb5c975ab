/*
 * Wires CreateJournalEntryViewModel to the navigation back stack. The route collects the view
 * model's UI state, hands its effects to the nav controller, and turns results from the prompts
 * screen and the confirm-leave dialog into events or pops. CreateJournalEntryContent lays out the
 * scaffold and uses onGloballyPositioned to record the window position and pixel size of the top
 * bar and of the main content. Those bounds go to two tooltip dialogs, each drawn only while its
 * flag in the state is set. Dismissing either tooltip sends its dismiss event back through the
 * same onEvent callback.
 */
package app.journal.create

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.core.navigation.KotlinSerializer
import app.journal.confirmleave.JournalConfirmLeaveDialog
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel
import journalcreate.OnBackClicked
import app.ui.components.JournalPromptsScreen
import app.flow2.ViewModelBinder
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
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
import journalcreate.CreateJournalEventBase
import journalcreate.LoadRandomPrompt
import journalcreate.OnMoreQuestionsTooltipDismiss
import journalcreate.OnNewQuestionTooltipDismiss

/**
 * Navigation destination keyed by the "create_journal_entry" route, whose typed Args are encoded
 * with the given Kotlin serializer.
 */
object CreateJournalEntryScreen : TypedRoute<Args>(
	route = "create_journal_entry", serializer = KotlinSerializer(Args.serializer())
), EntryContent {
	@Composable
	override fun NavBackStackEntry.show() {
		val navController = LocalNavController.current
		val viewModel = hiltViewModel<CreateJournalEntryViewModel>()
		// Collecting the state makes this entry recompose on every new CreateJournalEntryState the
		// view model emits.
		val uiState by viewModel.uiState.collectAsState()

		// One-off effects from the view model, rather than state, reach the nav controller here.
		ViewModelBinder(viewModel) { effect ->
			navController.handleEffect(effect)
		}

		// A value returned from the prompts screen is wrapped in OnPromptChanged, so the view
		// model stays the only owner of the chosen prompt.
		JournalPromptsScreen.route.ObserveResult(navController) { result ->
			viewModel.handleEvent(OnPromptChanged(result))
		}

		// Observe confirm leave dialog result
		JournalConfirmLeaveDialog.journeyConfirmLeave.ObserveResult(navController) { keepWriting ->
			// Leave (false) pops this screen; Keep writing (true) stays.
			if (!keepWriting) navController.popBackStack()
		}

		// Handle back button press
		BackHandler {
			// The BackHandler swallows the system back press, so the screen is not popped here;
			// what happens next depends on how the view model handles OnBackClicked.
			viewModel.handleEvent(OnBackClicked)
		}
		// initialQuestion is read from this back stack entry's route args and may be null.
		CreateJournalEntryContent(getArgs(this).initialQuestion, uiState, viewModel::handleEvent)
	}
}

@Composable
internal fun CreateJournalEntryContent(
    initialQuestion: JournalQuestion?,
    state: CreateJournalEntryState,
    onEvent: (CreateJournalEventBase) -> Unit,
) {

    // Bounds of the elements the tutorial tooltips point at
    val questionContentSize = remember { mutableStateOf(IntSize.Zero) }
    // Bounds stay at zero until the first layout pass, so a tooltip shown before then points at a
    // zero-sized area in the top-left corner.
    val questionContentOffset = remember { mutableStateOf(Offset.Zero) }

    val moreQuestionTooltipContentSize = remember { mutableStateOf(IntSize.Zero) }
    val moreQuestionTooltipContentOffset = remember { mutableStateOf(Offset.Zero) }

    // The top bar's bounds are stored in the moreQuestionTooltip pair and the main content's in
    // the questionContent pair; each pair feeds the dialog of the same name below.
    AppScaffold(
        topBar = {
            QuestionContent(
                modifier = Modifier.onGloballyPositioned { it: LayoutCoordinates ->
                    moreQuestionTooltipContentSize.value = it.size
                    // positionInWindow includes the status bar area, which the dialogs later
                    // subtract again using the status bar inset.
                    moreQuestionTooltipContentOffset.value = it.positionInWindow()
                },
                onDebounceClickDelay = { onEvent(LoadRandomPrompt) },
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

    // Reading .value here makes each new layout measurement recompose the dialogs, so they follow
    // the anchors.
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
    onEvent: (CreateJournalEventBase) -> Unit,
) {
    // The status bar's top inset in pixels, converted to dp with the current density, lets the
    // overlay line up with window coordinates.
    val statusBarTop = WindowInsets.statusBars.getTop(LocalDensity.current)
    val topPadding = with(LocalDensity.current) { statusBarTop.toDp() }
    val view = LocalView.current
    if (state.shouldShowNewQuestionTooltip) {
        Dialog(
            onDismissRequest = remember(onEvent) { { onEvent(OnNewQuestionTooltipDismiss) } },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // The padding is passed as a raw float holding the dp value, not as a Dp.
            TutorialTooltip(
                onDismiss = { onEvent(OnNewQuestionTooltipDismiss) },
                size = size,
                offset = offset,
                padding = topPadding.value,
                anchorView = view,
            )
        }
    }
}

@Composable
internal fun MoreQuestionsTutorialTooltipDialog(
    state: CreateJournalEntryState,
    offset: Offset,
    size: IntSize,
    onEvent: (CreateJournalEventBase) -> Unit,
) {
    val statusBarTop = WindowInsets.statusBars.getTop(LocalDensity.current)
    val topPadding = with(LocalDensity.current) { statusBarTop.toDp() }
    val view = LocalView.current
    if (state.shouldShowMoreQuestionTooltip) {
        Dialog(
            onDismissRequest = remember(onEvent) { { onEvent(OnMoreQuestionsTooltipDismiss) } },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // MoreQuestionsTutorialTooltipContent returns a composable lambda, and the trailing ()
            // calls it inside the dialog's content.
            MoreQuestionsTutorialTooltipContent(
                onDismiss = { onEvent(OnMoreQuestionsTooltipDismiss) },
                anchorSize = size,
                anchorPosition = offset,
                verticalOffset = topPadding,
            )()
        }
    }
}
