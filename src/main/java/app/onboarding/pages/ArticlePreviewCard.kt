/*
 * Renders one research card of the questionnaire pager from a ReviewItem.
 */
package app.onboarding.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.onboarding.reviews.ReviewItem
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import modifiers.BorderModifiers

/** A research page of the questionnaire: its image, finding and source on a rounded card, outlined in the brand colour when [selected]. */
@Composable
fun ArticlePreviewCard(item: ReviewItem, selected: Boolean, modifier: Modifier = Modifier) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current
    // Only a selected card gets the border; otherwise the caller's modifier is passed on
    // unchanged. The border's 16 dp corner matches the background's corner, so the outline and the
    // fill have the same shape.
    val outlined = if (selected) modifier.border(1.dp, colors.strokeBrand, RoundedCornerShape(16.dp)) else modifier
    // The 16 dp padding comes after the background, so it spaces the content inside the card.
    Column(modifier = BorderModifiers.roundedBackground(16.dp, outlined, colors.backgroundSecondary).padding(16.dp)) {
        // The avatar is cropped to a 42 dp circle.
        Image(painterResource(item.imageRes), contentDescription = null, modifier = Modifier.size(42.dp).clip(CircleShape))
        // The title and subtitle are looked up from string resources during composition; the
        // subtitle uses the tertiary colour, so it stands out less than the title.
        Text(item.title(), modifier = Modifier.padding(top = 12.dp), color = colors.foregroundPrimary, style = TextStyleMapper.map(typography.titleMedium))
        Text(item.subtitle(), modifier = Modifier.padding(top = 4.dp), color = colors.foregroundTertiary, style = TextStyleMapper.map(typography.bodyMedium))
    }
}
