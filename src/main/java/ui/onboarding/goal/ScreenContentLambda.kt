/*
 * Shows one of four pieces of Compose UI, chosen by caseId, built from three untyped arguments
 * that are cast to the types each case expects. invoke wraps Content in a composable lambda
 * instance with a fixed key for each case, then runs it with the Composer and Int flags the caller
 * passes. Cases 0 and 1 draw one goal row with a trailing icon and scroll a shared ScrollState to
 * its end. Case 2 lays out a book's chapters in a grid five cells wide. Every other case shows a
 * suggestion list with a next button, which is enabled once a selection is stored in the shared
 * MutableState.
 */
package ui.onboarding.goal

import actions.ClickAction
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bible.books.BibleBook
import bible.ChapterGridContent
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import functions.ThreeArgFunction
import goalitems.NotedGoal
import goalitems.NotedGoalV3
import goalnoted.GoalNotedState
import labels.iconLabel
import icons.AppIcons
import lazylist.LazyListContent
import modules.PlanModule
import themelocals.ColorLocals
import themelocals.TypographyLocals
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * caseId picks the branch in both invoke and Content. first, second and third are cast there
 * without checks, so the caller must pass the types the chosen branch expects or a
 * ClassCastException is thrown at composition. index is the row's position in its list.
 */
class ScreenContentLambda(
    val index: Int,
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : ThreeArgFunction {

    /**
     * Always sets caseId to 3, which falls through to the else branch: a suggestions list, the
     * selection state and a next-click callback.
     */
    constructor(index: Int, first: List<*>, second: MutableState<*>, third: Function1<*, *>) :
        this(index, 3, first, second, third)

    /**
     * p2 must be a Composer and p3 an Int, or the casts fail. p1 is passed on as the lambda's
     * argument, which the content ignores.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Runs the composable content with the composer and change flags handed in by the caller.
        val key = when (caseId) {
            // Each case has its own fixed key, so the lambda instances of different cases are kept
            // apart. Every caseId other than 0, 1 and 2 shares the last key.
            0 -> 875342909
            1 -> 1108786656
            2 -> 2033700949
            else -> 715436262
        }
        // The lambda ignores its argument. All case data comes from the constructor fields.
        val content: @Composable (Any?) -> Unit = { Content() }
        return composableLambdaInstance(key, true, content).invoke(p1, p2 as Composer, p3 as Int)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // Each branch casts first, second and third to its own types, so the three fields mean
        // different things per case.
        when (caseId) {
            0 -> {
                val scrollState = first as ScrollState
                val state = second as GoalNotedState
                val item = third as NotedGoal
                // LaunchedEffect(Unit) runs once when this row enters composition, not on later
                // recompositions. Each newly composed row therefore scrolls the shared ScrollState
                // to its current maxValue, the bottom.
                LaunchedEffect(Unit) {
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(
                        modifier = Modifier
                            .padding(vertical = 12.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the text all the width left in the row, which keeps the
                        // icon pinned to the right edge.
                        Text(
                            text = stringResource(item.titleRes),
                            style = MaterialTheme.typography.extendedTypography.bodyMedium,
                            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                            modifier = Modifier
                                .padding(start = 16.dp, end = 8.dp)
                                .weight(1f),
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_right_content),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .align(Alignment.CenterVertically),
                            tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        )
                    }
                    // A divider follows every row except the last entry of state.goals. For
                    // example, with three goals (lastIndex 2), rows 0 and 1 get a divider and row
                    // 2 does not. With an empty list, lastIndex is -1, so every index draws one.
                    if (index != state.goals.lastIndex) HorizontalDivider(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.extendedColors.strokePrimary,
                    )
                }
            }

            // Mirrors case 0, but reads a NotedGoalV3, checks against state.goalsV3 and shows a
            // checkmark icon instead of the arrow.
            1 -> {
                val scrollState = first as ScrollState
                val state = second as GoalNotedState
                val item = third as NotedGoalV3
                val userSelectedValue = item.titleRes
                LaunchedEffect(Unit) {
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth()) {
                        Text(
                            text = stringResource(userSelectedValue),
                            style = MaterialTheme.typography.extendedTypography.bodyMedium,
                            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                            modifier = Modifier
                                .padding(start = 16.dp, end = 8.dp)
                                .weight(1f),
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_checkmark_circle),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .align(Alignment.CenterVertically),
                            tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        )
                    }
                    // The last-row check here uses goalsV3, not goals, so index must be a position
                    // in goalsV3.
                    if (index != state.goalsV3.lastIndex) HorizontalDivider(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .fillMaxWidth(),
                        thickness = .5.dp,
                        color = MaterialTheme.colorScheme.extendedColors.strokePrimary,
                    )
                }
            }

            2 -> {
                val item = first as BibleBook
                val mostViewedText = second as String
                val onChapterClick = third as Function1<*, *>
                // Empty cells needed to fill up the last row of five.
                val rollSize = item.chapters.size % 5
                val maxAttempt = if (rollSize == 0) 0 else 5-rollSize
                // maxItemsInEachRow = 5 matches the divisor above, so the filler count completes
                // exactly the last row. Cells and rows are 12dp apart.
                FlowRow(
                    maxItemsInEachRow = 5,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, bottom = 16.dp, end = 16.dp)
                        .wrapContentHeight(
                            align = Alignment.Top
                        ),
                ) {
                    // Invoked directly as the FlowRow's content, inside its scope, with the
                    // current composer and 0 as change flags. It receives the chapters, filler
                    // count, book, text, index and click callback.
                    ChapterGridContent(
                        item.chapters,
                        maxAttempt,
                        item,
                        mostViewedText,
                        index,
                        onChapterClick
                    ).invoke(this, currentComposer, 0)
                }
            }

            else -> {
                val suggestions = first as List<*>
                // Holds the chosen PlanModule, or null while nothing is chosen. The same state
                // drives the button's enabled flag below.
                val selectedEclipse = second as MutableState<PlanModule?>
                val onNextClick = third as Function1<*, *>
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The list content is rebuilt only when index or suggestions change.
                    // selectedEclipse is passed in but is not a key, so a new state object alone
                    // does not rebuild it.
                    val listContent = remember(index, suggestions) {
                        LazyListContent(suggestions, index, selectedEclipse, 8)
                    }
                    // The 80dp bottom padding lets the last items scroll up past the area that the
                    // button box covers at the bottom.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentPadding = PaddingValues(bottom = 80.dp)
                    ) {
                        listContent.invoke(this)
                    }
                    // Drawn after the list in the same Box, so it sits on top. The gradient goes
                    // from a fully transparent background to an opaque one, fading list items out
                    // beneath the button.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.extendedColors.background.copy(alpha = 0f),
                                        MaterialTheme.colorScheme.extendedColors.background.copy(alpha = 0.7f),
                                        MaterialTheme.colorScheme.extendedColors.background
                                    )
                                )
                            )
                    ) {
                        // The button is enabled only while selectedEclipse.value is non-null. The
                        // ClickAction holding the state and callback is remembered per
                        // onNextClick, so a new callback replaces it.
                        ButtonPrimary(
                            text = iconLabel(AppIcons.Continue, R.string.action_next),
                            onClick = remember(onNextClick) { ClickAction(selectedEclipse, onNextClick, 2) },
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth(),
                            enabled = selectedEclipse.value != null,
                        )
                    }
                }
            }

        }
    }
}

private val Typography.extended: ExtendedTypography
    @Composable get() = TypographyLocals.LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

private val ColorScheme.extended: ExtendedColors
    @Composable get() = ColorLocals.LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
