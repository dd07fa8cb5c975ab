/*
 * Draws a 40 dp close button with a rounded background at the end of the lesson toolbar, and calls
 * onClick on a tap.
 */
package app.ui.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.locals.extendedColors
import com.lanrilio.R
import modifiers.BorderModifiers

/** The lesson toolbar's close action: the back button's rounded background at the end of the bar. */
@Composable
fun CloseLessonButton(modifier: Modifier, containerColor: Color, onClick: () -> Unit) {
    // The 12 dp end padding is applied before size, so it lies outside the 40 dp box. The clip to
    // an 8 dp rounded shape comes before clickable, which keeps the press ripple inside the
    // corners.
    Box(
        modifier = BorderModifiers.roundedBackground(8f, modifier.padding(end = 12.dp).size(40.dp), containerColor)
            .clip(RoundedCornerShape(8.dp)).clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The icon has no content description, and its tint comes from the theme, not from
        // containerColor.
        Icon(painterResource(R.drawable.ic_close), null, tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary)
    }
}
