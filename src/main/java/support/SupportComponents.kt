/*
 * Lays out the support texts in a padded column. The button first passes a fixed event name to
 * onCallCustomerCare, then starts a mailto intent whose body is the user's e-mail.
 */
package support

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.model.User
import com.lanrilio.R

/** The support screen: a header, a line of help and a button that writes to support from the user's mail app. */
object SupportComponents {
    @Composable
    @JvmStatic
    fun content(user: User?, onCallCustomerCare: (String) -> Unit) {
        // Read during composition because the click lambda runs outside it and still needs
        // getString and startActivity.
        val context = LocalContext.current
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.support_screen_header))
            Text(stringResource(R.string.support_screen_title))
            Text(stringResource(R.string.support_screen_description))
            // Unlike ContentDescriptions.buildEmailIntent, the body holds only the e-mail and is
            // empty when user is null. Anything startActivity throws, such as when no app handles
            // mailto, is swallowed, so the tap then does nothing.
            Button(onClick = {
                onCallCustomerCare("support_screen_send_clicked")
                val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_screen_title))
                    .putExtra(Intent.EXTRA_TEXT, user?.let { "${it.email}\n" }.orEmpty())
                runCatching { context.startActivity(mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }) { Text(stringResource(R.string.support_screen_btn)) }
        }
    }
}
