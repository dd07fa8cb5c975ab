/*
 * Tests the verse widget from both ends. The first test pins it from Settings > Widgets with pin
 * requests supported by the shadow AppWidgetManager. It then checks the bound id and the
 * confirmation toast, and that the one-time sync work succeeds. The second test launches
 * MainActivity with the widget's tap intent for the third personalized verse and checks that this
 * verse, not the first, is the one shown in view.
 */
package com.lanrilio.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.widget.VersesWidget
import com.lanrilio.DuomoApp
import com.lanrilio.ui.main.MainActivity
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/** The verse widget: added from the app's widget gallery, and a tap on it opening its verse in the app. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val backend = BackendStandIn()
    private val app = ApplicationProvider.getApplicationContext<DuomoApp>()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theGalleryPinsTheWidgetWhichIsConfirmedAndSyncedFromTheBackend() {
        SignedInLaunch.signIn("ruth@example.com")
        val widgets = AppWidgetManager.getInstance(app)
        // Pin requests are reported as supported so that the Add widget action can make one.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        SignedInLaunch.launch()
        AppWindows.tap("Profile")
        AppWindows.tap("Settings")
        AppWindows.tap("Widgets")

        // The launcher pins the widget and calls the app back through WidgetPinReceiver.
        AppWindows.tap("Add widget")

        // Exactly one widget id must be bound to VersesWidgetReceiver after the tap.
        assertEquals(1, widgets.getAppWidgetIds(ComponentName(app, VersesWidgetReceiver::class.java)).size)
        assertEquals("Widget added", ShadowToast.getTextOfLatestToast())
        // The sync worker, made by the app's worker factory, fetched the user's verses.
        val end = System.currentTimeMillis() + 20_000
        // Stays null while the one-time work is not yet enqueued, which keeps the loop going.
        var state: WorkInfo.State? = null
        while (state?.isFinished != true) {
            check(System.currentTimeMillis() < end) { "timed out in $state" }
            // idle runs posted main-thread tasks, and the sleep gives WorkManager's background
            // threads time; the loop gives up after 20 seconds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            state = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppWidgetDataSyncWorker_OneTime").get().singleOrNull()?.state
        }
        // A finished state also covers FAILED and CANCELLED, so success is checked after the loop
        // ends.
        assertEquals(WorkInfo.State.SUCCEEDED, state)
    }

    @Test
    fun aTapOnTheWidgetOpensItsVerse() {
        val token = SignedInLaunch.signIn("ruth@example.com")
        val verses = Json.parseToJsonElement(runBlocking { backend.client(token).get("api/v2/user/verses/personalized").bodyAsText() })
            .jsonObject["data"]!!.jsonArray.map { it.jsonObject }
        // The third verse is used so that opening it differs from the first verse, which the last
        // assertion rules out.
        val verse = verses[2]

        // The intent that the widget's tap action sends.
        val tap = Intent(app, MainActivity::class.java).setAction(VersesWidget.defaultAction)
            .putExtra(VersesWidget.extraVerseId, verse.getValue("id").jsonPrimitive.content)
        // Pausing the choreographer keeps frame callbacks from running on their own while the
        // activity is set up.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        ScreenReader.settle()
        // Compose lays out what changed after the first frame only when the window is drawn.
        ScreenReader.screenshot(activity, File("target/widget-verse.png"))
        ScreenReader.settle(1)

        // inView drops nodes with empty bounds, such as a pager's neighbouring pages. This way the
        // first verse, composed on an adjacent page, cannot pass the first check or fail the
        // second.
        val texts = AppWindows.texts(inView = true)
        assertTrue(texts.toString(), texts.any { verse.getValue("content").jsonPrimitive.content in it })
        assertTrue(texts.toString(), texts.none { verses[0].getValue("content").jsonPrimitive.content in it })
    }
}
