package app.navigation4

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.lanrilio.ui.main.MainActivity

/**
 * Builders for [Intent]s that open [MainActivity].
 */
object MainActivityIntents {
    @JvmStatic
    fun skipDeeplinkIntent(context: Context): Intent {
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK + CLEAR_TASK starts MainActivity in a fresh task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Same extra key and value that notificationIntent sets, so both paths carry the
            // skip-deeplink flag.
            putExtras(
                bundleOf(
                    "arg_skip_deeplink" to true,
                )
            )
        }

        return intent
    }

    @JvmStatic
    fun notificationIntent(context: Context, id: String): Intent {
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK + SINGLE_TOP reuses MainActivity when it is already on top.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // With SINGLE_TOP, a MainActivity that is reused gets these extras through
            // onNewIntent, not onCreate.
            putExtra("notificationId", id)
            putExtra("arg_skip_deeplink", true)
        }

        return intent
    }

    @JvmStatic
    fun shortcutIntent(context: Context, shortcutId: String): Intent {
        // Only the action differs between shortcuts, so Intent.filterEquals tells them apart. No
        // skip-deeplink extra is added here.
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK + CLEAR_TASK starts MainActivity in a fresh task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Identify which shortcut this intent belongs to
            action = shortcutId
        }

        return intent
    }


}
