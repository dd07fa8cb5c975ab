package channels

import androidx.annotation.StringRes
import com.lanrilio.R

/** Notification channels of the reminders; channelId is the string resource of the channel's title. */
enum class NotificationChannelType(@StringRes val channelId: Int) {
    ACTIVITIES(R.string.notification_channel_activities),
}
