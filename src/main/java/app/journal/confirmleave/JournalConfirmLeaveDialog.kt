/*
 * Renders a dialog destination at the static route "journey_confirm_leave" with a centred heading,
 * a caption and two buttons, and hands a Boolean back to whoever opened it. The primary button
 * sends true and the text button sends false, both through the navigateBackWithResult override
 * below. The result crosses the back stack as a string, written by encodeResult and read by
 * decodeResult.
 */
package app.journal.confirmleave

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import app.flow2.toTextStyle
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.navigation3.WithResult
import app.shape.ButtonLabel
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedTypography
import app.theme.locals.LocalExtendedColors
import com.lanrilio.R

class JournalConfirmLeaveDialog :
    StaticRoute("journey_confirm_leave"),
    EntryContent,
    WithResult<Boolean> {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // The as? cast yields null when the local holds another type, for example when no extended
        // theme wraps this entry, and the elvis then fails composition with a message naming the
        // missing type.
        val extendedColors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        // Same check for typography; both locals must be provided before any text below can be
        // styled.
        val typography = LocalExtendedTypography.current as? ExtendedTypography
            ?: throw IllegalStateException(
                "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
            )
        // Full-width column on the primary background with only vertical padding, so each child
        // adds its own 16dp horizontal inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(extendedColors.backgroundPrimary)
                .padding(top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.another_module_confirm_heading),
                style = typography.titleSmall,
                color = extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            // This caption's style goes through toTextStyle, unlike the other texts, which use
            // typography entries directly.
            Text(
                text = stringResource(R.string.warning_journal_subtext),
                color = extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                style = typography.caption.toTextStyle(),
            )
            ButtonPrimary(
                text = ButtonLabel(R.string.warning_journal_main_btn),
                onClick = {
                    navigateBackWithResult(navController, true, true)
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            )
            // Returns false but still closes the dialog, so the opener gets an answer for either
            // button.
            ButtonText(
                text = ButtonLabel(R.string.warning_journal_secondary_btn),
                color = extendedColors.staticBrand,
                style = typography.bodyMedium,
                onClick = {
                    navigateBackWithResult(navController, false, true)
                },
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth(),
            )
        }
    }

    /**
     * Round-trips as "true" or "false"; toBoolean turns any other string, such as "yes", into
     * false.
     */
    override fun encodeResult(result: Boolean): String = result.toString()
    override fun decodeResult(result: String): Boolean = result.toBoolean()

    // Always navigates back with the dismiss flag set.
    override fun navigateBackWithResult(controller: NavController, result: Boolean, dismiss: Boolean) {
        // Only the result is taken from the caller; the buttons above pass true anyway, so they
        // behave the same with or without this override.
        super.navigateBackWithResult(controller, result, true)
    }

    companion object {
        val journeyConfirmLeave = JournalConfirmLeaveDialog()
    }
}
