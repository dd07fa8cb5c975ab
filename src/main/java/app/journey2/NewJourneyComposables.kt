/*
 * Builds the new-journey screen in Compose. NewJourneyScreen gets a Hilt view model, collects its
 * UI state and timer, and sends its one-off effects to navigation, error feedback or a support
 * e-mail. It then hands the state and the view model's event handler to NewJourneyContent.
 * NewJourneyContent sends an initial InitState(false) and tracks how far the header is collapsed
 * from a lazy list's scroll state, using a manual override that a tap can set and any scroll
 * clears. It wraps the body in an AppScaffold, and NewJourneyContentLoading draws a static
 * skeleton of placeholder blocks for the loading phase.
 */
package app.journey2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.flow2.ViewModelBinder
import app.journey.NewJourneyState
import app.navigation3.LocalNavController
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import app.journey.ContactSupportEffect
import app.journey.InitState
import app.journey.NavigateTo
import app.journey.ShowError
import feedback.FeedbackStore
import support.ContentDescriptions
import app.ui.widget.AppScaffold
import changeplan.ChangeModuleDestination
import app.journey.UiEvent
import com.lanrilio.core.ui.widget.rememberCollapseProgress
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter

@Composable
internal fun NewJourneyContent(state: NewJourneyState, title: String, onNavigate: (UiEvent) -> Unit) {
    // Keyed on Unit, so InitState(false) is sent once when this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(key1 = Unit) {
        onNavigate(InitState(false))
    }
    val scrollState = rememberLazyListState()
    // Progress derived from the list's scroll position; it takes effect only while focusChanged
    // holds null.
    val isCollapsed by rememberCollapseProgress(scrollState)
    // Manual override of the collapse progress; null means "follow the list"
    val focusChanged = remember { mutableStateOf<Float?>(0f) }
    // Shared with the inner content; while it is true, the watcher below stops clearing the
    // override.
    val isScrollInProgres = remember { mutableStateOf(false) }

    // Restarts whenever the flag changes. While the flag is false, it watches the list's
    // isScrollInProgress and sets the override to null on any scroll, so the list-derived progress
    // takes over. When the flag becomes true, the running collection is cancelled and no new one
    // starts.
    LaunchedEffect(isScrollInProgres.value) {
        if (!isScrollInProgres.value) {
            snapshotFlow { scrollState.isScrollInProgress }
                .collect { scrolling -> if (scrolling) focusChanged.value = null }
        }
    }

    // For example, an override of 1f gives 1f whatever the list says, while a null override with
    // list progress 0.4 gives 0.4.
    val collapseProgress = focusChanged.value ?: isCollapsed
    // Re-created when the progress changes so the lambda sees the current value. It snaps the
    // override to the opposite end: progress 0.3 sets 1f and 0.7 sets 0f. The override then holds
    // until the next scroll clears it.
    val navItem = remember(collapseProgress) {
        { focusChanged.value = if (collapseProgress < 0.5f) 1f else 0f }
    }
    // Fails fast with an error when the theme local does not hold ExtendedColors, so this screen
    // must be composed inside a theme that provides them.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val bgColors = colors.backgroundTertiary

    // While state.inProgress is true, the scaffold shows its fullscreen progress over the content.
    AppScaffold(
        backgroundColor = bgColors,
        showFullscreenProgress = state.inProgress,
    ) {
        // The first commit's header and crossfade over the tab's body; navItem opens or folds the lesson card.
        NewJourneyContent(state, onNavigate, collapseProgress, navItem, scrollState, title, isScrollInProgres)(this)
    }

}

/**
 * Skeleton placeholder: a 200 dp header block in a rounded card, then a body panel that fills the
 * remaining height. The panel holds a 173 by 73 dp banner block and five tiles, each a 110 by 96
 * dp block with a 20 dp label bar, laid out two, one, two. The caller's modifier applies only to
 * the header card, and every block uses the theme's skeleton colour over backgroundPrimary.
 */
@Composable
internal fun NewJourneyContentLoading(modifier: Modifier) {
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val bgColor = colors.backgroundPrimary

    val newsTabLabelBgColor = colors.skeleton

    val constraintModifier = Modifier.fillMaxSize()
    val corners = Arrangement.Top
    val centreH = Alignment.Start
    Column(
        modifier = constraintModifier,
        verticalArrangement = corners,
        horizontalAlignment = centreH
    ) {
        // Rounds only the top corners of the body panel; the same shape is used for its background
        // and its clip.
        val cornerShapes = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)
        // Background and clip share the 20 dp shape, so both the fill and the inner block stay
        // inside the rounded outline.
        Box(
            modifier = modifier.padding(start = 16.dp, end = 16.dp)
                .background(bgColor, RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            val topBoxModModifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
            Box(modifier = topBoxModModifier.background(newsTabLabelBgColor, RoundedCornerShape(20.dp)))
        }

        // weight(1f) makes the panel take whatever height the header card leaves in the full-size
        // column.
        Box(
            modifier = Modifier
                .padding(top=16.dp)
                .fillMaxWidth()
                .weight(1f)
                .background(bgColor, cornerShapes)
                .clip(cornerShapes),
            contentAlignment = Alignment.TopStart,
        ){
            // verticalScroll lets the placeholder stack scroll inside the panel instead of being
            // cut off when it is taller than the space left.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp,top=24.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = corners
            ) {
                val widthModifier= Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(173.dp).height(73.dp)
                Box(
                    modifier = widthModifier.background(newsTabLabelBgColor, RoundedCornerShape(12.dp))
                )
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
                // Two tiles pushed to opposite edges by the weighted spacer between them, each
                // inset 8 dp from the padded panel edge.
                Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                    Spacer(
                        modifier = Modifier
                            .width(8.dp)
                    )
                    Column(
                        verticalArrangement = corners,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val heightModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .width(110.dp).height(96.dp)
                        Box(
                            modifier = heightModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                        val textModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top=4.dp)
                            .width(110.dp).height(20.dp)
                        Box(
                            modifier = textModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                    }
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    Column(
                        verticalArrangement = corners,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val heightModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .width(110.dp).height(96.dp)
                        Box(
                            modifier = heightModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                        val textModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top=4.dp)
                            .width(110.dp).height(20.dp)
                        Box(
                            modifier = textModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .width(8.dp)
                    )
                }
                // Shared by the second and third rows to give each a 16 dp gap above.
                val rowModifier= Modifier.padding(top=16.dp)
                // Equal weighted spacers on both sides centre the single tile.
                Row(modifier=rowModifier,horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {

                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    Column(
                        verticalArrangement = corners,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val heightModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .width(110.dp).height(96.dp)
                        Box(
                            modifier = heightModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                        val textModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top=4.dp)
                            .width(110.dp).height(20.dp)
                        Box(
                            modifier = textModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                    }
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )

                }
                // Same two-tile layout as the first row, with the shared top gap.
                Row(modifier=rowModifier, horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                    Spacer(
                        modifier = Modifier
                            .width(8.dp)
                    )
                    Column(
                        verticalArrangement = corners,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val heightModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .width(110.dp).height(96.dp)
                        Box(
                            modifier = heightModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                        val textModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top=4.dp)
                            .width(110.dp).height(20.dp)
                        Box(
                            modifier = textModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                    }
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    Column(
                        verticalArrangement = corners,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val heightModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .width(110.dp).height(96.dp)
                        Box(
                            modifier = heightModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                        val textModifier= Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top=4.dp)
                            .width(110.dp).height(20.dp)
                        Box(
                            modifier = textModifier.background(newsTabLabelBgColor, RoundedCornerShape(24.dp))
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .width(8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Entry composable: connects the view model's state, timer and effects to navigation, feedback and
 * the content composable.
 */
@Composable
fun NewJourneyScreen() {
    val nav = LocalNavController.current
    val context = LocalContext.current
    val viewModel: NewJourneyViewModel = hiltViewModel()
    // Kept as State objects and read through .value, so the effect handler below reads the latest
    // values when an effect arrives.
    val uiState = viewModel.uiState.collectAsState()
    val timer = viewModel.timer.collectAsState()
    // One-off effects from the view model: navigation, an error message, or the support e-mail
    // (sent only when an app can handle it).
    ViewModelBinder(viewModel) { effect ->
        when (effect) {
            is NavigateTo -> effect.destination.attach(nav)
            is ShowError -> FeedbackStore.showError(effect.title)
            // Uses userId and userEmail from the state current when the effect arrives. When
            // resolveActivity finds no app for the intent, nothing is started and no error is
            // shown.
            ContactSupportEffect -> ContentDescriptions.buildEmailIntent(context, uiState.value.userId, uiState.value.userEmail)
                .takeIf { it.resolveActivity(context.packageManager) != null }?.let(context::startActivity)
        }
    }
    // A result returned from the change-module destination re-initialises the screen through the
    // same InitState event sent at first composition, carrying that result instead of false.
    ChangeModuleDestination.instance.ObserveResult(nav) { result -> viewModel.handleEvent(InitState(result)) }
    // The timer value is added to midnight and shown as HH:mm:ss, so a duration of 3,725 seconds
    // becomes 01:02:05. LocalTime wraps past a day, so 25 hours shows as 01:00:00.
    NewJourneyContent(uiState.value, LocalTime.MIDNIGHT.plus(timer.value).format(
        DateTimeFormatter.ofPattern("HH:mm:ss")), viewModel::handleEvent)

}
