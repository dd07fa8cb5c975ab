/*
 * Renders a clickable rounded card for one article: a 64 dp cropped image on the left and, to its
 * right, a column with the title beside a clock icon and read-time badge, above a one-line
 * description. Colours and typography come from the extended theme composition locals. The card
 * must therefore be composed inside a theme that provides both of them.
 */
package app.articles2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import java.util.concurrent.TimeUnit

/**
 * The default background is the extended theme's backgroundSecondary, and it fails with the same
 * error as the body when no ExtendedColors instance is provided.
 */
@Composable
fun ArticleCard(
    imageUrl: String,
    readTimeMillis: Int,
    title: String,
    description: String,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = run {
        // the Material theme is read before its extended counterpart
        MaterialTheme.colorScheme
        (LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
            .backgroundSecondary
    }
) {
    // the Material theme is read before its extended counterpart
    MaterialTheme.colorScheme
    // The safe cast turns a missing or wrongly typed local into null, so error() fails at once
    // with a named message rather than with a later cast exception.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    MaterialTheme.typography
    val type = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // Conversion truncates toward zero: 150000 ms gives 2 and anything under 60000 ms gives 0.
    // remember redoes it only when readTimeMillis changes.
    val mins = remember(readTimeMillis) { TimeUnit.MILLISECONDS.toMinutes(readTimeMillis.toLong()) }

    // Modifier order matters: clip comes before clickable so the ripple stays inside the rounded
    // corners, and padding comes last so the padded area still responds to taps.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(color, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable { onItemClicked.invoke() }
            .padding(16.dp)
    ) {
        app.image.ImageWithRetry(
            imageUrl,
            Modifier.size(64.dp),
            8.dp,
            ContentScale.Crop
        )
        // weight(1f) gives this column all the row width left after the fixed 64 dp image.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Only the title is weighted, so the read-time badge keeps its natural width and
                // the title wraps to at most two lines in the space that remains.
                Text(
                    text = title,
                    style = type.titleMedium,
                    color = colors.foregroundPrimary,
                    maxLines = 2,
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.size(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_clock),
                        contentDescription = null,
                        tint = colors.foregroundSecondary,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    // The whole-minute count is formatted into the badge string resource.
                    Text(
                        text = stringResource(id = R.string.badge_article_time_to_read, mins),
                        style = TextStyleMapper.map(type.caption),
                        color = colors.foregroundSecondary,
                        maxLines = 1,
                    )
                }
            }
            // The description is cut to one line with an ellipsis, whereas the title is simply
            // limited to two lines.
            Text(
                text = description,
                style = TextStyleMapper.map(type.caption),
                color = colors.foregroundSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
            )
        }
    }
}
