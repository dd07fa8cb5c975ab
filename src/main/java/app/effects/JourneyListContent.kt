/*
 * Draws the journey screen's lesson path and the card for the next module with Jetpack Compose.
 * JourneyListContent hosts a box with rounded top corners, works out which list row holds the
 * lesson in progress from NewJourneyState, jumps there whenever that row changes, and shows a
 * button to scroll back while the row is off screen. SingleLessonItemRow and TwoLessonItemRow
 * place one or two LessonItem badges joined by DottedLine segments, and HeaderItemRow titles a
 * chapter. NextModuleItem picks the chip, title and action for a NextModuleState, and feeds the
 * milliseconds from a one-second countdown into NextModuleUnlockButton. All state is local Compose
 * state, and events leave only through the callbacks passed in.
 */
package app.effects

import app.shape.ButtonLabel
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.widget.DottedLine
import app.ui.widget.DottedLineStyle
import app.flow2.bold
import app.flow2.dpToPx
import app.flow2.medium
import modifiers.noRippleClickable
import app.flow2.regular
import app.image.CoilImage
import app.image.RoundedCorners
import app.journey.DualNodes
import app.journey.JourneyItem
import app.journey.LessonKind
import app.journey.ModuleTiming
import app.journey.NewJourneyState
import app.journey.Node
import app.journey.ScreenEvent
import app.journey.SingleNode
import app.localization.TranslatedText
import app.resources.TextResource
import app.resources.ext.fromStringRes
import app.text.LockedScaleText
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import journey.model.Badge
import journey.model.JourneyModule
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.LocalDateTime
import java.util.Locale

/**
 * Shows a chapter heading above a line of free text, both centred. chapterIndex is zero-based and
 * is shown one-based, so index 0 gives the chapter title formatted with 1.
 */
@Composable
fun HeaderItemRow(
    text: String,
    chapterIndex: Int,
    modifier: Modifier,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    Text(
        text = stringResource(R.string.journey_screen_chapter_title_v2, chapterIndex + 1),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.extendedTypography.titleMedium,
    )
    Text(
        text = text,
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.extendedTypography.bodyMedium,
    )
}

/**
 * Fills a box with rounded top corners with the journey list, a top fade, an optional spacer and a
 * jump-to-lesson button. When showBottomSpace is false, it also shows a button that opens the
 * previous module. The function extends ColumnScope because its AnimatedVisibility calls are made
 * through that outer receiver. Both branches share lazyListState, so the scroll effects below act
 * on whichever list is shown.
 */
@Composable
fun ColumnScope.JourneyListContent(
    lazyListState: LazyListState,
    showBottomSpace: Boolean,
    isCurrentLocked: Boolean,
    items: ImmutableList<JourneyItem>,
    isLoading: Boolean,
    state: NewJourneyState,
    handleEvent: (ScreenEvent) -> Unit,
    modifier: Modifier,
    onClose: () -> Unit
) {
    // Scope for the jump button's animated scroll, which must run in a coroutine outside
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Index of the list item that holds the lesson in progress
    val scrollIndex: Int? = remember(items, state.inProgressLesson) {
        // With no lesson in progress, there is nothing to scroll to and the index is null.
        val id = state.inProgressLesson?.lesson?.id ?: return@remember null
        // Matches only nodes of type Lesson. For a DualNodes row, either side counts. If the id
        // sits in the right node of row 5, the result is 5. A miss gives -1, which takeIf turns
        // into null.
        items.indexOfFirst {
            when (it) {
                is SingleNode -> it.node.id == id && it.node.type == LessonKind.Lesson
                is DualNodes -> (it.leftNode.id == id && it.leftNode.type == LessonKind.Lesson) || (it.rightNode.id == id && it.rightNode.type == LessonKind.Lesson)
                else -> false
            }
        }.takeIf { it >= 0 }
    }
    // Keyed on scrollIndex so the derived state reads the current target. derivedStateOf
    // recomposes readers only when the boolean flips, not on every layout pass while scrolling.
    val isScrollTargetVisible by remember(scrollIndex) {
        derivedStateOf {
            lazyListState.layoutInfo.visibleItemsInfo.any { it.index == scrollIndex }
        }
    }
    // Runs again each time the target row changes. It jumps without animation and then calls
    // onClose, so onClose follows each automatic jump. A null target does neither.
    LaunchedEffect(scrollIndex) {
        if (scrollIndex != null) {
            lazyListState.scrollToItem(scrollIndex)
            onClose()
        }
    }
    // True once the list has any items; it is recomputed only when the items instance changes.
    val isNextVisible by remember(items) { derivedStateOf { items.isNotEmpty() } }
    val isFirstItem by remember(state.shouldShowClouds) { derivedStateOf { state.shouldShowClouds } }
    val showChip by remember(isFirstItem, isNextVisible) { derivedStateOf { isFirstItem && isNextVisible } }
    val density = LocalDensity.current
    val isPinned = remember { mutableStateOf(false) }
    // The first visible item's scroll offset, turned from pixels into dp so it can size the Spacer
    // below. Keyed on density because the conversion depends on it.
    val firstItemOffset by remember(density) {
        derivedStateOf {
            with(density) { lazyListState.firstVisibleItemScrollOffset.toDp() }
        }
    }
    // True once the first item is scrolled at all, that is, when the offset is above zero pixels.
    val showPin by remember(density) {
        derivedStateOf {
            with(density) { firstItemOffset.toPx() } > 0f
        }
    }
    // Copies showPin into isPinned after composition, so isPinned trails showPin by one frame.
    LaunchedEffect(showPin) { isPinned.value = showPin }

    // The background is drawn in the 40 dp rounded shape, and clip keeps children such as the list
    // and the fade inside the same corners.
    Box(
        modifier = modifier
            .background(
                MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)
            )
            .clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
    ) {
        // While loading, the list gets no bottom padding and no room for the previous-module
        // button.
        if (isLoading) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(
                    bottom = 0.dp
                ),
            ) {

            }
        } else {

            // Reserves 72 dp at the bottom when the previous-module button is shown, so the last
            // rows can scroll clear of it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(
                    bottom = if (showBottomSpace) 0.dp else 72.dp
                ),
            ) {

            }


            // Shows a spacer as tall as the first item's scroll offset. It is visible only for a
            // locked current module with bottom space, until the list counts as pinned. This
            // ColumnScope overload fades in and expands vertically by default, and only fades out
            // on exit.
            this@JourneyListContent.AnimatedVisibility(
                visible = isCurrentLocked && showBottomSpace && !isPinned.value,
                exit = fadeOut()
            ) {
                Spacer(modifier = Modifier.height(firstItemOffset))
            }


            // Shows the jump button only when there is a target row and that row is off screen.
            // Its bottom margin is 16 dp, or 88 dp when the previous-module button is shown (the
            // 72 dp list padding plus the same 16 dp). That keeps the two buttons from
            // overlapping.
            this@JourneyListContent.AnimatedVisibility(
                visible = scrollIndex != null && !isScrollTargetVisible,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = if (showBottomSpace) 16.dp else 88.dp),
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                // Animates back to the target row. The let skips the scroll if the target has
                // become null by the time of the click.
                SmallFloatingActionButton(
                    onClick = {
                        scrollIndex?.let { coroutineScope.launch { lazyListState.animateScrollToItem(it) } }
                    }
                ) {
                    Icon(Icons.Default.KeyboardArrowDown, contentDescription = null)
                }
            }

            // A 32 dp band, drawn after the list so it sits over it, that fades from the
            // background colour to transparent. Rows scrolling under the top edge blend into the
            // rounded header this way.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                                MaterialTheme.colorScheme.extendedColors.backgroundPrimary.copy(alpha = 0f)
                            )
                        )
                    )
            )

            // The previous-module button appears under the same condition that gives the list its
            // 72 dp bottom padding.
            if (!showBottomSpace) {
                ButtonPrimary(
                    text = ButtonLabel(R.string.journey_prev_module_cta),
                    onClick = { handleEvent(ScreenEvent.OpenPreviousModule) },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Draws one 128 dp wide lesson badge with its title. The badge image depends on whether the lesson
 * is locked and whether it has a badge, and a Summary lesson shows chapter text over its badge.
 * Clicks are disabled only for a locked Summary lesson; a locked ordinary lesson still reports
 * clicks.
 */
@Composable
fun LessonItem(
    title: TextResource,
    isActive: Boolean,
    isLocked: Boolean,
    badge: Badge?,
    chapterName: TranslatedText,
    chapterNumber: Int,
    lessonKind: LessonKind,
    isCompleted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .width(128.dp)
            .noRippleClickable(
                enabled = lessonKind != LessonKind.Summary || !isLocked,
                onClick = { onClick() }
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Chooses between the dark and light variants of the badge's colour and image.
        val isDark = LocalIsDarkTheme.current
        // A fixed 100×90 dp frame, so the pulse border and any of the 80 dp images share the same
        // centre.
        Box(
            modifier = Modifier
                .height(100.dp)
                .width(90.dp),
            contentAlignment = Alignment.Center
        ) {
            // Pulsing border behind the badge of the active lesson
            if (isActive && !isCompleted && !isLocked && lessonKind != LessonKind.Summary) {
                // Both values below run on one infinite transition with the same 1200 ms tween and
                // Reverse mode. So each full pulse, out and back, takes 2400 ms, with scale and
                // alpha in step.
                val infinite = rememberInfiniteTransition(label = "activeLessonPulse")
                val scale by infinite.animateFloat(
                    initialValue = 1f,
                    targetValue = 1.1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(1200, easing = FastOutSlowInEasing),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "scale"
                )
                val alpha by infinite.animateFloat(
                    initialValue = 0.7f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(1200, easing = FastOutSlowInEasing),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "alpha"
                )

                // The border is read from scale and alpha inside graphicsLayer. The animation then
                // updates at the layer level instead of through recomposition, and the 10 percent
                // growth does not change the layout size. Color.Unspecified as the tint leaves the
                // drawable's own colours when there is no badge colour.
                Icon(
                    painter = painterResource(R.drawable.ic_lesson_border),
                    contentDescription = null,
                    modifier = Modifier
                        .width(90.dp)
                        .height(100.dp)
                        .offset(y = (-2).dp)
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                            this.alpha = alpha
                        },
                    tint = (if (isDark) badge?.dark?.color else badge?.light?.color) ?: Color.Unspecified
                )
            }

            // Locked takes priority: a locked lesson shows the locked image even if it has a
            // badge.
            if (isLocked) {
                val image = R.drawable.img_locked_lesson_badge
                Image(
                    painter = painterResource(image),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp)
                )
            } else {
                if (badge != null) {
                    // A theme variant of the badge is always present once the badge is non-null,
                    // so only the badge itself needs a null check.
                    val imageUrl = (if (isDark) badge.dark else badge.light).imageUrl
                    Box(
                        modifier = Modifier.size(80.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 12 dp corner radius is converted to pixels because the image
                        // transformation works in pixels.
                        CoilImage(
                            url = imageUrl,
                            modifier = Modifier.size(80.dp),
                            transformation = RoundedCorners(dpToPx(12.dp))
                        )
                        // Summary badges carry the chapter number and name on top of the image,
                        // both in the inverse foreground colour.
                        if (lessonKind == LessonKind.Summary) {
                            Column {
                                // The 5 sp line uses chapterNumber as is, unlike HeaderItemRow,
                                // which adds one to a zero-based index.
                                LockedScaleText(
                                    stringResource(R.string.journey_screen_chapter_title_v2, chapterNumber),
                                    Modifier
                                        .padding(horizontal = 8.dp)
                                        .fillMaxWidth(),
                                    1f,
                                    MaterialTheme.typography.extendedTypography.caption.copy(
                                        fontSize = 5.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        lineHeight = 6.sp
                                    ),
                                    MaterialTheme.colorScheme.extendedColors.foregroundInverse,
                                    textAlign = TextAlign.Center,
                                    maxLines = 2
                                )
                                LockedScaleText(
                                    chapterName.asString(),
                                    Modifier
                                        .padding(horizontal = 8.dp, vertical = 4.dp)
                                        .fillMaxWidth(),
                                    1f,
                                    MaterialTheme.typography.extendedTypography.caption.copy(
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Bold,
                                        lineHeight = 12.sp
                                    ),
                                    MaterialTheme.colorScheme.extendedColors.foregroundInverse,
                                    textAlign = TextAlign.Center,
                                    maxLines = 2
                                )
                            }
                        }
                    }
                } else {
                    // An unlocked lesson without a badge falls back to a bundled badge image.
                    val image = R.drawable.img_test_badge
                    Image(
                        painter = painterResource(image),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp),
                    )
                }
            }
        }
        // The title is bold for the active lesson, and grey (secondary colour) for a locked one.
        // The two choices are independent.
        Text(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .fillMaxWidth(),
            text = title.asString(),
            style = if (isActive) {
                MaterialTheme.typography.extendedTypography.caption.bold()
            } else {
                MaterialTheme.typography.extendedTypography.caption.regular()
            },
            color = if (isLocked) {
                MaterialTheme.colorScheme.extendedColors.foregroundSecondary
            } else {
                MaterialTheme.colorScheme.extendedColors.foregroundPrimary
            },
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws the pill label above the next-module card. When locked, it is a bordered neutral pill with
 * tertiary text; otherwise it has a blue-to-purple gradient fill with inverse text.
 * RoundedCornerShape(50) means 50 percent corners, which gives a full pill whatever the text
 * width.
 */
@Composable
fun NextModuleChip(
    isCurrentLocked: Boolean
) {
    val baseModifier = if (isCurrentLocked) {
        Modifier
            .border(1.dp, MaterialTheme.colorScheme.extendedColors.borderPrimary, RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.extendedColors.backgroundNeutral, RoundedCornerShape(50))
    } else {
        Modifier
    }
    // The gradient is added only when not locked. Otherwise the border and neutral background from
    // baseModifier are used, and the same pill shape is clipped in both cases.
    Box(
        modifier = (if (!isCurrentLocked) {
            baseModifier.background(
                Brush.horizontalGradient(listOf(Color(0xFF1FA4DC), Color(0xFFB76DFF))),
                RoundedCornerShape(50)
            )
        } else {
            baseModifier
        })
            .clip(RoundedCornerShape(50))
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.journey_next_module_chip),
            style = MaterialTheme.typography.extendedTypography.caption.medium(),
            color = if (isCurrentLocked) MaterialTheme.colorScheme.extendedColors.foregroundTertiary else MaterialTheme.colorScheme.extendedColors.foregroundInverse
        )
    }
}

/**
 * Builds the card that announces the module after the selected one. The chip, title and blurred
 * placeholder are always shown, followed by an action chosen from moduleState.
 */
@Composable
fun NextModuleItem(
    moduleTiming: ModuleTiming?,
    modules: ImmutableList<JourneyModule>,
    moduleState: NextModuleState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Looks for the first selected module and adds two to turn the zero-based index into the next
    // module's number. Selected index 1 gives module 3; no selection gives -1, which yields 1.
    val selectedModuleIndex = remember(modules) { modules.indexOfFirst { it.isSelected } }
    val nextModuleNumber = selectedModuleIndex + 2
    // Remaining milliseconds until unlock; it starts at zero before the first tick.
    val millisLeft = remember { mutableLongStateOf(0L) }
    val unlockAt = moduleTiming?.unlockAt

    // Counts down the time left until the next module opens
    LaunchedEffect(moduleState, unlockAt) {
        if (moduleState == NextModuleState.Countdown && unlockAt != null) {
            do {
                millisLeft.longValue = Duration.between(LocalDateTime.now(), unlockAt).toMillis().coerceAtLeast(0L)
                delay(1000L)
            } while (millisLeft.longValue > 0L)
        }
    }

    Column(
        modifier = modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.extendedColors.backgroundSecondary)
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The chip looks locked only in the Locked state. The title is highlighted only in
        // ReadyToUnlock.
        NextModuleChip(moduleState == NextModuleState.Locked)
        NextModuleTitle(nextModuleNumber, moduleState == NextModuleState.ReadyToUnlock)
        NextModulePlaceholderTitle(modules)


        // Hidden adds no action; Countdown and ReadyToUnlock both send taps to the same onClick.
        when (moduleState) {
            NextModuleState.Hidden -> Unit

            NextModuleState.Locked -> NextModuleLockedDescription()

            NextModuleState.Countdown -> NextModuleUnlockButton(
                nextModuleNumber,
                millisLeft.longValue,
                onClick
            )

            NextModuleState.ReadyToUnlock -> {
                NextModuleReadyButton(
                    nextModuleNumber,
                    onClick
                )
            }
        }
    }
}

/**
 * Explains under the card, in secondary colour, why the next module is locked.
 */
@Composable
fun NextModuleLockedDescription() = Text(
    text = stringResource(R.string.journey_bottom_sheet_next_description),
    modifier = Modifier
        .padding(top = 16.dp)
        .fillMaxWidth(),
    style = MaterialTheme.typography.extendedTypography.caption.regular(),
    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
    textAlign = TextAlign.Center
)

/**
 * Hides the next module's real name behind a blurred random module title, or behind a grey bar on
 * older devices. The blur modifier only takes effect from Android 12 (API 31, S) upward. The list
 * must not be empty, because random throws on an empty collection.
 */
@Composable
fun NextModulePlaceholderTitle(modules: ImmutableList<JourneyModule>) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Remembered per modules instance, so the blurred text does not change on every
        // recomposition.
        val nextModuleTitleAnon = remember(modules) { modules.random().title }
        Text(
            text = nextModuleTitleAnon,
            modifier = Modifier
                .padding(top = 4.dp)
                .blur(10.dp, BlurredEdgeTreatment.Unbounded),
            style = MaterialTheme.typography.extendedTypography.bodyMedium,
            color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
            textAlign = TextAlign.Center
        )
    } else {
        // Below Android 12, a full-width 22 dp neutral pill takes the text's place.
        val shape = RoundedCornerShape(50)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(22.dp)
                .background(MaterialTheme.colorScheme.extendedColors.backgroundNeutral, shape)
        )
    }
}

/**
 * An enabled primary button that offers to open module number nextModuleNumber.
 */
@Composable
fun NextModuleReadyButton(
    nextModuleNumber: Int,
    onClick: () -> Unit
) = ButtonPrimary(
    text = ButtonLabel(R.string.home_tab_new_chapter_cta, "$nextModuleNumber"),
    onClick = onClick,
    modifier = Modifier
        .padding(top = 16.dp)
        .fillMaxWidth()
)

/**
 * Shows the heading for the next module followed by a lock icon. The icon is always drawn,
 * whatever the flag. NextModuleItem passes true here only for ReadyToUnlock, which switches both
 * text and icon from tertiary to primary colour.
 */
@Composable
fun NextModuleTitle(
    nextModuleNumber: Int,
    isCurrentLocked: Boolean
) = Row(
    modifier = Modifier.padding(top = 16.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start
) {
    Text(
        text = stringResource(R.string.journey_next_module_heading, nextModuleNumber),
        style = MaterialTheme.typography.extendedTypography.bodyMedium,
        color = if (isCurrentLocked) MaterialTheme.colorScheme.extendedColors.foregroundPrimary else MaterialTheme.colorScheme.extendedColors.foregroundTertiary
    )
    Icon(
        painter = painterResource(R.drawable.ic_lock),
        contentDescription = "next_module_locked_icon",
        modifier = Modifier
            .padding(start = 4.dp)
            .size(20.dp),
        tint = if (isCurrentLocked) MaterialTheme.colorScheme.extendedColors.foregroundPrimary else MaterialTheme.colorScheme.extendedColors.foregroundTertiary
    )
}

/**
 * The button is disabled and shows an hh:mm:ss countdown while time remains. At zero or below, it
 * is enabled and shows the same label as the ready button.
 */
@Composable
fun NextModuleUnlockButton(
    nextModuleNumber: Int,
    timeLeft: Long,
    onClick: () -> Unit
) {
    val buttonCta = if (timeLeft > 0) {
        // Splits milliseconds into hours, minutes and seconds. For example, 3,725,000 ms gives
        // 3725 s, which is 1 h, then 125 s left gives 2 min, and 5 s remain, so the label is
        // 01:02:05. Hours are not wrapped at 24, so 90 hours show as 90.
        val totalSeconds = timeLeft / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        // Locale.US keeps the digits ASCII whatever the device locale.
        val formatted = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        stringResource(
            R.string.open_module_countdown,
            "$nextModuleNumber",
            formatted
        )
    } else {
        stringResource(
            R.string.home_tab_new_chapter_cta,
            "$nextModuleNumber"
        )
    }

    ButtonPrimary(
        text = ButtonLabel(buttonCta),
        onClick = onClick,
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        enabled = timeLeft <= 0
    )
}

/**
 * Draws one lesson centred between two dotted curves that share the width left beside the item by
 * taking weight 1 each. The left curve is drawn with the downward style and the right with the
 * upward style. The lesson counts as active when its id equals activeLessonId, and taps report the
 * node itself.
 */
@Composable
fun SingleLessonItemRow(
    node: Node,
    activeLessonId: String,
    onClick: (Node) -> Unit,
    modifier: Modifier,
) = Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start
) {
    // Fixed 150 dp high; the start and end offsets and curvature go to DottedLine as given.
    DottedLine(
        modifier = Modifier
            .padding(start = 16.dp)
            .weight(1f)
            .height(150.dp),
        start = Offset(1.1f, 0.5f),
        end = Offset(0.5f, 0.95f),
        style = DottedLineStyle.CURVE_DOWN,
        curvature = 0.45f,
        strokeWidth = 3.dp,
        dashLength = 14.dp
    )
    // The item keeps its 128 dp width plus 16 dp padding on each side; only the lines stretch.
    LessonItem(
        title = node.title,
        isActive = node.id == activeLessonId,
        isLocked = node.isLocked,
        badge = node.badge,
        chapterName = node.chapterName,
        chapterNumber = node.chapterNumber,
        lessonKind = node.type,
        isCompleted = node.isCompleted,
        onClick = { onClick(node) },
        modifier = Modifier
            .padding(horizontal = 16.dp),
    )
    DottedLine(
        modifier = Modifier
            .padding(end = 16.dp)
            .weight(1f)
            .height(150.dp),
        start = Offset(0.5f, 0f),
        end = Offset(-0.1f, 0.5f),
        style = DottedLineStyle.CURVE_UP,
        curvature = 0.45f,
        strokeWidth = 3.dp,
        dashLength = 14.dp
    )
}

/**
 * Draws two lessons side by side, joined by a straight dotted line that takes the remaining width.
 * Top alignment keeps both 100 dp badge frames level. The line is also 100 dp high, so its offsets
 * at 0.55 of its height fall across the badges. Each side is active only if its own id matches
 * activeLessonId.
 */
@Composable
fun TwoLessonItemRow(
    modifier: Modifier,
    left: Node,
    right: Node,
    activeLessonId: String,
    onClick: (Node) -> Unit
) = Row(
    modifier = modifier,
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.Start
) {
    // Outer padding sits only at the row edges, start here and end on the right item, so nothing
    // separates the line from either badge.
    LessonItem(
        title = left.title,
        isActive = left.id == activeLessonId,
        isLocked = left.isLocked,
        badge = left.badge,
        chapterName = left.chapterName,
        chapterNumber = left.chapterNumber,
        lessonKind = left.type,
        isCompleted = left.isCompleted,
        onClick = { onClick(left) },
        modifier = Modifier
            .padding(start = 16.dp),
    )
    DottedLine(
        modifier = Modifier
            .weight(1f)
            .height(100.dp),
        start = Offset(0.1f, 0.55f),
        end = Offset(0.9f, 0.55f),
        style = DottedLineStyle.STRAIGHT,
        strokeWidth = 3.dp,
        dashLength = 14.dp
    )
    LessonItem(
        title = right.title,
        isActive = right.id == activeLessonId,
        isLocked = right.isLocked,
        badge = right.badge,
        chapterName = right.chapterName,
        chapterNumber = right.chapterNumber,
        lessonKind = right.type,
        isCompleted = right.isCompleted,
        onClick = { onClick(right) },
        modifier = Modifier
            .padding(end = 16.dp)
    )
}
