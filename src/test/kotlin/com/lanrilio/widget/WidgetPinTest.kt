package com.lanrilio.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import api.user.AuthRemoteService
import app.cache.store.SessionManager
import app.core.JsonConfigs
import app.core2.SingletonComponentImpl
import com.lanrilio.DuomoApp
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testutil.BackendStandIn
import testutil.ShadowRive

/** The launcher tells the app that its verse widget was pinned: the app confirms it and syncs the widget's verses at once. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRive::class], instrumentedPackages = ["app.rive.runtime.kotlin.core"])
class WidgetPinTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aPinnedWidgetIsConfirmedAndSyncedFromTheBackend() {
        val app = ApplicationProvider.getApplicationContext<DuomoApp>()
        HttpClient(CIO) {
            install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
            defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json) }
        }.use { runBlocking { AuthRemoteService(it).signUp("ruth@example.com", "secret123", "Ruth", null).getOrThrow()!! } }
        val sessions = (app.generatedComponent() as SingletonComponentImpl).sessionManagerProvider.get() as SessionManager
        assertTrue(runBlocking { sessions.login("ruth@example.com", "secret123").getOrThrow() })

        app.sendBroadcast(Intent(app, WidgetPinReceiver::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Widget added", ShadowToast.getTextOfLatestToast())

        // The sync worker, made by the app's worker factory, fetched the user's verses.
        val end = System.currentTimeMillis() + 20_000
        var state: WorkInfo.State? = null
        while (state?.isFinished != true) {
            check(System.currentTimeMillis() < end) { "timed out in $state" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            state = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppWidgetDataSyncWorker_OneTime").get().singleOrNull()?.state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
    }
}
