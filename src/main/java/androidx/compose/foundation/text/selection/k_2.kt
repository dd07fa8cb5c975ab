/*
 * Bundles several unrelated four-argument callbacks behind one QuadFunction type, and the
 * constructor value picks which one an instance runs. Case 0 casts its arguments and forwards them
 * to a selection-behaviour helper, returning its result. Case 4 does nothing. Every other case
 * builds a composable lambda and runs it at once with the caller's arguments: loading placeholders
 * for lazy lists, an onboarding preview header, widget previews and journaling images for pagers,
 * and a journal question label. For those cases the caller must pass the scope receiver, the item
 * value, a Composer and an Int of change flags, in that order.
 */
package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import decoration.border
import effects.loadingPlaceholder
import functions.QuadFunction
import app.journal.model.JournalQuestion
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import onboarding.ContentOverlay
import app.flow2.TextStyleMapper
import textscale.LockedScaleTextMaxScale
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import widgets.largeWidget
import widgets.mediumWidget
import widgets.smallWidget
import kotlin.coroutines.CoroutineContext

/**
 * The branch is fixed by a at construction, so one instance always runs the same case. Arguments
 * are cast without checks, so a caller that passes the wrong types for that case gets a
 * ClassCastException at the cast.
 */
@Suppress("UNCHECKED_CAST")
class k_2(@JvmField val a: Int) :
    QuadFunction<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The composable cases run their body with the composer given in [p3]
     * and the change flags given in [p4].
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Values 0 to 6 select a named case, and any other value, including negatives, falls to
        // the final pager-image branch.
        return when (a) {
            0 -> {
                // The result of the helper becomes the return value of invoke. The four arguments
                // must be a CoroutineContext, a Context, a SelectedTextType and a LocaleList, in
                // that order.
                PlatformSelectionBehaviors_androidKt.b(
                    p1 as CoroutineContext,
                    p2 as Context,
                    p3 as SelectedTextType,
                    p4 as LocaleList
                )
            }

            // Lazy-list item placeholder 280dp tall and full width. The item index is ignored, so
            // every item looks the same.
            1 -> {
                // If no ExtendedColors value is provided through LocalExtendedColors, the lookup
                // throws IllegalStateException rather than drawing with default colours. The
                // secondary background colour is handed to border together with the placeholder
                // modifier, and the result is clipped to 16dp rounded corners.
                val content: @Composable LazyItemScope.(Int) -> Unit = { _ ->
                    MaterialTheme.colorScheme
                    val localColors =
                        LocalExtendedColors.current as? ExtendedColors
                            ?: throw IllegalStateException(
                                "No instance of ${ExtendedColors::class.simpleName} provided. " +
                                        "Check your ExtendedMaterialTheme declaration"
                            )
                    Box(
                        modifier = border(
                            16f,
                            Modifier
                                .fillMaxWidth()
                                .height(280.dp)
                                .loadingPlaceholder(),
                            localColors.backgroundSecondary,
                        )
                            .clip(RoundedCornerShape(16.dp))
                    )
                }
                (content as (Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3 as Composer, p4 as Int)
            }

            // Same placeholder as case 1 but only 80dp tall, for shorter list rows.
            2 -> {
                val content: @Composable LazyItemScope.(Int) -> Unit = { _ ->
                    MaterialTheme.colorScheme
                    val localColors =
                        LocalExtendedColors.current as? ExtendedColors
                            ?: throw IllegalStateException(
                                "No instance of ${ExtendedColors::class.simpleName} provided. " +
                                        "Check your ExtendedMaterialTheme declaration"
                            )
                    Box(
                        modifier = border(
                            16f,
                            Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .loadingPlaceholder(),
                            localColors.backgroundSecondary,
                        )
                            .clip(RoundedCornerShape(16.dp))
                    )
                }
                (content as (Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3 as Composer, p4 as Int)
            }

            // Non-placeholder list item: a column on the primary background holding a centred
            // heading above a centred footnote. The index argument is again ignored.
            3 -> {
                val content: @Composable LazyItemScope.(Int) -> Unit = { _ ->
                    MaterialTheme.colorScheme
                    val localColors =
                        LocalExtendedColors.current as? ExtendedColors
                            ?: throw IllegalStateException(
                                "No instance of ${ExtendedColors::class.simpleName} provided. " +
                                        "Check your ExtendedMaterialTheme declaration"
                            )
                    Column(
                        modifier = Modifier.background(localColors.backgroundPrimary),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Theme lookups are repeated for each text, and each one throws
                        // IllegalStateException when the extended typography or colours are not
                        // provided.
                        val heading = stringResource(R.string.ob_preview_heading)
                        MaterialTheme.typography
                        val headingTypography =
                            LocalExtendedTypography.current as? ExtendedTypography
                                ?: throw IllegalStateException(
                                    "No instance of ${ExtendedTypography::class.simpleName} provided. " +
                                            "Check your ExtendedMaterialTheme declaration"
                                )
                        MaterialTheme.colorScheme
                        val headingColors =
                            LocalExtendedColors.current as? ExtendedColors
                                ?: throw IllegalStateException(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. " +
                                            "Check your ExtendedMaterialTheme declaration"
                                )
                        // The heading has 24dp above it and 16dp on each side, and fills the width
                        // so that TextAlign.Center centres it within the row.
                        Text(
                            text = heading,
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            color = headingColors.foregroundPrimary,
                            textAlign = TextAlign.Center,
                            style = headingTypography.titleSmall,
                        )
                        // The footnote takes 8dp top and bottom, so it sits 8dp below the heading.
                        val footnote = stringResource(R.string.ob_preview_footnote)
                        MaterialTheme.typography
                        val footnoteTypography =
                            LocalExtendedTypography.current as? ExtendedTypography
                                ?: throw IllegalStateException(
                                    "No instance of ${ExtendedTypography::class.simpleName} provided. " +
                                            "Check your ExtendedMaterialTheme declaration"
                                )
                        // Unlike the heading, which uses titleSmall directly, the footnote style
                        // passes the overline style through TextStyleMapper.map first.
                        val footnoteStyle = TextStyleMapper.map(footnoteTypography.overline)
                        MaterialTheme.colorScheme
                        val footnoteColors =
                            LocalExtendedColors.current as? ExtendedColors
                                ?: throw IllegalStateException(
                                    "No instance of ${ExtendedColors::class.simpleName} provided. " +
                                            "Check your ExtendedMaterialTheme declaration"
                                )
                        // The tertiary foreground colour keeps the footnote visually quieter than
                        // the heading.
                        Text(
                            text = footnote,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            color = footnoteColors.foregroundTertiary,
                            textAlign = TextAlign.Center,
                            style = footnoteStyle,
                        )
                    }
                }
                (content as (Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3 as Composer, p4 as Int)
            }

            // Returns Unit without reading or casting any argument, so any input is accepted here.
            4 -> Unit
            // Pager page that previews a widget, centred in a page that fills the pager.
            5 -> {
                val content: @Composable PagerScope.(Int) -> Unit = { position ->
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Page 0 shows the small widget, page 1 the medium one, and every other
                        // position, including negatives, shows the large one.
                        when (position) {
                            // size sets 158dp on both sides, and aspectRatio 1 keeps the widget
                            // square.
                            0 -> smallWidget(
                                modifier = Modifier
                                    .size(158.dp)
                                    .aspectRatio(1f),
                            )

                            // The height is fixed at 158dp and aspectRatio 2 derives the width,
                            // 158 × 2 = 316dp, twice as wide as the small widget.
                            1 -> mediumWidget(
                                modifier = Modifier
                                    .height(158.dp)
                                    .aspectRatio(2f),
                            )

                            else -> largeWidget(
                                modifier = Modifier
                                    .height(316.dp)
                                    .aspectRatio(0.98734176f),
                            )
                        }
                    }
                }
                (content as (Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3 as Composer, p4 as Int)
            }

            // Content for an AnimatedContent transition, where the target value is a
            // JournalQuestion rather than an index.
            6 -> {
                // The question text is drawn in titleMedium with the primary foreground colour,
                // inset 16dp at the start and 8dp at the end, and maxScale 1.3 is passed to
                // LockedScaleTextMaxScale.
                val content: @Composable AnimatedContentScope.(JournalQuestion) -> Unit = { item ->
                    val modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                    MaterialTheme.typography
                    val localTypography =
                        LocalExtendedTypography.current as? ExtendedTypography
                            ?: throw IllegalStateException(
                                "No instance of ${ExtendedTypography::class.simpleName} provided. " +
                                        "Check your ExtendedMaterialTheme declaration"
                            )
                    MaterialTheme.colorScheme
                    val localColors =
                        LocalExtendedColors.current as? ExtendedColors
                            ?: throw IllegalStateException(
                                "No instance of ${ExtendedColors::class.simpleName} provided. " +
                                        "Check your ExtendedMaterialTheme declaration"
                            )

                    LockedScaleTextMaxScale(
                        text = item.question,
                        modifier = modifier,
                        maxScale = 1.3f,
                        style = localTypography.titleMedium,
                        color = localColors.foregroundPrimary
                    )
                }
                (content as (Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3 as Composer, p4 as Int)
            }

            else -> {
                // Journaling pager page: positions 0 and 1 pick their own image, and any other
                // position uses the third image.
                val content: @Composable PagerScope.(Int) -> Unit = { position ->
                    val imageRes = when (position) {
                        0 -> R.drawable.img_journaling_1
                        1 -> R.drawable.img_journaling_2
                        else -> R.drawable.img_journaling_3
                    }
                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                        // Crop scaling fills the whole page without distortion, cutting off
                        // whatever lies beyond the page bounds. The null content description marks
                        // the image as decorative.
                        Image(
                            painter = painterResource(imageRes),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // The overlay is drawn after the image, so it sits on top of it. It starts
                        // below the status bar plus another 72dp and receives the same position,
                        // so it can match the page being shown.
                        ContentOverlay(Modifier.statusBarsPadding().padding(top = 72.dp).fillMaxSize(), position)
                    }
                }
                (content as (Any?, Any?, Composer, Int) -> Any?)(p1, p2, p3 as Composer, p4 as Int)
            }
        }
    }
}
