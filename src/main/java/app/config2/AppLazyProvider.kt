/*
 * Builds one of several Android objects on each invoke, picked by the caseIndex fixed at
 * construction: DataStore file handles, a navigation controller, system services, or a widget-pin
 * request. The class holds only the context and the index and caches nothing, so each call repeats
 * its work and callers who need one shared instance must keep the result. The return type is Any?,
 * so callers cast to the type their index produces.
 */
package app.config2

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.lanrilio.widget.VersesWidgetReceiver
import com.lanrilio.widget.WidgetPinReceiver

// Creates context-backed objects on demand; caseIndex selects which one.
class AppLazyProvider(
    private val context: Context,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Indices 0 to 5 each have their own branch; 6 and any other value, including negatives,
        // fall to the else branch.
        when (caseIndex) {
            0 -> return context.preferencesDataStoreFile("duomo_growthbook_sticky_buckets")
            1 -> {
                // Compose and dialog navigators are added here, before the controller is returned,
                // so that composable and dialog destinations can be resolved.
                val navController: NavController = NavHostController(context)
                navController.navigatorProvider.addNavigator(ComposeNavigator())
                navController.navigatorProvider.addNavigator(DialogNavigator())
                return navController
            }
            2 -> {
                val context = context
                // The broadcast to WidgetPinReceiver fires only once the widget is actually
                // pinned; the launcher adds the new widget's id to it, so the intent is mutable.
                // The Boolean result of the request is dropped, so callers get Unit.
                AppWidgetManager.getInstance(context).requestPinAppWidget(
                    ComponentName(context, VersesWidgetReceiver::class.java), null,
                    PendingIntent.getBroadcast(context, 0, Intent(context, WidgetPinReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                )
                return Unit
            }
            3 -> return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            4 -> return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            5 -> {
                // dataStoreFile only builds the path, so mkdirs creates the subdirectory first; if
                // the directory already exists, mkdirs returns false, which is ignored.
                val file = context.dataStoreFile("firebaseSessions/sessionConfigsDataStore.data")
                file.parentFile?.mkdirs()
                return file
            }
            else -> {
                // Same as index 5 but for a different file name; the directory is created the same
                // way.
                val file = context.dataStoreFile("firebaseSessions/sessionDataStore.data")
                file.parentFile?.mkdirs()
                return file
            }
        }
    }
}
