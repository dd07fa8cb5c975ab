/*
 * Shows a fixed completion screen. A 200 dp picture, a centred title and a body text sit in a
 * column centred on the screen, and a full-width okay button is pinned to the bottom.
 * BeldeFenCompletedScreen only renames its callback and hands it to the content, so a tap on the
 * button goes straight to the caller. The screen holds no state, and all of its text comes from
 * string resources.
 */
package beldefen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/** The screen shown once a chapter summary is finished; its one button leaves it. */
@Composable
fun BeldeFenCompletedScreen(onNavigate: () -> Unit) {
    BeldeFenCompletedContent(onBack = onNavigate)
}

@Composable
fun BeldeFenCompletedContent(onBack: () -> Unit) {
    AppScaffold {
        // TopStart only places children that set no alignment of their own. The column fills the
        // whole box, and the button aligns itself to the bottom.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.img_chapter_summary_completed),
                    contentDescription = null,
                    modifier = Modifier.height(200.dp),
                )
                // The 24 dp top padding separates the title from the picture, and the 16 dp bottom
                // padding separates it from the body text.
                Text(
                    text = stringResource(R.string.complete_lesson_screen_feedback_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.titleSmall,
                )
                // Only the body style goes through TextStyleMapper.map; the title uses the
                // typography style as it is.
                Text(
                    text = stringResource(R.string.chapter_summary_final_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium),
                )
            }
            // The button is aligned to the bottom of the Box and drawn after the column, so it
            // lies on top. The column is centred on the full Box and reserves no room for the
            // button.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_okay),
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth(),
            )
        }
    }
}
