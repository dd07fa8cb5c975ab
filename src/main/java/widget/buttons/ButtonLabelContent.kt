/*
 * Chooses what a button shows inside from the kind of ButtonContent it receives: a text row with
 * an optional icon, a determinate progress ring, or an indeterminate ring for any other kind. Both
 * rings use LocalContentColor, so they take the content colour set by the enclosing button.
 */
package widget.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import content.ButtonContent

/** The inside of a button: its text with an optional leading icon, or a progress indicator. */
@Composable
fun ButtonLabel(content: ButtonContent, textButtonStyle: TextStyle) {
    // The else branch covers every other ButtonContent kind, which therefore gets a spinner. For
    // Progress, progress 3 with max 4 draws 0.75 of the ring, and a max of 0 or less draws 0
    // instead of dividing by zero.
    when (content) {
        is TextItem -> Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon appears only when iconRes is non-null, with 8 dp between it and the text.
            content.iconRes?.let {
                Icon(painterResource(it), contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(20.dp))
            }
            // The text is limited to one line and ends with an ellipsis when too long; allCaps
            // upper-cases it only when drawn.
            Text(
                text = if (content.allCaps) content.text.uppercase() else content.text,
                style = textButtonStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        is Progress -> CircularProgressIndicator(
            progress = { if (content.max > 0) content.progress.toFloat() / content.max else 0f },
            modifier = Modifier.size(24.dp),
            color = LocalContentColor.current,
            strokeWidth = 2.dp,
        )
        else -> CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = LocalContentColor.current,
            strokeWidth = 2.dp,
        )
    }
}
