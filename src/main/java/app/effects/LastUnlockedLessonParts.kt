package app.effects

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.locals.LocalExtendedColors
import com.lanrilio.R
import content.ButtonContent
import widget.buttons.TextItem

/** What the expanded in-progress card offers below its activities. */
enum class LastUnlockedLessonAction { Hidden, Continue, ReadListen }

/** The in-progress card's collapse arrow, turned by [rotation] degrees (the first commit's IconLambda). */
@Composable
fun CollapseIcon(rotation: Float) = Icon(
    painter = painterResource(R.drawable.ic_arrow_next),
    contentDescription = null,
    modifier = Modifier.rotate(rotation).size(24.dp),
    tint = LocalExtendedColors.current.foregroundTertiary,
)

/** A button's content: the text that [text] appends, with the listening icon beside it. */
@Composable
inline fun labelWithIcon(text: StringBuilder.() -> Unit): ButtonContent = TextItem(buildString(text), R.drawable.ic_headphones)
