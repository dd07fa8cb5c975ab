/*
 * Builds the new-journey screen as a column with a toolbar header above a crossfade between
 * loading and loaded content. The class holds the screen state and callbacks. When invoked, it
 * derives progress, readiness and a flag for which card to show, and wraps onNavigate into three
 * header callbacks. It then passes everything to NewJourneyContentLambda inside the crossfade. The
 * derived states are remembered against their inputs, so they are rebuilt only when those inputs
 * change.
 */
package app.journey2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.effects.ItemIndexLambda
import app.effects.JourneyToolbar
import app.journey.NewJourneyState
import app.journey.UiEvent

class NewJourneyContent(
    private val state: NewJourneyState,
    private val onNavigate: (UiEvent) -> Unit,
    private val padding: Float,
    private val onRetry: () -> Unit,
    private val listState: LazyListState,
    private val title: String,
    private val stateHolder: MutableState<*>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val columnModifier = Modifier
            .fillMaxSize()

        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Derived values, recomputed when the items change
            val progressState = remember(state.journeyItems) {
                // Progress and readiness both come from ItemIndexLambda over the same state,
                // differing only in the first argument. Keying remember on journeyItems replaces
                // the derived state when a new items list arrives.
                derivedStateOf(ItemIndexLambda(1, state))
            }
            val readyState = remember(state.journeyItems) {
                derivedStateOf(ItemIndexLambda(2, state))
            }
            // Reading readiness here, during composition, makes isReady usable as a key for
            // contentState below, so that flag is rebuilt whenever readiness flips.
            val isReady = readyState.value as Boolean
            val contentState = remember(state.inProgressLesson, isReady) {
                derivedStateOf {
                    // On the newest module, once its last lesson is done, the next module's card
                    // takes the lesson card's place.
                    val lesson = state.inProgressLesson
                    // Every condition must hold. For example, a ready journey that is not on its
                    // last module, whose lesson is last in its module with all activities
                    // completed, gives true. A null lesson or any unfinished activity gives false.
                    // A lesson with no activities counts as completed, since all() on an empty
                    // list is true.
                    readyState.value as Boolean && !state.isLastModule && lesson != null &&
                        lesson.isLastLessonInModule && lesson.lesson.activities.all { it.isCompleted }
                }
            }

            // The status-bar inset is applied before the 16 dp vertical padding, so the padding
            // sits below the system bar.
            val toolbarModifier = Modifier
                .statusBarsPadding()
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
            // The derived value is cast to Number and truncated by toInt, so 2.7 would show as 2.
            val progress = (progressState.value as Number).toInt()

            // Callbacks for header actions
            val onTab = remember(onNavigate) {
                (NewJourneyActionBindings(onNavigate, 4) as Function0<Unit>)
            }
            // Each binding is remembered per onNavigate instance, so the toolbar receives the same
            // lambda objects across recompositions until onNavigate changes.
            val onInfo = remember(onNavigate) {
                (NewJourneyActionBindings(onNavigate, 5) as Function0<Unit>)
            }
            val onMap = remember(onNavigate) {
                (NewJourneyActionBindings(onNavigate, 6) as Function0<Unit>)
            }

            // Header toolbar
            JourneyToolbar(
                progress,
                state.errorType == null,
                state.initials,
                state.isLoading && state.errorType == null,
                onTab,
                onInfo,
                onMap,
                toolbarModifier
            )

            // Crossfade keyed on the loading state without an error
            Crossfade(
                targetState = state.isLoading && state.errorType == null,
                label = "new-journey-crossfade"
            ) { loading ->
                NewJourneyContentLambda(
                    state,
                    onNavigate,
                    padding,
                    onRetry,
                    listState,
                    contentState,
                    readyState,
                    title,
                    stateHolder
                )(loading)
            }
        }
    }
}
