/*
 * Drives VersesWidgetReceiver with the broadcasts the system sends to widgets, using the shadow
 * AppWidgetManager as the launcher. One test binds widget id 7, asks for an update and polls the
 * widget's views until they show the first personalized verse. The other enables and then disables
 * the widget and follows the unique periodic WorkManager job that the receiver schedules and
 * cancels. The work waits on an unmetered network, so both polls re-announce Wi-Fi through onWifi
 * on every round.
 */
package com.lanrilio.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_FOREGROUND
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanrilio.DuomoApp
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testutil.BackendStandIn
import testutil.SignedInLaunch

/** The verse widget's own receiver, driven by the broadcasts that the system sends to a placed widget. */
@RunWith(RobolectricTestRunner::class)
class VersesWidgetReceiverTest {
    private val backend = BackendStandIn()
    private val app = ApplicationProvider.getApplicationContext<DuomoApp>()
    private val receiver = ComponentName(app, VersesWidgetReceiver::class.java)
    private val widgets = AppWidgetManager.getInstance(app)

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Polls what() until condition holds. Each round idles the main looper by 50 ms of virtual
     * time and sleeps 50 ms of real time, so both posted main-thread work and background threads
     * move on. After 20 seconds of wall time, check throws with the last value.
     */
    private fun <T> idleUntil(what: () -> T, condition: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            val value = what()
            if (condition(value)) return value
            check(System.currentTimeMillis() < end) { "timed out in $value" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Collects TextView texts depth-first through ViewGroups; null and any other view give
     * nothing, so a widget not yet drawn reads as an empty list.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The device is on Wi-Fi: the system tells the network callbacks (WorkManager's constraints) of an unmetered network. */
    private fun onWifi() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val wifi = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_METERED, NET_CAPABILITY_NOT_ROAMING, NET_CAPABILITY_NOT_SUSPENDED,
                NET_CAPABILITY_NOT_CONGESTED, NET_CAPABILITY_FOREGROUND, NET_CAPABILITY_TRUSTED, NET_CAPABILITY_NOT_RESTRICTED, NET_CAPABILITY_NOT_VPN)
                .forEach { shadowOf(caps).addCapability(it) }
        }
        // Keeps the currently active network and replaces only its capabilities.
        val network = app.getSystemService(ConnectivityManager::class.java)!!.activeNetwork!!
        connectivity.setNetworkCapabilities(network, wifi)
        // Each registered callback is told directly, so listeners such as WorkManager's constraint
        // tracking see the unmetered network.
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(network, wifi) }
    }

    /**
     * Null until the receiver has enqueued the unique work; singleOrNull also yields null if there
     * is more than one entry.
     */
    private fun periodicSync() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppWidgetDataSyncWorker").get().singleOrNull()

    @Test
    fun anUpdateOfAPlacedWidgetSyncsItAndItDrawsTheFirstVerse() {
        val token = SignedInLaunch.signIn("ruth@example.com")
        // The first personalized verse's content, read straight from the backend, is the text the
        // widget is expected to show.
        val first = Json.parseToJsonElement(runBlocking { backend.client(token).get("api/v2/user/verses/personalized").bodyAsText() })
            .jsonObject["data"]!!.jsonArray.first().jsonObject["content"]!!.jsonPrimitive.content
        // Registers widget id 7 as bound to this receiver, as a launcher would after placing it.
        shadowOf(widgets).addBoundWidget(7, AppWidgetProviderInfo().apply { provider = receiver })

        // The update broadcast is aimed explicitly at the receiver and names id 7.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))

        // onWifi runs on every poll, so callbacks registered since the previous round also hear of
        // the network. The test passes once any drawn text contains the verse.
        idleUntil({ onWifi(); texts(shadowOf(widgets).getViewFor(7)) }) { shown -> shown.any { first in it } }
    }

    @Test
    fun theFirstWidgetStartsASyncEveryTwelveHoursWhichTheLastOneStops() {
        SignedInLaunch.signIn("ruth@example.com")

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(receiver))

        // It runs at once, on an unmetered network, and then every twelve hours.
        val sync = idleUntil({ onWifi(); periodicSync() }) { it != null && it.nextScheduleTimeMillis > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(11) }!!
        // Twelve hours is 43,200,000 ms; the eleven-hour bound above leaves an hour of slack after
        // the first run.
        assertEquals(TimeUnit.HOURS.toMillis(12), sync.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.UNMETERED, sync.constraints.requiredNetworkType)

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(receiver))
        // Polling ends when the work's state is CANCELLED; a missing entry keeps it waiting.
        idleUntil(::periodicSync) { it?.state == WorkInfo.State.CANCELLED }
    }
}
