/*
 * Reads launch data from the activity's intent and then sets the activity's Compose content to
 * MainContent with those values. The values are a shortcut action, a notification id and a widget
 * verse id.
 */
package app.navigation4

import androidx.activity.compose.setContent
import com.lanrilio.ui.main.MainActivity
import com.lanrilio.ui.main.MainContent
import java.time.LocalDateTime
import app.widget.VersesWidget

class IntentHandlerCoroutine(private val activity: MainActivity) {
    fun run() {
        // A null action, or any action other than the four shortcut ids, falls to else and gives
        // null.
        val shortcutAction = activity.intent.action.let {
            when (it) {
                "chat_shortcut_id" -> it
                "wait_shortcut_id" -> it
                "feedback_shortcut_id" -> it
                "journey_shortcut_id" -> it
                else -> null
            }
        }
        val notificationId = activity.intent.getStringExtra("notificationId")
        // The extra is removed after reading, so later reads of the same intent find none. The
        // local value is still passed on below.
        activity.intent.removeExtra("notificationId")
        if (notificationId == "notification_background_push") {
            activity.analyticsTracker.trackEvent(
                "background_push_open",
                mapOf(
                    "type" to notificationId,
                    "time_opened" to LocalDateTime.now().toString(),
                    "from_backend" to true
                )
            )
        }
        // The verse id is read only when the intent came from the widget's default action. Its
        // extra is then removed in the same way.
        val verseId = when (activity.intent.action) {
            VersesWidget.defaultAction -> {
                val id = activity.intent.getStringExtra(VersesWidget.extraVerseId)
                activity.intent.removeExtra(VersesWidget.extraVerseId)
                id
            }
            else -> null
        }
        // All three values are gathered before setContent, so MainContent receives them as plain
        // parameters.
        activity.setContent {
            activity.MainContent(
                shortcutAction,
                notificationId,
                verseId
            )
        }
    }
}
