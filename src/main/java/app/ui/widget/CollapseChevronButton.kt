/*
 * Draws a 24 dp arrow icon inside an icon button and rotates it by the angle the caller passes, so
 * the caller animates the angle and the arrow follows; the button keeps no state of its own and
 * forwards taps to onClick.
 */
package app.ui.widget

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrilio.R

/** The chevron that folds and unfolds a [CollapsibleCard]; [rotation] in degrees turns it with the card. */
@Composable
fun CollapseChevronButton(onClick: () -> Unit, rotation: Float, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The tint comes from the ambient content colour, so the arrow takes the colour of
        // whatever surface holds it.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_up_fill),
            contentDescription = null,
            modifier = Modifier.size(24.dp).rotate(rotation),
            tint = LocalContentColor.current,
        )
    }
}
