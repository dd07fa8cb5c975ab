package app.compose.error

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.content.model.User
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import support.ContentDescriptions
import widget.buttons.ButtonText

/**
 * The error screen's body: the "something went wrong" message with a button back to the main
 * screen ([onHome]); with [showSupport] a second button writes to support ([onSupport]).
 */
@Composable
fun ErrorContent(showSupport: Boolean, onHome: () -> Unit, onSupport: () -> Unit) {
    AppScaffold {
        Content(ChipContentState.Unknown, Modifier.weight(1f), ButtonAction(ButtonLabel(R.string.action_try_again), onHome))
        if (showSupport) {
            ButtonText(
                text = stringResource(R.string.something_went_wrong_screen_contact_support),
                onClick = onSupport,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                style = MaterialTheme.typography.extendedTypography.bodyMedium,
            )
        }
    }
}

/** Back to the tabs (bottom_navigation, its default tab), with nothing left behind on the back stack. */
fun NavController.estoHome() {
    navigate("bottom_navigation") {
        popUpTo(graph.id) { inclusive = true }
    }
}

/** Opens the user's mail app with a mail to support that names the account, where one can take it. */
fun Context.openAsuranceSupport(user: User?) {
    val intent = ContentDescriptions.buildEmailIntent(this, user?.id.orEmpty(), user?.email.orEmpty())
    if (intent.resolveActivity(packageManager) != null) startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
