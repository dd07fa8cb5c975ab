package device

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.lanrilio.widget.VersesWidgetReceiver

/** How many verse widgets are on the home screen. */
fun getWidgetsCount(context: Context): Int =
    AppWidgetManager.getInstance(context)
        .getAppWidgetIds(ComponentName(context, VersesWidgetReceiver::class.java)).size
