/*
 * Schedules reminder alarms with AlarmManager, and builds, shows and cancels the notifications
 * those alarms produce. Each alarm is a broadcast to alarmReceiverClazz carrying the reminder's
 * strategyId. When it fires, showAlarm finds that reminder among notificationsProvider's session
 * events and passes it to NotificationClickAction. handleAlarm builds the notification and posts
 * it. Every id comes from numericId plus a fixed offset: +100 for the notification, +200 for the
 * alarm PendingIntent and +300 for the tap PendingIntent. For numericId 5 these are 105, 205 and
 * 305, so any of a reminder's pieces can be rebuilt later to cancel it.
 */
package app.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.lanrilio.R
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.notification2.NormeNiaNotificationStrategy
import app.navigation4.MainActivityIntents
import app.cache.store.NotificationsProvider
import app.scheduling.SchedulerListener
import kotlinx.coroutines.launch
import reminders.ReminderBase
import reminders.ReminderScheduler
import reminders.SchedulerTarget
import timber.log.Timber

class NotificationScheduler(
    private val alarmReceiverClazz: KClass<*>,
    context: Context,
    val notificationsProvider: NotificationsProvider,
    listener: SchedulerListener
) {
    /**
     * The non-suspending entry points launch their work here on the main dispatcher. Because of
     * the SupervisorJob, one failed launch does not cancel the others.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + EmptyCoroutineContext)

    /**
     * The application context is kept rather than the caller's context, so the scheduler holds no
     * reference to a shorter-lived component.
     */
    val context = context.applicationContext
    private val alarmManager by lazy { context.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
    private val notificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    fun cancelStrategy(strategy: NormeNiaNotificationStrategy) {
        // The PendingIntent is rebuilt with the same receiver, action and request code as when it
        // was scheduled. PendingIntent matching ignores extras, so this rebuilt intent identifies
        // the alarm that is already set.
        val pendingIntent = createPendingIntent(strategy)
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
        // This uses the same +100 id that handleAlarm posts under, so a notification already
        // showing is removed as well.
        cancelNotification(strategy.numericId() + 100)

        val id = strategy.id
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.tag(TAG).d("Scheduled notification canceled. StrategyId: $id")
        }
    }

    private fun createPendingIntent(strategy: ReminderBase): PendingIntent {
        val receiverClass = alarmReceiverClazz.java
        val intent = Intent(context, receiverClass)
        intent.action = "show_notification"

        intent.putExtra("notification_type", strategy.strategyId())

        // The request code is offset by +200 so it never collides with the +300 tap intent of the
        // same reminder.
        return PendingIntent.getBroadcast(
            context,
            strategy.numericId() + 200,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    suspend fun buildNotification(strategy: ReminderBase, bundle: Bundle): Notification {
        // The strategy must be a ReminderScheduler; any other ReminderBase makes this cast throw
        // ClassCastException.
        val reminderScheduler = strategy as ReminderScheduler
        val strategyId = reminderScheduler.strategyId()
        val intent = MainActivityIntents.notificationIntent(context, strategyId)
        intent.action = "scheduled_notification_click"

        // The alarm's extras are copied into the tap intent, so the click handler receives the
        // same data the alarm carried.
        intent.putExtras(bundle)

        // Every target uses the same +300 request code and flags. Only the kind of component that
        // the tap starts differs.
        val contentIntent = when (strategy.target) {
            SchedulerTarget.ACTIVITY -> PendingIntent.getActivity(
                context,
                strategy.numericId() + 300,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            SchedulerTarget.BROADCAST -> PendingIntent.getBroadcast(
                context,
                strategy.numericId() + 300,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            SchedulerTarget.SERVICE -> PendingIntent.getService(
                context,
                strategy.numericId() + 300,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            SchedulerTarget.FOREGROUND_SERVICE -> PendingIntent.getForegroundService(
                context,
                strategy.numericId() + 300,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        val actions = loadActions(strategy)
        strategy.channelData()
        val title = strategy.getTitle(context)
        val message = strategy.getMessage(context)

        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setColor(
                TypedValue().apply {
                    // The theme's colorPrimary is resolved with references followed, and its data
                    // becomes the notification's accent color.
                    context.theme.resolveAttribute(android.R.attr.colorPrimary, this, true)
                }.data
            )
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setSmallIcon(R.drawable.ic_logo_svg)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .apply {
                actions.forEach { action -> addAction(action) }
            }.build()
    }

    private suspend fun loadActions(strategy: ReminderBase): List<NotificationCompat.Action> {
        return emptyList()
    }

    companion object {
        private const val TAG = "DuomoNotificationScheduler"
        private const val CHANNEL_ID = "com.lanrilio.training_channel"

        suspend fun handleAlarm(scheduler: NotificationScheduler, strategy: ReminderBase, intent: Intent) {
            // If shouldShow is false, nothing is built or posted and onShown is not called.
            if (!strategy.shouldShow()) return

            // An alarm intent without extras still produces a notification, using an empty bundle.
            val bundle = intent.extras ?: bundleOf()

            val notification = scheduler.buildNotification(strategy, bundle)
            scheduler.notificationManager.notify(strategy.numericId() + 100, notification)

            if ((scheduler.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                Timber.tag(TAG).d("Notification shown. StrategyId: ${strategy.strategyId()}")
            }

            // Any exception from onShown is swallowed, so the notification that was just posted
            // stays visible.
            runCatching {
                strategy.onShown()
            }
        }
    }

    suspend fun findStrategyById(id: String): ReminderBase? {
        // This reloads the session events and returns the first one whose strategyId matches, or
        // null if none does.
        return notificationsProvider.loadSessionEvents().find { it.strategyId() == id }
    }

    /** Schedules the next alarm of every reminder of this session (on each app start). */
    suspend fun scheduleNotifications() {
        // Reminders are scheduled one at a time, in the order the provider returns them.
        notificationsProvider.loadSessionEvents().forEach { reminder -> scheduleAlarm(reminder) }
    }

    fun scheduleRemindersAndStepUpdater() {
        // The call returns at once. Scheduling finishes later on scope, and the caller is not told
        // if it fails.
        scope.launch { scheduleNotifications() }
    }

    /** A fired alarm (AlarmReceiver): shows the reminder it names, then schedules its next alarm. */
    fun showAlarm(intent: Intent) {
        scope.launch {
            // If the strategyId extra is missing or matches no reminder, the launch ends silently.
            val strategy = findStrategyById(intent.getStringExtra("notification_type") ?: return@launch)
                ?: return@launch
            // A fired alarm passes 0 and the reminder it resolved. A tap in
            // handleNotificationClick passes 1 and no reminder.
            NotificationClickAction(0, this@NotificationScheduler, intent, strategy).run()
        }
    }

    /** A tap on a reminder's notification or button (MainActivity's intent). */
    fun handleNotificationClick(intent: Intent) {
        scope.launch { NotificationClickAction(1, this@NotificationScheduler, intent, null).run() }
    }

    fun cancelNotification(id: Int) {
        // Cancel from NotificationManager (removes from shade if already displayed)
        notificationManager.cancel(id)

        // Cancellations are logged only in debuggable builds.
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.tag(TAG).d("Notification canceled. Notification id: $id")
        }
    }

    suspend fun scheduleAlarm(strategy: ReminderBase) {
        val channelData = strategy.channelData()
        val channelName = context.getString(channelData.titleRes)
        // All reminders share CHANNEL_ID. Recreating an existing channel updates its name, so the
        // name shown follows the reminder scheduled last.
        val channel = NotificationChannel(
            CHANNEL_ID,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)!!
        notificationManager.createNotificationChannel(channel)

        // The same +200 PendingIntent is used here, so scheduling a reminder again replaces its
        // earlier alarm rather than adding a second one.
        val pendingIntent = createPendingIntent(strategy)

        // The strategy sets the alarm itself. The data it returns is logged only in debuggable
        // builds, and only when it is not null.
        val exactAlarmData = strategy.schedule(alarmManager, pendingIntent)
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 && exactAlarmData != null) {
            Timber.tag(TAG).d(exactAlarmData.toString())
        }
    }
}
