/*
 * Renders a journaling prompt picker with a back icon, a heading, a row of pill tabs, a paged
 * question list for the active tab and a primary button that is enabled only once a question is
 * selected. Data flows down from JournalPromptsState, and user actions flow up as ItemBase events
 * through onEvent: tab change, question selection, load more and navigate. Each list watches its
 * own scroll position and asks for the next page when its last item becomes visible while the page
 * still has more. Colors and typography come from composition locals read through the private
 * getters below.
 */
package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.ClickableModifiers
import app.flow2.TextStyleMapper
import app.journal.model.JournalQuestion
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.widget.AppScaffold
import app.shape.ButtonLabel
import com.lanrilio.R
import prompts.OnNavigateClicked
import widget.buttons.ButtonPrimary
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

// Extended theme values; fails when the theme does not provide them.
private val extendedColors: ExtendedColors
    @Composable
    get() {
        MaterialTheme.colorScheme
        // The safe cast turns a missing local, or one of another type, into null, so the elvis
        // branch throws an IllegalStateException naming the expected class instead of failing
        // later inside a composable.
        return LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    }

private val extendedTypography: ExtendedTypography
    @Composable
    get() {
        MaterialTheme.typography
        // Follows the same pattern as the colors getter: a missing or mistyped typography local
        // fails immediately with a message naming ExtendedTypography.
        return LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    }

/**
 * Builds the screen from top to bottom inside AppScaffold. onNavigate is used only by the back
 * icon in the top bar, while the bottom button reports OnNavigateClicked through onEvent instead,
 * so the two exits reach different handlers.
 */
@Composable
fun JournalPromptsContent(
    state: JournalPromptsState,
    onEvent: (ItemBase) -> Unit,
    onNavigate: () -> Unit,
) {
    AppScaffold(
        backgroundColor = extendedColors.backgroundSecondary,
        topBar = {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_left),
                contentDescription = "back",
                tint = extendedColors.foregroundPrimary,
                modifier = Modifier.padding(16.dp).clickable(onClick = onNavigate),
            )
        },
        content = {
            Text(
                text = stringResource(R.string.journaling_prompt_select_heading),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = extendedColors.foregroundPrimary,
                style = extendedTypography.titleMedium,
            )
            Text(
                text = stringResource(R.string.journaling_prompt_select_subtext),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = extendedColors.foregroundPrimary,
                style = extendedTypography.bodyMedium,
            )
            PagerHeader(state = state, onPageSelected = { onEvent(OnPromptsTypeChanged(it)) })
            val type = state.currentPromptsType
            // One list per tab, each with its own scroll position.
            key(type) {
                // weight(1f) gives the list whatever height the heading, tabs and button leave
                // over, which keeps the button pinned below the list rather than pushed off screen
                // by long content.
                Box(modifier = Modifier.weight(1f).padding(top = 16.dp)) {
                    // GENERAL shows generalPage and any other type shows themedPage. The LoadMore
                    // event carries the type captured here, so a page request is tagged with the
                    // tab that made it.
                    QuestionsListContent(
                        state = if (type == FormState.GENERAL) state.generalPage else state.themedPage,
                        onSelect = { onEvent(OnQuestionSelected(it)) },
                        onLoadMore = { onEvent(LoadMore(type)) },
                        selectedQuestion = state.selectedQuestion,
                        badgeQuestion = state.badgeQuestion,
                    )
                }
            }
            ButtonPrimary(
                text = ButtonLabel(R.string.journaling_prompt_select_cta),
                onClick = { onEvent(OnNavigateClicked) },
                enabled = state.selectedQuestion != null,
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
            )
        }
    )
}

/**
 * Draws one equal-width pill per FormState entry, in declaration order. Tapping a pill calls
 * onPageSelected even when that pill is already the current type, so the caller receives repeated
 * selections too.
 */
@Composable
fun PagerHeader(state: JournalPromptsState, onPageSelected: (FormState) -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FormState.entries.forEach { type ->
            val selected = type == state.currentPromptsType
            // Background, stroke and text colors animate separately toward their selected or
            // unselected targets, so all three fade together whenever currentPromptsType changes.
            val backgroundColor by animateColorAsState(
                targetValue = if (selected) extendedColors.tagsBlack else extendedColors.backgroundSecondary
            )
            val strokeColor by animateColorAsState(
                targetValue = if (selected) extendedColors.tagsBlack else extendedColors.strokePrimary
            )
            val textColor by animateColorAsState(
                targetValue = if (selected) extendedColors.tagsBlackFg else extendedColors.foregroundPrimary
            )
            // The 50 is a percentage of the pill's size, so the 40dp-high row gets 20dp corner
            // radii and fully rounded ends.
            val shape = RoundedCornerShape(50)
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(backgroundColor, shape)
                    .border(1.dp, strokeColor, shape)
                    .clip(shape)
                    .clickable { onPageSelected(type) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = type.caption.asString(),
                    color = textColor,
                    style = TextStyleMapper.map(extendedTypography.caption),
                )
            }
        }
    }
}

/**
 * Draws one row of a list that looks like a single card. The first row rounds its top corners and
 * the last rounds its bottom corners. Selection and the badge are decided by equality with the
 * passed questions, not by index.
 */
@Composable
fun QuestionItem(
    index: Int,
    total: Int,
    question: JournalQuestion,
    onSelect: (JournalQuestion) -> Unit,
    selectedQuestion: JournalQuestion?,
    badgeQuestion: JournalQuestion?,
) {
    // The index check comes before the last-item check. With total 5, index 0 gets a rounded top,
    // index 4 a rounded bottom, and indexes 1 to 3 square corners. With total 1, index 0 matches
    // the first branch, so the only row is rounded at the top and square at the bottom.
    val shape = when {
        index == 0 -> RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        index == total - 1 -> RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
        else -> RoundedCornerShape(0.dp)
    }
    Box(
        modifier = ClickableModifiers.clickable(
            Modifier
                .fillMaxWidth()
                .background(color = extendedColors.backgroundPrimary, shape = shape)
                .clip(shape),
            onClick = { onSelect(question) },
        )
    ) {
        // The selected row is tinted with backgroundSecondary inside the card's backgroundPrimary,
        // and animateColorAsState fades the tint in and out as the selection moves between rows.
        val backgroundColor = if (question == selectedQuestion) extendedColors.backgroundSecondary else extendedColors.backgroundPrimary
        val animatedBackgroundColor by animateColorAsState(backgroundColor)
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .background(animatedBackgroundColor, RoundedCornerShape(8.dp)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    // Only the question equal to badgeQuestion gets the gradient pill with the
                    // sparkles icon. When badgeQuestion is null, no row shows it.
                    if (question == badgeQuestion) {
                        Row(
                            Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp)
                                .background(
                                    Brush.verticalGradient(listOf(Color(0XFF1463FF), Color(0XFF78C7EA))),
                                    RoundedCornerShape(12.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                contentDescription = "sparkles",
                                painter = painterResource(R.drawable.ic_sparkles),
                                modifier = Modifier.size(16.dp),
                                tint = extendedColors.staticWhite,
                            )
                            Text(
                                text = stringResource(R.string.success_screen_v2_banner_reflection_badge),
                                modifier = Modifier.padding(start = 4.dp),
                                color = extendedColors.staticWhite,
                                style = TextStyleMapper.map(extendedTypography.overline)
                            )
                        }
                    }
                    // The vertical padding shrinks from 12dp to 8dp under the badge to keep the
                    // row compact. The end padding is 49dp when no check icon is shown and 12dp
                    // when the selected row's icon takes the right side.
                    Text(
                        text = question.question,
                        modifier = Modifier
                            .padding(vertical = if (question == badgeQuestion) 8.dp else 12.dp)
                            .padding(
                                start = 12.dp,
                                end = if (question != selectedQuestion) 49.dp else 12.dp
                            ),
                        color = extendedColors.foregroundPrimary,
                        style = extendedTypography.bodyMedium,
                    )
                }
                if (question == selectedQuestion) {
                    Icon(
                        modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        tint = extendedColors.staticBrand
                    )
                }
            }

            // A 1dp divider is drawn below every row except the last, so the card never ends with
            // a line.
            if (index != total - 1) {
                Box(modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(extendedColors.backgroundSecondary))
            }
        }
    }
}

/**
 * Shows one page's questions and requests the next page through onLoadMore when the end of the
 * list scrolls into view.
 */
@Composable
fun QuestionsListContent(
    state: PageState,
    onSelect: (JournalQuestion) -> Unit,
    onLoadMore: () -> Unit,
    selectedQuestion: JournalQuestion?,
    badgeQuestion: JournalQuestion?,

    ) {
    // The derived state below is remembered once, so it reads hasMore through this updated state
    // to see the latest value rather than the one from the first composition.
    val hasMore by rememberUpdatedState(state.hasMore)
    val listState = rememberLazyListState()
    val shouldLoadMore by remember {
        derivedStateOf {
            // If nothing is visible yet, the last index falls back to 0. With 20 items, loading
            // triggers once index 19 is visible. With an empty list, totalItemsCount is 0, so 0 >=
            // -1 holds and a load is requested at once whenever hasMore is true.
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            hasMore && lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1
        }
    }

    // distinctUntilChanged followed by filter passes only changes to true, so reaching the end
    // fires onLoadMore once. It can fire again only after a new page moves the end out of view and
    // it is scrolled back into view.
    LaunchedEffect(listState) {
        snapshotFlow { shouldLoadMore }
            .distinctUntilChanged()
            .filter { it }
            .collectLatest {
                onLoadMore()
            }
    }

    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(bottom = 72.dp),
    ) {
        // The index and total list size are passed down so each row can pick its corner shape and
        // decide whether to draw a divider.
        itemsIndexed(state.questions) { index, question ->
            QuestionItem(
                index = index,
                total = state.questions.size,
                question = question,
                onSelect = { onSelect(it) },
                selectedQuestion = selectedQuestion,
                badgeQuestion = badgeQuestion,
            )
        }
    }
}
