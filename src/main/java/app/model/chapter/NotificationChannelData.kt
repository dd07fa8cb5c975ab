/*
 * Describes a notification channel whose id and importance are the same constants for every
 * instance, so only the title resource varies between instances.
 */
package app.model.chapter

import android.app.NotificationManager
import androidx.annotation.StringRes

class NotificationChannelData(
    @StringRes val titleRes: Int,
) {
    val id: String = "com.lanrilio.training_channel"
    val importance: Int = NotificationManager.IMPORTANCE_DEFAULT

    /**
     * importance is left out of equals but kept in hashCode; since it is constant, equal instances
     * still share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationChannelData) return false
        return id == other.id && titleRes == other.titleRes
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + titleRes.hashCode()
        return 31 * result + importance.hashCode()
    }

    override fun toString(): String =
        "NotificationChannelData(id=$id, titleRes=$titleRes, importance=$importance)"
}
