/*
 * Two account-deletion screens, each an AppScaffold around one padded column with 16 dp between
 * its children. The first asks whether to delete; the second confirms the deletion and offers a
 * single button to finish. The private Texts helper draws the title and body pair that both
 * screens start with, so the two headings look alike. Each callback is passed straight through to
 * its button.
 */
package app.compose.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.composition.lambdas.DefaultTopBar
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText

/**
 * The delete-account question and the screen after it (their bodies, merged lambdas of the
 * release build, stay out of the build in ScreenLambda.kt): keeping the account is the main
 * button, deleting it the secondary one.
 */
@Composable
fun DeleteAccountContent(progress: Boolean, onBack: () -> Unit, onDeleteAccount: () -> Unit) {
    // The progress flag does two jobs: it asks the scaffold for its fullscreen progress overlay
    // and, further down, it disables the delete button.
    AppScaffold(showFullscreenProgress = progress, topBar = { DefaultTopBar() }) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Texts(R.string.delete_account_screen_title, R.string.delete_account_screen_subtitle)
            // The button to keep the account is never disabled by progress, so the user can still
            // leave with onBack while a deletion request runs.
            ButtonPrimary(text = ButtonLabel(R.string.delete_account_screen_btn_continue), onClick = onBack, modifier = Modifier.fillMaxWidth())
            // Deleting is a text button in the error colour. Because enabled is !progress, a
            // second tap cannot start another deletion while progress is true.
            ButtonText(
                text = stringResource(R.string.delete_account_screen_btn_delete),
                onClick = onDeleteAccount,
                enabled = !progress,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.errorSolid800,
                style = MaterialTheme.typography.extendedTypography.titleXXSmall,
            )
        }
    }
}

@Composable
fun DeleteAccountConfirmedContent(onDone: () -> Unit) {
    AppScaffold {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The confirmation shows the same title and body pair as the question screen, then
            // adds a subtitle in foregroundSecondary so it reads as less important.
            Texts(R.string.delete_account_confirmed_screen_title, R.string.delete_account_confirmed_screen_message)
            Text(
                text = stringResource(R.string.delete_account_confirmed_screen_subtitle_android),
                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
            )
            ButtonPrimary(text = ButtonLabel(R.string.delete_account_confirmed_screen_btn), onClick = onDone, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Draws a title in titleMedium and a body in the default text style, both in foregroundPrimary.
 * The two Int parameters are string resource ids, which stringResource resolves against the
 * current configuration.
 */
@Composable
private fun Texts(title: Int, text: Int) {
    Text(
        text = stringResource(title),
        style = MaterialTheme.typography.extendedTypography.titleMedium,
        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
    )
    Text(text = stringResource(text), color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary)
}
