package com.lanrilio.notification.receiver

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics3.AnalyticsTracker
import app.cache.store.NotificationStore
import app.core2.SingletonComponentImpl
import app.lesson.NormeNiaFactory
import app.normenia.NormeNiaRescheduler
import app.notification.NotificationScheduler
import app.prefs.AppPreferences
import app.reminder.CancelNormeNiaUseCase
import com.lanrilio.DuomoApp
import com.lanrilio.R
import com.lanrilio.ui.main.MainActivity
import io.sentry.NotificationController
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import java.time.LocalTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch
import testutil.bindPlaybackService

/** The reminders (daily verse, lesson reminder) as the alarm receiver and the reminders-status receiver run them. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val backend = BackendStandIn()
    private val app = ApplicationProvider.getApplicationContext<DuomoApp>()
    /**
     * The generated singleton component supplies the same scheduler, store and preferences
     * instances the app uses, so the test shares the app's state.
     */
    private val component = app.generatedComponent() as SingletonComponentImpl
    private val scheduler = component.notificationSchedulerProvider.get() as NotificationScheduler
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Same polling as elsewhere, but with a 10-second limit and plain idle() of the main looper.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The alarm that AlarmManager holds for [tag], taken off as the system does when it fires, then fired. */
    private fun fire(tag: String) {
        // single fails when no alarm or more than one alarm carries the tag, so each fire also
        // checks there is exactly one alarm for that type.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getStringExtra("notification_type") == tag }
        // Cancelling first removes the alarm from scheduledAlarms. Any alarm seen afterwards must
        // be one the receiver set again.
        app.getSystemService(AlarmManager::class.java)!!.cancel(alarm.operation!!)
        alarm.operation!!.send()
    }

    /**
     * The result is compared against a one-element list, so any extra or missing alarm fails the
     * test.
     */
    private fun scheduledTags() = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.getStringExtra("notification_type") }

    @Test
    fun theDailyVerseAlarmPostsTheVerseNotificationAndSetsTheNextOne() {
        // With no lesson reminders stored, scheduling sets only the daily verse alarm.
        runBlocking { scheduler.scheduleNotifications() }
        assertEquals(listOf("verses_notification"), scheduledTags())

        fire("verses_notification")
        idleUntil { notifications.getNotification(1102) != null }

        val posted = notifications.getNotification(1102)
        assertEquals(app.getString(R.string.push_verse_heading), posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("com.lanrilio.training_channel", posted.channelId)
        // It sets itself again for the next day, at the time it chose once.
        idleUntil { scheduledTags() == listOf("verses_notification") }
        // triggerAtMs after the current time shows the new alarm is not the one just fired.
        assertTrue(alarms.scheduledAlarms.single().triggerAtMs > System.currentTimeMillis())

        // The tap opens the app at the first verse the user has not seen yet.
        val token = SignedInLaunch.signIn("ruth@example.com")
        // Marks the first verse as seen, then reads the list again. The tap must open at the
        // second verse, not the first.
        val verses = runBlocking {
            backend.client(token).put("api/v2/user/verses/seen") { setBody("""{"verseIds": ["${userVerses(token).first().first}"]}""") }
            userVerses(token)
        }
        SignedInLaunch.resumeComposeFrames()
        ShadowChoreographer.setPaused(true)
        // Built from the exact intent saved in the notification's content intent, as a tap would
        // start it.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup()
        ScreenReader.settle()
        val texts = AppWindows.texts(inView = true)
        // The check is on visible texts and goes both ways, so showing the first verse as well
        // would fail.
        assertTrue(texts.toString(), texts.any { verses[1].second in it } && texts.none { verses[0].second in it })
    }

    /** The ids and texts of the user's verses, as the backend hands them out. */
    private suspend fun userVerses(token: String) =
        Json.parseToJsonElement(backend.client(token).get("api/v2/user/verses/personalized").bodyAsText()).jsonObject["data"]!!.jsonArray
            .map { it.jsonObject["id"]!!.jsonPrimitive.content to it.jsonObject["content"]!!.jsonPrimitive.content }

    @Test
    fun aLessonReminderFiresOnceAndItsTapOpensTheLesson() {
        val store = component.notificationStoreProvider.get() as NotificationStore
        val controller = NotificationController(component.analyticsTrackerProvider.get() as AnalyticsTracker, component.appPreferencesProvider.get() as AppPreferences)
        // What the lesson-reminder screen's ViewModel does when the user picks a time.
        val rescheduler = NormeNiaRescheduler(store, scheduler, NormeNiaFactory(controller, store), CancelNormeNiaUseCase(store))
        // getOrThrow makes a failed reschedule fail the test at once.
        runBlocking { rescheduler.rescheduleReminder("m1c1l1", LocalTime.of(8, 30)).getOrThrow() }
        // The posted notification's id is the stored notificationId plus 100; for example, 5
        // becomes 105.
        val id = runBlocking { store.getNotification("m1c1l1").getOrThrow()!!.notificationId } + 100

        fire("lesson_reminder_m1c1l1")
        idleUntil { notifications.getNotification(id) != null }
        assertEquals(app.getString(R.string.one_time_action_push_reminder_heading), notifications.getNotification(id).extras.getString(Notification.EXTRA_TITLE))

        // The tap opens the app at that lesson.
        // Lessons are for subscribers.
        SignedInLaunch.signIn("ruth@example.com")
        bindPlaybackService()
        ShadowChoreographer.setPaused(true)
        val tap = shadowOf(notifications.getNotification(id).contentIntent).savedIntent
        // get() returns the activity after setup(), so its screen can be read directly.
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        ScreenReader.settle()
        // "Come unto Me" on screen shows the lesson itself opened.
        assertTrue(ScreenReader.texts(activity).toString(), "Come unto Me" in ScreenReader.texts(activity))

        // Fired again, nothing is shown: the reminder was for one time.
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        // This is a direct broadcast to AlarmReceiver with the lesson's notification_type, since
        // fire() already took that alarm off.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).setAction("show_notification").putExtra("notification_type", "lesson_reminder_m1c1l1"))
        // There is no change to wait for, so it idles a fixed 20 rounds of about 20 ms before
        // checking that nothing was posted.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(notifications.getNotification(id))
    }

    @Test
    fun aChangeOfTheExactAlarmPermissionSetsTheRemindersAgain() {
        // Starts with no alarms, so the verse alarm found later can only come from the broadcast.
        assertTrue(scheduledTags().isEmpty())

        // The platform sends this action when the app's exact-alarm permission is granted or
        // revoked.
        app.sendBroadcast(Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED))

        idleUntil { scheduledTags() == listOf("verses_notification") }
    }
}
