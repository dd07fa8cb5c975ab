/*
 * Shows a locked-content panel on the themed primary background: an illustration, a title, a
 * message, and a button that pops the current navigation entry. The single flag picks
 * learning-path or home-screen wording for both texts together, so title and message always come
 * from the same pair.
 */
package app.pelroza

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation3.LocalNavController
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedTypography
import app.theme.locals.LocalExtendedColors
import com.lanrilio.R
import widget.buttons.ButtonPrimary

@Composable
fun PelroZaContent(isFromLearningPathScreen: Boolean) {
    // The controller is read from the composition local during composition and captured by the
    // button's click lambda.
    val navController = LocalNavController.current
    // Every theme lookup in this column uses as? followed by error, so a missing ExtendedColors or
    // ExtendedTypography provider makes composition throw IllegalStateException.
    Column(modifier = Modifier.fillMaxWidth().background((LocalExtendedColors.current as? ExtendedColors ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).backgroundPrimary), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(R.drawable.img_lesson_feedback), contentDescription = "content_locked_image", modifier = Modifier.padding(top = 4.dp, bottom = 16.dp))
        Text(text = stringResource(if (isFromLearningPathScreen) R.string.journey_locked_day_title else R.string.home_screen_lock_day_title), modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(), color = (LocalExtendedColors.current as? ExtendedColors ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).foregroundPrimary, textAlign = TextAlign.Center, style = (LocalExtendedTypography.current as? ExtendedTypography ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).titleMedium)
        // The title takes titleMedium directly, but the body style is passed through toTextStyle
        // first.
        Text(text = stringResource(if (isFromLearningPathScreen) R.string.journey_locked_day_text else R.string.home_screen_lock_day_msg), modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(), color = (LocalExtendedColors.current as? ExtendedColors ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).foregroundPrimary, textAlign = TextAlign.Center, style = (LocalExtendedTypography.current as? ExtendedTypography ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).bodyMedium.toTextStyle())
        // The Boolean returned by popBackStack is ignored.
        ButtonPrimary(onClick = { navController.popBackStack() }, modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp).fillMaxWidth(), text = ButtonLabel(R.string.action_got_it))
    }
}
