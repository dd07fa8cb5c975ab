package com.lanrilio.audio

import analytics4.AppMediaFeature
import analytics4.LessonAnalytics
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.net.ConnectivityManager
import app.audio.playback.AudioDownloadState
import app.audio.playback.DownloadMedia
import app.audio.playback.ShowDownloadStatusToast
import feedback.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.audio.playback.PlaybackResources
import data.prefs.write
import org.junit.After
import com.lanrilio.media.download.MediaDownloadService
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import androidx.media3.session.MediaSessionService
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.audio.playback.AudioInfo
import app.audio.playback.MediaLibraryCallback
import app.audio.playback.MediaNotificationProvider
import app.audio.playback.PlaybackConnection
import app.audio.playback.SetupMediaSource
import app.audio.playback.TapEvent
import app.download.DownloadCoordinator
import app.download.MediaDownloadRepository
import app.downloads.DownloadedMediaQuery
import app.flow.collect.AppPreferencesWrapper
import app.network.NetworkConnectivityMonitor
import app.prefs.AppPreferences
import com.lanrilio.data.cache.db.PersistentDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListeningModeTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls condition until it holds. Each round advances the main looper's clock by 20 ms and
     * also sleeps 20 ms of real time, so work on other threads can progress. After 20 seconds of
     * wall time it fails, and the message carries diag(), for example the current uiState, to show
     * where the state got stuck.
     */
    private fun idleUntil(diag: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: ${diag()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private val backend = BackendStandIn()
    private val analytics = RecordingAnalyticsTracker()
    // The media service as the system would bind it to the app's controller.
    private val service = Robolectric.buildService(PlaybackMediaService::class.java).also {
        // These fields are set on the built, not yet created, instance, so they are in place when
        // listening() calls create().
        it.get().injected = true
        it.get().audioSessionCallback = MediaLibraryCallback()
        it.get().audioNotificationProvider = MediaNotificationProvider(context)
    }
    /**
     * In memory, so no downloaded-media rows carry over between tests; tearDown closes it.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).build()
    /**
     * The declared duration 3000L is what the first test expects back as playbackParams.duration.
     * The lessonId extra "1" is what the pause analytics event must carry as lesson_id.
     */
    private val audio = AudioInfo(
        "lesson-1-scripture", backend.baseUrl + "static/audio/lesson-1.wav?ms=3000", "", 3000L, "Lesson 1", "Module 1",
        AppMediaFeature.Scripture, mapOf("lessonId" to "1"),
    )

    @After
    fun tearDown() {
        // The service goes first, so playback stops before the backend that serves the clip
        // closes.
        service.destroy()
        db.close()
        backend.close()
    }

    /** The listening mode's view model with the lesson audio set up and playing through the media service. */
    private fun listening(): AudioViewModel {
        // Creating the service here rather than with the field means it starts only once a test
        // asks for listening mode.
        service.create()
        val bindIntent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(context, PlaybackMediaService::class.java.name)
        // Robolectric binds no real services. Registering the service's own onBind binder for this
        // intent makes a bind with MediaSessionService.SERVICE_INTERFACE reach the in-process
        // service.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            bindIntent, ComponentName(context, PlaybackMediaService::class.java), service.get().onBind(bindIntent),
        )
        val prefs = AppPreferences(context)
        // At 1.2x: at normal speed Robolectric's audio track takes the clip as fast as it is fed, and it ends before a tap.
        kotlinx.coroutines.runBlocking { prefs.playbackSpeed.write(PlaybackResources.FAST.code) }
        // Downloaded media is read through the in-memory database's media DAO.
        val repository = MediaDownloadRepository(DownloadCoordinator(context), DownloadedMediaQuery(db.getMediaDao()), listOf("Scripture"))
        val viewModel = AudioViewModel(
            PlaybackConnection(context, prefs), repository, AppPreferencesWrapper(prefs),
            LessonAnalytics(NetworkConnectivityMonitor(context), analytics),
        )
        // playWhenReady = true starts playback once the source is prepared. The wait below means
        // every test begins with audio already playing.
        viewModel.handleEvent(SetupMediaSource(audio, playWhenReady = true))
        idleUntil({ viewModel.uiState.value }) { viewModel.uiState.value.playbackParams.isPlaying }
        return viewModel
    }

    @Test
    fun lessonAudioPlaysAndPausesInListeningMode() {
        val viewModel = listening()
        assertEquals("Lesson 1", viewModel.uiState.value.audioInfo?.title)
        assertEquals(3000L, viewModel.uiState.value.playbackParams.duration)

        // The audio is playing here, so this tap is expected to pause it, as the wait and
        // assertion below check.
        viewModel.handleEvent(TapEvent)
        idleUntil({ viewModel.uiState.value }) { !viewModel.uiState.value.playbackParams.isPlaying }
        assertFalse(viewModel.uiState.value.playbackParams.isPlaying)
        // The pause is reported with the lesson it belongs to.
        idleUntil({ analytics.events }) { analytics.events.any { it.first == "lesson_listening_mode_pause" } }
        // last picks the most recent pause event. Its properties must hold lesson_id "1", the
        // lessonId extra of the audio.
        assertEquals("1", analytics.events.last { it.first == "lesson_listening_mode_pause" }.second!!["lesson_id"])
    }

    @Test
    fun offlineTheLessonAudioIsNotDownloadedAndTheFailureOffersARetry() {
        // The active network has no internet.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // A fresh ShadowNetworkCapabilities instance has no capabilities at all, so the active
        // network has no internet. This is set before listening(), so the monitor built there sees
        // it from the start.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val viewModel = listening()
        val toasts = mutableListOf<ShowDownloadStatusToast>()
        // The collector runs on the main dispatcher, so it only gets effects while the test idles
        // the main looper. It starts before DownloadMedia is sent so the toast cannot be missed.
        CoroutineScope(Dispatchers.Main).launch { viewModel.uiEffect.collect { if (it is ShowDownloadStatusToast) toasts += it } }

        viewModel.handleEvent(DownloadMedia(audio.contentId))

        // Both the toast and the failure event are waited for, since they can arrive in either
        // order.
        idleUntil({ analytics.events }) { toasts.isNotEmpty() && analytics.events.any { it.first == "lesson_listening_mode_download_failed" } }
        // One failure gives one toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The extra 500 ms of idling above gives a second toast time to appear, so the count
        // really shows one. ERROR type and the retry_download action key are what offer the retry.
        assertEquals(1, toasts.size)
        assertEquals(MessageType.ERROR, toasts.first().toastConfig.type)
        assertEquals("retry_download", toasts.first().toastConfig.action?.key)
        // Nothing went to the download service, and the audio can be downloaded again.
        val started = generateSequence { shadowOf(context).nextStartedService }.map { it.component?.className }.toList()
        assertFalse(started.toString(), MediaDownloadService::class.java.name in started)
        // Initial means the failed attempt left no downloading or downloaded state behind.
        assertEquals(AudioDownloadState.Initial, viewModel.uiState.value.offlineMediaState)
    }
}
