/*
 * Renders the in-app update prompt from an UpdateStatus and reports the user's choice as an
 * InstallStatus. While the status says it is downloading, a progress bar and a percentage take the
 * place of the action button. Otherwise a single button offers to download, or to install once the
 * download is done. Closing goes through onDismiss, and the composable keeps no state of its own.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.composition.lambdas.DefaultTopBar
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import appupdate.InstallStatus
import appupdate.UpdateStatus
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * The in-app update screen: a close button ([onDismiss]), the message, and one action that follows
 * the download: start it, show its progress, then install the downloaded version ([onAction]).
 */
@Composable
fun InAppUpdateContent(status: UpdateStatus, onAction: (InstallStatus) -> Unit, onDismiss: () -> Unit) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    AppScaffold(topBar = {
        DefaultTopBar(showBackButton = false, actions = {
            IconButton(onClick = onDismiss) { Icon(painterResource(R.drawable.ic_close), contentDescription = "close") }
        })
    }) {
        // weight(1f) gives the message block the height above the button, and Arrangement.Center
        // centres the texts within that space.
        Column(
            Modifier.weight(1f).fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.in_app_update_title), color = colors.foregroundPrimary, textAlign = TextAlign.Center, style = typography.titleMedium)
            Text(
                stringResource(R.string.in_app_update_message),
                Modifier.padding(top = 16.dp),
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = typography.bodyMedium,
            )
            if (status.isDownloading) {
                // maxProgress is clamped to at least 1, so a zero maximum cannot divide by zero.
                // For example, 45 over 100 gives 0.45, while 45 over 0 divides by 1 and gives 45.
                // LinearProgressIndicator clamps that to a full bar.
                val progress = status.progressInPercent.toFloat() / status.maxProgress.coerceAtLeast(1)
                // Passed as a lambda, the progress value is read when the bar is drawn.
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().padding(top = 24.dp))
                // The label is formatted with progressInPercent as it is, not with the computed
                // fraction.
                Text(stringResource(R.string.in_app_update_downloading, status.progressInPercent), Modifier.padding(top = 8.dp), color = colors.foregroundPrimary, style = typography.bodyMedium)
            }
        }
        // While downloading, the button is removed rather than disabled, so the screen cannot send
        // a second request.
        if (!status.isDownloading) {
            // isDownloaded picks both the label and the event: InstallNewVersion once the download
            // is done, DownloadNewVersion before that.
            ButtonPrimary(
                text = ButtonLabel(if (status.isDownloaded) R.string.in_app_update_btn_install else R.string.in_app_update_btn_download),
                onClick = { onAction(if (status.isDownloaded) InstallStatus.InstallNewVersion else InstallStatus.DownloadNewVersion) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
    }
}
