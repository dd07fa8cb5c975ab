/*
 * Draws the screen shown once every verse has been seen: a picture, a centred heading and text,
 * and one button. The button goes back through the navigation controller that the composition
 * provides. The object only holds the Content composable and keeps no state.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation3.LocalNavController
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/** The completed-verses screen: every verse of the day was seen. */
object Closeables {
    @Composable
    fun Content() {
        // LocalNavController must be provided above this composable; the controller is read while
        // composing and used later by the button's click lambda.
        val navController = LocalNavController.current
        val colors = MaterialTheme.colorScheme.extendedColors
        AppScaffold {
            // The two weighted spacers split the free height 1 : 1.3 above and below the content.
            Spacer(Modifier.weight(1f))
            // The picture has no content description, so accessibility services treat it as
            // decoration and do not read it out; the heading below carries the meaning.
            Image(
                painter = painterResource(R.drawable.img_completed_verses),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            )
            // Only the heading has top padding (32 dp), which separates it from the picture; the
            // body text below sits directly under the heading.
            Text(
                text = stringResource(R.string.all_verses_finished_heading),
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp).fillMaxWidth(),
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleLarge,
            )
            Text(
                text = stringResource(R.string.all_verses_finished_text),
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.weight(1.3f))
            // The button is the last child, after the weighted spacer, so it stays at the bottom
            // edge with 16 dp padding. Tapping it pops one destination; NavController.popBackStack
            // returns false and does nothing when there is nothing to pop.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_got_it),
                onClick = { navController.popBackStack() },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
            )
        }
    }
}
