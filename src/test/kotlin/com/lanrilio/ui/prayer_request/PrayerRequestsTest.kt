package com.lanrilio.ui.prayer_request

import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.lanrilio.audio.PlaybackMediaService
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/** The community's prayer wall (Community tab), the request form, praying and deleting, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PrayerRequestsTest {
    private val backend = BackendStandIn()
    /**
     * JUnit builds a new instance for every test, so each test signs in afresh and holds its own
     * token for the direct backend calls.
     */
    private val token = SignedInLaunch.signIn("paul@example.com")
    private lateinit var activity: com.lanrilio.ui.main.MainActivity
    /**
     * Built and created on first use, which openWall's binding triggers; tearDown destroys it.
     */
    private val player by lazy { Robolectric.buildService(PlaybackMediaService::class.java).create() }

    @After
    fun tearDown() {
        player.destroy()
        stopKoin()
        backend.close()
    }

    /** Paul's app starts; he opens the Community tab and closes its one-time announcement. */
    private fun openWall() {
        // Assigns the activity that tap's screenshot and the swipe test's touch events work on.
        activity = SignedInLaunch.launch()
        AppWindows.tap("Community")
        tap("Explore community")
        // The guided audio's media service (prayer details), as the system would bind it to the app's player.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(context, PlaybackMediaService::class.java.name)
        // Robolectric's shadow answers a bindService call for this intent with the created
        // service's own binder, so the app's connection reaches that service.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(context, PlaybackMediaService::class.java), player.get().onBind(bind))
    }

    /**
     * Taps [text], then draws the window: Robolectric has no surface to draw on, and Compose lays out
     * what changed after the first frame (the wall's list rows) only when the window is drawn.
     */
    private fun tap(text: String): List<String> {
        AppWindows.tap(text)
        ScreenReader.settle(2)
        ScreenReader.screenshot(activity, File("target/prayer-requests.png"))
        ScreenReader.settle(1)
        // The texts are read only after the draw and a further settle, so they include rows laid
        // out by that draw.
        return AppWindows.texts()
    }

    /** The requests the backend holds, newest first. */
    private fun backendRequests(): List<JsonObject> = runBlocking {
        // The `data` array is required; if it is missing, `!!` fails the test.
        Json.parseToJsonElement(backend.client(token).get("api/v2/user/prayer-requests").bodyAsText()).jsonObject["data"]!!.jsonArray.map { it.jsonObject }
    }

    /**
     * Each object's `content` as a plain string, in backend order; throws if an object has none.
     */
    private fun List<JsonObject>.contents() = map { it["content"]!!.jsonPrimitive.content }

    /**
     * Creates a request directly at the backend and returns its `id` from the response's `data`
     * object, so a test can seed a request before the wall loads and address it later.
     */
    private fun post(content: String): String = runBlocking {
        Json.parseToJsonElement(backend.client(token).post("api/v2/user/prayer-requests") { setBody(mapOf("content" to content)) }.bodyAsText())
            .jsonObject["data"]!!.jsonObject["id"]!!.jsonPrimitive.content
    }

    @Test
    fun theWallListsTheCommunitysRequests() {
        openWall()

        // Every backend request text must appear somewhere on screen; extra texts such as tab
        // labels do not fail the check. On failure, the message prints the screen texts.
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(backendRequests().contents()))
    }

    @Test
    fun aPostedRequestShowsOnTheWallAndAtTheBackend() {
        openWall()
        // The first "Request" tap opens the form; the second, after typing, submits it.
        tap("Request")

        AppWindows.type("Pray for my sister's exam")
        val wall = tap("Request")

        // The backend lists newest first, so the new request must be the first element.
        assertEquals("Pray for my sister's exam", backendRequests().contents().first())
        assertTrue(wall.toString(), "Pray for my sister's exam" in wall)
    }

    @Test
    fun anEmptyRequestIsRefused() {
        openWall()
        tap("Request")

        // Submits with nothing typed: afterwards the backend must still hold three requests and
        // the form's prompt must still be on screen.
        tap("Request")

        assertEquals(3, backendRequests().size)
        assertTrue(AppWindows.texts().toString(), "Write your prayer request" in AppWindows.texts())
    }

    @Test
    fun anOpenedRequestIsPrayedFor() {
        openWall()
        // With newest-first order, last() is the oldest request the backend holds.
        val request = backendRequests().last()
        tap(request["content"]!!.jsonPrimitive.content)

        // Pulling the request's page up by half prays for it.
        val page = activity.window.decorView
        // A vertical drag at the window's centre. For a 1000-pixel-high window it runs from y 700
        // to y 200, half the height.
        val (x, from, to) = Triple(page.width / 2f, page.height * 0.7f, page.height * 0.2f)
        val start = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0))
        // Ten moves 20 ms apart, each a tenth of the way; from 700 to 200, the fifth lands at 450.
        // The UP event follows at 220 ms, 20 ms after the last move.
        for (i in 1..10) page.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x, to, 0))
        ScreenReader.settle()

        // Looked up by id rather than by position; the count must have risen by exactly one.
        val now = backendRequests().first { it["id"] == request["id"] }
        assertEquals(request["prayersCount"]!!.jsonPrimitive.content.toInt() + 1, now["prayersCount"]!!.jsonPrimitive.content.toInt())
    }

    @Test
    fun deletingMyRequestRemovesIt() {
        // Seeded before openWall, so the wall's first load already includes it.
        post("Strength for my new job")
        openWall()
        tap("Strength for my new job")

        // "+" on the opened request leads to the confirmation whose "Yes" deletes it.
        tap("+")
        val wall = tap("Yes")

        // The request must be gone both at the backend and from the texts the last tap returned.
        assertFalse("Strength for my new job" in backendRequests().contents())
        assertFalse(wall.toString(), "Strength for my new job" in wall)
    }

    @Test
    fun aFailedDeleteRestoresTheRequest() {
        // The id is kept for the direct delete below.
        val id = post("Healing for my father")
        openWall()
        tap("Healing for my father")
        tap("+")
        // Paul deletes it on another device meanwhile: this device's delete fails.
        runBlocking { backend.client(token).delete("api/v2/user/prayer-requests/$id") }

        // Confirming now fails at the backend, and the request must still be listed on the wall.
        val wall = tap("Yes")

        assertTrue(wall.toString(), "Healing for my father" in wall)
    }
}
