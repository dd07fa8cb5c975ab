/*
 * Builds the onboarding plan preview from Jetpack Compose pieces. PreviewScreen stacks a
 * full-screen LazyColumn, filled by previewItems from state.listPreviewItems, under a bottom
 * overlay whose continue button passes EmptyValue to handleEvent. LessonItem draws one lesson card
 * and WeekTitleItem draws a chapter divider. previewItems gives each row its key and hands the
 * drawing of each row to NavScreenLambda(list, 11). LessonItem and WeekTitleItem read
 * ExtendedColors and ExtendedTypography from composition locals, and PreviewScreen reads
 * ExtendedColors, so these calls fail unless an enclosing theme provides those values.
 */
package app.ui.text

import app.shape.ButtonLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import app.navigation4.NavScreenLambda
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.image.ImageWithRetry
import app.text.WrapTextContent
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.EmptyValue
import app.ui.events.UiEvent
import journey.ChapterHeaderItem as HeaderItem
import journey.LessonItem as LessonItemUiState
import app.ui.events.OnBoardingState
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * Draws a card with a text column on the left (the title row with a status icon, then a day label)
 * and an 80dp-wide image on the right. The highlighted flag picks the brand and white colours.
 * isActive separately sets the opacity and the icon, so a highlighted card can still be dimmed.
 */
@Composable
fun LessonItem(
    item: LessonItemUiState,
    isActive: Boolean,
    modifier: Modifier
) {
    val lesson = item.model
    val context = LocalContext.current

    // The cast fails, and error throws, when the local does not hold an ExtendedColors. The
    // typography lookup below follows the same rule.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    val backgroundColor = if (item.highlighted) colors.staticBrand else colors.backgroundSecondary
    // An inactive card renders at 70% opacity through graphicsLayer, and this covers the whole
    // row, image included.
    val alpha = if (isActive) 1f else 0.7f
    val titleColor = if (item.highlighted) colors.staticWhite else colors.foregroundPrimary
    val iconTint = if (item.highlighted) colors.staticWhite else colors.foregroundPrimary
    val dayColor = if (item.highlighted) colors.staticWhite.copy(alpha = 0.7f) else colors.foregroundPrimary

        // Paragraph line breaking with Loose strictness uses the least strict line-break rules for
        // the title, which can be at most two lines.
        val titleStyle = typography.titleSmall.copy(
        lineBreak = LineBreak.Paragraph.copy(
            strictness = LineBreak.Strictness.Loose
        )
    )
    val dayLabelStyle = TextStyleMapper.map(typography.caption)

    // The background is painted in the rounded shape, and clip then bounds the children to the
    // same 16dp corners. The 88dp minimum height keeps a short, one-line title from shrinking the
    // card.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .heightIn(min = 88.dp)
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .graphicsLayer { this.alpha = alpha }
    ) {
        // weight(1f) gives the text column all the width left after the fixed 80dp image box and
        // its 16dp end padding.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The title is weighted so the 20dp icon and its 8dp gap always keep their space,
                // and maxLines = 2 caps long titles.
                WrapTextContent(
                    text = lesson.title,
                    modifier = Modifier.weight(1f),
                    color = titleColor,
                    maxLines = 2,
                    style = titleStyle
                )

                // isActive alone chooses between the progress-circle and lock drawables. The tint
                // follows highlighted instead.
                Icon(
                    painter = painterResource(
                        id = if (isActive) R.drawable.ic_circle_progress else R.drawable.ic_lock
                    ),
                    contentDescription = "lesson_status_icon",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(20.dp),
                    tint = iconTint
                )
            }

            // item.dayNumber fills the format argument of the days string resource.
            Text(
                text = stringResource(com.lanrilio.R.string.journey_screen_days_number, item.dayNumber),
                color = dayColor,
                modifier = Modifier.padding(top = 6.dp),
                style = dayLabelStyle
            )
        }

        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 16.dp)
                .width(80.dp)
        ) {
            // This is a var so the highlighted case can append a border. With an 80dp width, the
            // aspect ratio gives a height of about 56dp (80 / 1.4285715).
            var iconModifier =  Modifier
                .width(80.dp)
                .aspectRatio(1.4285715f)
                .clip(RoundedCornerShape(8.dp))

            // Only highlighted cards get the 2dp translucent white border, drawn in the same
            // 8dp-corner shape as the clip.
            if (item.highlighted) {
                iconModifier = iconModifier.border(
                    width = 2.dp,
                    color = colors.staticWhite.copy(alpha = 0.7f),
                    shape = RoundedCornerShape(8.dp)
                )
            }

            ImageWithRetry(
                imageUrl = lesson.imageUrl,
                modifier = iconModifier,
                cornerRadius = 8.dp
            )
        }
    }
}

/**
 * Lays the scrolling preview beneath a fixed bottom button. The only event sent from here is
 * EmptyValue, when the continue button is tapped.
 */
@Composable
fun PreviewScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // Only the primary background colour is taken, and it becomes the end colour of the overlay
    // gradient.
    val backgroundColor = (LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
        .backgroundPrimary

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

        // The 80dp bottom content padding lets the last rows scroll up past the button overlay
        // instead of staying hidden under it.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 80.dp)
        ) {
            previewItems(state)
        }

        // The overlay is declared after the list, so it draws on top. Its vertical gradient runs
        // from transparent to the screen background, which fades the rows passing behind the
        // button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            backgroundColor
                        )
                    )
                )
        ) {
            ButtonPrimary(
                text = ButtonLabel(R.string.action_continue),
                onClick = { handleEvent(EmptyValue) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
    }
}

/**
 * Draws a chapter title centred between two 2dp stroke lines. Each line has weight 1, so the two
 * lines split the width left over by the title equally.
 */
@Composable
fun WeekTitleItem(header: HeaderItem, modifier: Modifier) {
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
                .height(2.dp)
                .background(colors.strokePrimary)
        )
        // header.index is zero-based, so index 0 is shown to the user as chapter 1.
        WrapTextContent(
            text = stringResource(
                R.string.journey_screen_chapter_title,
                header.index + 1,
                header.chapter.title
            ),
            color = colors.foregroundSecondary,
            textAlign = TextAlign.Center,
            style = typography.titleSmall,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .height(2.dp)
                .background(colors.strokePrimary)
        )
    }
}

/** The plan preview's rows: chapter headers and lessons, keyed by their ids. */
internal fun LazyListScope.previewItems(state: OnBoardingState) {
    // The list is read once and shared by the key lambda and the item content, so both use the
    // same positions.
    val list = state.listPreviewItems
    // A header row is keyed by its chapter id and a lesson row by its lesson model id. Any other
    // row falls back to its position. LazyColumn requires every key to be unique, so chapter and
    // lesson ids must not repeat across the list. Stable keys also let rows keep their state when
    // the list changes.
    items(list.size, key = { index ->
        when (val item = list[index]) {
            is HeaderItem -> item.chapter.id
            is LessonItemUiState -> item.model.id
            else -> index
        }
    }) { index -> NavScreenLambda(list, 11)(this, index) }
}
