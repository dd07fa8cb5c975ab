/*
 * Draws the settings page as one vertically scrolling column inside the app scaffold. Each
 * tappable row is built with Item and reports its tap by passing a fixed contract event to
 * onEvent. The notifications switch instead hands its new value straight to onNotificationToggle.
 * The membership row appears only when state.isCancelFlowEnabled is true, and the last line shows
 * the app's version from the package manager.
 */
package app.coroutines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.pm.PackageInfoCompat
import app.composition.lambdas.DefaultTopBar
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.lambdas.SettingsItem
import app.ui.widget.AppScaffold
import com.lanrilio.R
import contract.ChangeEmailEvent
import contract.ChangeFullNameEvent
import contract.ChangePasswordEvent
import contract.ChangeThemeEvent
import contract.DeleteAccountEvent
import contract.LogoutEvent
import contract.ManageSubscriptionEvent
import contract.NavigateToModulesEvent

/**
 * The settings list (its body, a merged lambda of the release build, is missing from the tree):
 * the account rows, the notifications switch, theme and widgets, the subscription row where remote
 * config puts the cancel flow here, then delete account, log out and the app's version.
 */
@Composable
fun SettingsScreen(state: SettingsState, onEvent: (UiEvent) -> Unit, onNotificationToggle: (Boolean) -> Unit) {
    AppScaffold(topBar = { DefaultTopBar(title = stringResource(R.string.settings_screen_title)) }) {
        // verticalScroll with a remembered scroll state keeps the offset across recompositions, so
        // rows below the fold stay reachable on short screens.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // Only the email row passes a subtitle, showing state.email under its title; the other
            // rows use Item's null subtitle.
            Item(stringResource(R.string.settings_screen_email_item), state.email) { onEvent(ChangeEmailEvent) }
            Item(stringResource(R.string.sign_up_screen_name_label)) { onEvent(ChangeFullNameEvent) }
            Item(stringResource(R.string.settings_screen_password_item)) { onEvent(ChangePasswordEvent) }
            // The switch shows on only while both the stored choice and the system allow notifications.
            val notificationsOn = state.isNotificationsEnabled && !state.isNotificationDisabled
            // The label takes weight 1f so it fills the width left over and the switch sits at the
            // row's end.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.settings_screen_notifications_toggle),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleXXSmall,
                )
                // The switch is controlled: a tap passes the opposite of notificationsOn to
                // onNotificationToggle, for example false when it shows on, and the thumb moves
                // only once state changes.
                Switch(checked = notificationsOn, onCheckedChange = onNotificationToggle)
            }
            Item(stringResource(R.string.settings_screen_theme_item)) { onEvent(ChangeThemeEvent) }
            Item(stringResource(R.string.settings_screen_widgets_item)) { onEvent(NavigateToModulesEvent) }
            // When false, the row is left out entirely, so the delete-account row follows the
            // widgets row directly.
            if (state.isCancelFlowEnabled) {
                Item(stringResource(R.string.profile_screen_membership_item)) { onEvent(ManageSubscriptionEvent) }
            }
            Item(stringResource(R.string.settings_screen_delete_account_item)) { onEvent(DeleteAccountEvent) }
            Item(stringResource(R.string.settings_screen_log_out_item)) { onEvent(LogoutEvent) }
            val context = LocalContext.current
            // Flags 0 ask for the basic package info of this app's own package.
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName shows as an empty string; getLongVersionCode merges the major and
            // minor version codes on newer platforms, and the two values go in as the first and
            // second format arguments.
            Text(
                text = stringResource(R.string.settings_screen_version, info.versionName ?: "", PackageInfoCompat.getLongVersionCode(info)),
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                style = MaterialTheme.typography.extendedTypography.caption,
            )
        }
    }
}

/**
 * Makes the whole SettingsItem clickable, so a tap anywhere on the row runs onClick.
 */
@Composable
private fun Item(title: String, subtitle: String? = null, onClick: () -> Unit) =
    SettingsItem(title = title, subtitle = subtitle, modifier = Modifier.clickable(onClick = onClick))
