package testutil

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.robolectric.Shadows.shadowOf

/** With a mail app installed, taps "Contact support" and returns the mail that [activity] started. */
internal fun contactSupportMail(activity: Activity): Intent {
    val mail = ComponentName("mail.example", "mail.example.Compose")
    shadowOf(activity.packageManager).run {
        addActivityIfNotPresent(mail)
        addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
    }
    AppWindows.tap("Contact support")
    return shadowOf(activity).nextStartedActivity
}
