package app.ui.navigation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrilio.R

import app.ui.tag.Tag
import app.ui.tag.TagSize
import app.ui.tag.LightTagStyle
import app.ui.tag.SurfaceTagStyle
import app.ui.tag.TagStyle
import app.image.CoilImage
import app.ui.widget.AppScaffold
import app.ui.widget.LinkText
import app.ui.widget.PostCompletionOverlay
import app.text.LockedScaleText
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.readersettings.TextSize
import app.readersettings.toAdditionalTextStyle
import bible.story.model.CyveVexCategory

/**
 * Variant with nothing above the overlay, used when there is no category to show as completed or
 * next.
 */
@Composable
fun CompletedBibleStoriesContent(
    onMainAction: () -> Unit
) {
    AppScaffold {
        PostCompletionOverlay(
            primaryLabel = stringResource(R.string.away_overlay_choose_another),
            onPrimary = onMainAction
        )
    }
}

/**
 * Пройденная категория и следующая (или состояние её авто-планирования) в прокручиваемой ленте.
 */
@Composable
fun NextCategoryBibleStoriesContent(
    completed: CyveVexCategory,
    next: CyveVexCategory?,
    isLoadingNext: Boolean,
    onMainAction: () -> Unit,
    onRetryAutoPlanning: () -> Unit
) {
    val scrollState = rememberScrollState()
    // The column below does its own vertical scrolling, so the scaffold is told not to scroll.
    AppScaffold(scrollable = false) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Order matters: a known next category wins even while isLoadingNext is true. The
            // retry link shows only when there is no next category and nothing is loading.
            when {
                next != null -> {
                    NextFramePlaceholder(
                        completed = completed,
                        next = next,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                isLoadingNext -> {
                    CircularProgressIndicator()
                }

                else -> {
                    LinkText(
                        text = stringResource(R.string.action_try_again),
                        color = Color.White,
                        underline = true,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        onClick = onRetryAutoPlanning
                    )
                }
            }

            // The overlay sits inside the scrolling column, so it scrolls with the content above
            // it.
            PostCompletionOverlay(
                primaryLabel = stringResource(R.string.away_overlay_choose_another),
                onPrimary = onMainAction
            )
        }
    }
}

@Composable
fun NextFramePlaceholder(
    completed: CyveVexCategory,
    next: CyveVexCategory,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's fillMaxWidth(0.5f) applies before the item's own fillMaxWidth, so this tile
        // is a half-width square.
        CyveVexCategoryItem(
            imageUrl = completed.imageUrl,
            title = completed.title,
            titleTextStyle = TextSize.XS.toAdditionalTextStyle(),
            tagText = stringResource(R.string.badge_completed),
            tagSize = TagSize.Small,
            tagStyle = SurfaceTagStyle,
            padding = PaddingValues(8.dp),
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .aspectRatio(1f)
        )

        // A square a quarter of the column width. For example, a 400dp column gives a 100×100dp
        // spacer with the anchor at (0, 50dp).
        Spacer(
            modifier = Modifier
                .fillMaxWidth(0.25f)
                .aspectRatio(1f)
                .drawBehind {
                    // Идеальная Y-координата (центр плейсхолдера)
                    val targetY = size.height / 2f
                    // The offset is in the spacer's own drawing coordinates: its left edge,
                    // halfway down. It is written on every draw pass, not once per composition.
                    val targetX = 0f

                    // Проставляем якорь для Compose-рендера иконки
                    pathAnchorMap["pack_current_next"] = Offset(targetX, targetY)
                }
        )

        val colors = MaterialTheme.colorScheme.extendedColors
        val targetColors = listOf(colors.backgroundPrimary, colors.backgroundSecondary)
        // The 8dp gradient border is drawn inside the box's bounds. The 8dp padding keeps the next
        // item's image from covering it.
        Box(
            modifier = Modifier
                .border(
                    width = 8.dp,
                    brush = Brush.verticalGradient(targetColors),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CyveVexCategoryItem(
                imageUrl = next.imageUrl,
                title = next.title,
                titleTextStyle = MaterialTheme.typography.extendedTypography.categoryTitle,
                tagText = stringResource(R.string.badge_ready_category),
                tagSize = TagSize.Large,
                tagStyle = LightTagStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .border(4.5.dp, Color.White)
            )
        }
    }
}

@Composable
fun CyveVexCategoryItem(
    imageUrl: String,
    title: String,
    titleTextStyle: TextStyle,
    tagText: String,
    tagSize: TagSize,
    tagStyle: TagStyle,
    padding: PaddingValues = PaddingValues(16.dp),
    modifier: Modifier
) {
    // The caller's modifier comes first, so any width fraction it sets limits this fillMaxWidth.
    // The box is always square.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
    ) {
        CoilImage(imageUrl, Modifier.fillMaxSize())

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Заголовок поверх картинки; 1.2f — предел масштабирования шрифта
            LockedScaleText(
                title,
                Modifier.fillMaxWidth(),
                1.2f,
                titleTextStyle,
                MaterialTheme.colorScheme.extendedColors.textOnImage
            )
            // Takes the leftover height, pinning the title to the top and the tag to the bottom.
            Spacer(Modifier.weight(1f))
            Tag(tagText, Modifier, tagSize, style = tagStyle)
        }
    }
}
