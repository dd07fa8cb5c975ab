/*
 * Renders a lesson-summary flow in Compose, in which BeldeFenContent shows a toolbar, a pager with
 * one LessonSummaryPage per summary, and a continue button. All data flows down from
 * BeldeFenState, and every user action flows up through callbacks, so the hosting code owns page
 * changes and any copy or share handling. The shown page is driven only by state.currentPage,
 * because swiping is disabled and the back and continue actions call the caller's onPrevious and
 * onNext. Each composable reads its theme from LocalExtendedColors or LocalExtendedTypography and
 * throws if the provided instance is not the expected type.
 */
package beldefen

import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.theme.LocalIsDarkTheme
import app.flow2.toTextStyle as bodyStyle
import app.flow2.toTextStyle as labelStyle
import app.ui.widget.AppScaffold
import com.lanrilio.R
import app.shape.ButtonLabel
import widget.buttons.ButtonPrimary

/**
 * Pager screen with one page per entry in state.summaries. The pager follows state.currentPage,
 * and swiping inside the pager is disabled so the shown page always comes from state.
 */
@Composable
fun BeldeFenContent(
    state: BeldeFenState,
    onLessonSelected: (Int, Int) -> Unit,
    onCloseLesson: (Int) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
) {
    // The page count is a lambda, so the pager reads summaries.size again on recomposition; with
    // an empty list it has zero pages and the page lambda never indexes summaries.
    val pagerState = rememberPagerState(pageCount = { state.summaries.size })
    // Keyed on currentPage, the effect restarts on each change and cancels any scroll still
    // running, so moving currentPage from 1 to 2 animates to page 2. Since user scrolling is off,
    // this is the only way the pager moves.
    LaunchedEffect(state.currentPage) {
        pagerState.animateScrollToPage(state.currentPage)
    }
    // The safe cast turns a missing or wrongly typed theme local into an IllegalStateException
    // here rather than a ClassCastException later.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // The back arrow appears only from the second page on. The close lambda reads
    // state.currentPage when it is clicked, and each page reports its own pager index with the
    // action kind (0 or 1) to onLessonSelected.
    AppScaffold(
        backgroundColor = colors.backgroundPrimary,
        topBar = {
            BeldeFenToolbar(
                state = state,
                showBackButton = state.currentPage > 0,
                onBackClicked = onPrevious,
                onCloseLessonClicked = { onCloseLesson(state.currentPage) },
                titleContent = null,
            )
        },
        content = {
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f), userScrollEnabled = false) { page ->
                LessonSummaryPage(
                    item = state.summaries[page],
                    onItemAction = { kind: Int -> onLessonSelected(page, kind) },
                )
            }
            ButtonPrimary(
                text = ButtonLabel(R.string.action_continue),
                onClick = onNext,
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
            )
        },
    )
}

/**
 * Stacks a top app bar above a segmented progress bar that has one segment per summary. The back
 * arrow and close icon delegate to the callbacks, and a null titleContent leaves the title slot
 * empty.
 */
@Composable
fun BeldeFenToolbar(
    state: BeldeFenState,
    showBackButton: Boolean,
    onBackClicked: () -> Unit,
    onCloseLessonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    titleContent: (@Composable () -> Unit)?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        // Using the same container colour for normal and scrolled states keeps the bar from
        // changing colour when content scrolls beneath it.
        val toolbarColors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.backgroundPrimary,
            scrolledContainerColor = colors.backgroundPrimary,
            titleContentColor = colors.foregroundPrimary
        )
        TopAppBar(
            title = { titleContent?.invoke() },
            navigationIcon = {
                if (showBackButton) {
                    // When showBackButton is false the button is not composed at all, so the
                    // navigation slot stays empty rather than showing a disabled icon.
                    IconButton(onClick = onBackClicked) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            },
            actions = {
                IconButton(onClick = onCloseLessonClicked) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            },
            expandedHeight = 64.dp,
            colors = toolbarColors
        )
        // One progress segment per lesson; segments up to the current page are highlighted
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp
                )
                .fillMaxWidth()
                .height(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With an empty summaries list the loop runs zero times and the row stays blank.
            for (index in 0..<state.summaries.size) {
                // Each segment animates its own colour over 300 ms. With 4 summaries and
                // currentPage 1, segments 0 and 1 use staticBrand and segments 2 and 3 use
                // foregroundTertiary, and advancing to page 2 fades segment 2 to the brand colour.
                val animatedColor by animateColorAsState(
                    when {
                        index <= state.currentPage -> colors.staticBrand
                        else -> colors.foregroundTertiary
                    },
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = EaseOutCubic
                    )
                )
                // weight(1f) splits the width left after the spacers equally among segments, and
                // RoundedCornerShape(50) is a percentage, which gives each 4 dp bar fully rounded
                // ends.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(4.dp)
                        .background(
                            animatedColor,
                            RoundedCornerShape(50)
                        )
                )
                // Gaps go only between segments, so n segments get n − 1 spacers of 4 dp each and
                // the last segment sits flush with the end padding.
                if (index != state.summaries.lastIndex) {
                    Spacer(
                        modifier = Modifier.width(4.dp)
                    )
                }
            }
        }
    }
}

/**
 * One lesson page with the day title, a quoted verse card with copy and share buttons, and the
 * body content. Both buttons report through onItemAction: 0 for copy, 1 for share.
 */
@Composable
fun LessonSummaryPage(
    item: BeldeFenItem,
    onItemAction: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        val typography = LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        // dayIndex is zero-based and shown plus one, so dayIndex 0 is formatted by the string
        // resource as day 1.
        Text(
            text = "${stringResource(R.string.journey_screen_days_number, item.dayIndex + 1)}: ${item.dayTitle}",
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            color = colors.foregroundPrimary,
            style = typography.titleMedium
        )
        // The padding is applied before the background, so the tinted card (brand colour at 10%
        // alpha) is inset 16 dp from each edge.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .background(colors.backgroundBrandOpacity.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Box {
                    // The 48 dp start and end padding leaves room for the 24 dp quote icons placed
                    // 16 dp in from each side (16 + 24 = 40 dp). The 48 dp bottom padding leaves
                    // room for the closing quote icon and the reference line beneath the verse.
                    Text(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 48.dp, top = 16.dp, end = 48.dp, bottom = 48.dp)
                            .fillMaxWidth(),
                        text = item.verseContent.text,
                        color = colors.foregroundPrimary,
                        style = typography.bodyMedium.bodyStyle()
                    )
                }
                // The reference is anchored bottom-end at 16 dp, below the closing quote icon,
                // which sits 48 dp up from the bottom.
                Text(
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 16.dp)
                        .align(Alignment.BottomEnd),
                    text = item.verseContent.reference,
                    color = colors.foregroundSecondary,
                    style = typography.caption.labelStyle()
                )
                // Icons come after the verse text in the Box, so they are drawn over it if they
                // overlap.
                Icon(
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 48.dp)
                        .align(Alignment.BottomEnd)
                        .size(24.dp),
                    painter = painterResource(R.drawable.ic_quotes_right),
                    contentDescription = "quotes",
                    tint = colors.staticBrand
                )
                Icon(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .align(Alignment.TopStart)
                        .size(24.dp),
                    painter = painterResource(R.drawable.ic_quotes_left),
                    contentDescription = "quotes",
                    tint = colors.staticBrand
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dark theme drops the circle background to 20% alpha, while the light theme
                // draws it opaque.
                val isDark = LocalIsDarkTheme.current
                val clipboard = LocalClipboardManager.current
                val view = LocalView.current
                // remember keeps the same interaction source across recompositions, so the
                // collected pressed state is not reset on every redraw.
                val copyInteractionSource = remember { MutableInteractionSource() }
                val isCopyPressed by copyInteractionSource.collectIsPressedAsState()
                // While pressed, the button springs toward 90% scale, and on release it bounces
                // back to full size. This is the only press feedback, because the clickable has no
                // indication.
                val copyScale by animateFloatAsState(
                    targetValue = if (isCopyPressed) 0.9f else 1f,
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                )
                // graphicsLayer comes before background and clip, so the circle scales together
                // with the icon. The click writes the verse text to the clipboard and fires a
                // haptic tick before reporting action 0.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .graphicsLayer(
                            scaleX = copyScale,
                            scaleY = copyScale
                        )
                        .background(
                            colors.buttonPrimaryBackground.copy(
                                alpha = when {
                                    isDark -> 0.2f
                                    else -> 1f
                                }
                            ), CircleShape
                        )
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = copyInteractionSource,
                            indication = null,
                            onClick = {
                                clipboard.setText(AnnotatedString(item.verseContent.text))
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                onItemAction(0)
                            }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_copy),
                        contentDescription = "copy",
                        tint = colors.staticBrand
                    )
                }
                // There is a fixed 16 dp gap between the copy and share circles, and the row
                // centres the pair horizontally.
                Spacer(modifier = Modifier.width(16.dp))
                val shareInteractionSource = remember { MutableInteractionSource() }
                val isSharePressed by shareInteractionSource.collectIsPressedAsState()
                val shareScale by animateFloatAsState(
                    targetValue = if (isSharePressed) 0.9f else 1f,
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                )
                // The share button uses the same scale and background behaviour as the copy
                // button, but its click only fires a haptic tick and reports action 1. Any sharing
                // is left to the onItemAction handler.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .graphicsLayer(
                            scaleX = shareScale,
                            scaleY = shareScale
                        )
                        .background(
                            colors.buttonPrimaryBackground.copy(
                                alpha = when {
                                    isDark -> 0.2f
                                    else -> 1f
                                }
                            ), CircleShape
                        )
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = shareInteractionSource,
                            indication = null,
                            onClick = {
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                onItemAction(1)
                            }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_rectangle_arrow_up),
                        contentDescription = "copy",
                        tint = colors.staticBrand
                    )
                }
            }
        }
        // The body text follows the card with side padding only; its top spacing comes from the
        // card's own 16 dp padding.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            text = item.content,
            color = colors.foregroundPrimary,
            style = typography.bodyMedium.bodyStyle()
        )
    }
}
