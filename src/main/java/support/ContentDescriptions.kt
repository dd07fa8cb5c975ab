package support

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanrilio.R

object ContentDescriptions {
    /** A mail to support from the user's mail app, naming the account (id and e-mail) that it is about. */
    fun buildEmailIntent(context: Context, userId: String, email: String): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_screen_title))
            .putExtra(Intent.EXTRA_TEXT, "$userId\n$email\n")
}
