/*
 * Hands push payloads straight to the messaging service's onMessageReceived and inspects what
 * Robolectric's notification manager recorded: title, channel, and the intent saved behind the
 * tap. The first test also waits for the push's skipCurrentDayPushes entry to be stored as today's
 * journey skip rule, which happens asynchronously. stopKoin clears Koin's global context between
 * tests.
 */
package com.lanrilio.notification.cloud

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.notification.NotificationSkipRule
import com.google.firebase.messaging.RemoteMessage
import com.lanrilio.DuomoApp
import com.lanrilio.ui.main.MainActivity
import data.prefs.read
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.BackendStandIn

/** A push from the server, as the messaging service gets it. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aPushIsShownAndItsTapOpensTheAppAtItsLink() {
        val app = ApplicationProvider.getApplicationContext<DuomoApp>()
        // create() runs the service's onCreate before any message reaches it.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // A notification payload as the messaging SDK hands it over, with the server's data.
        val payload = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "A word for today")
            putString("gcm.n.body", "Your lesson is waiting")
            putString("applink", "prayer-request?id=7")
            // A JSON array string; journey is the push type to skip for the rest of today.
            putString("skipCurrentDayPushes", "[\"journey\"]")
        }

        service.onMessageReceived(RemoteMessage(payload))

        // Both tests read the posted notification at id 0.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals("A word for today", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("default_channel", posted.channelId)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("prayer-request?id=7", tap.getStringExtra("applink"))
        // This notificationId extra is a string label carried by the tap intent, separate from the
        // numeric id the notification was posted under.
        assertEquals("notification_background_push", tap.getStringExtra("notificationId"))
        // Today's journey reminder is skipped.
        val end = System.currentTimeMillis() + 10_000
        // The skip rule is written asynchronously. The loop idles the main looper and sleeps until
        // read() returns non-null, or fails after 10 seconds.
        while (runBlocking { service.analytics.journeyNotificationSkipRule.read() } == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Equality with a rule built for LocalDate.now() means the skip applies only to the
        // current day.
        assertEquals(NotificationSkipRule(LocalDate.now()), runBlocking { service.analytics.journeyNotificationSkipRule.read() })
    }

    @Test
    fun aSecondPushOpensItsOwnLink() {
        val app = ApplicationProvider.getApplicationContext<DuomoApp>()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // Both pushes end up at id 0, where the second replaces the first, so the tap must carry
        // id=8.
        for (link in listOf("prayer-request?id=7", "prayer-request?id=8")) {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("gcm.n.e", "1")
                putString("gcm.n.title", "A word for today")
                putString("applink", link)
            }))
        }

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals("prayer-request?id=8", shadowOf(posted.contentIntent).savedIntent.getStringExtra("applink"))
    }
}
