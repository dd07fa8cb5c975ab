/*
 * Drives media downloads end to end under Robolectric. The app's own component supplies the
 * database and the DownloadCoordinator, and intents the app starts are handed to
 * MediaDownloadService by hand. One test lists stored downloads on the profile's downloads screen,
 * plays one and deletes one. The other downloads lesson audio through MediaDownloadRepository,
 * removes it, and checks that a failed download leaves nothing stored. Main-thread work runs only
 * when the main looper is idled, so the waits go through idleUntil, which idles the looper and
 * sleeps until a condition holds.
 */
package app.download

import analytics4.AppMediaFeature
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.audio.playback.AudioInfo
import app.downloads.DownloadedMediaQuery
import app.downloads.events.DownloadedMediaGroup
import app.downloads.events.ResultState
import app.downloads.events.Success
import app.network.NetworkConnectivityMonitor
import app.prefs.AppPreferences
import com.lanrilio.ui.profile.downloads.DownloadsViewModel
import narratorusecase.GetNarratorFlowUseCase
import testutil.RecordingAnalyticsTracker
import app.core2.SingletonComponentImpl
import com.lanrilio.DuomoApp
import com.lanrilio.data.cache.db.PersistentDatabase
import com.lanrilio.media.download.MediaDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch
import testutil.bindPlaybackService
import testutil.givePremiumListening

@RunWith(RobolectricTestRunner::class)
class MediaDownloadTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The application is DuomoApp; its generated component is cast to SingletonComponentImpl to
     * reach the same providers the app uses.
     */
    private val component = (context as DuomoApp).generatedComponent() as SingletonComponentImpl

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Null until the first intent is handed over; later intents go to the same running service.
     */
    private var service: ServiceController<MediaDownloadService>? = null

    /** Hands the intent the app just sent to the download service, started once as Android does. */
    private fun runServiceOnNextIntent() {
        // Takes the next service start that the app recorded; the download intent and the removal
        // intent each need one call here. If none was recorded, assigning it to the non-null
        // Intent throws.
        val intent: Intent = shadowOf(context).nextStartedService
        val running = service
        if (running != null) {
            // A later delivery reuses the created service with start id 2 instead of building
            // another service.
            running.withIntent(intent).startCommand(0, 2)
            return
        }
        service = Robolectric.buildService(MediaDownloadService::class.java, intent).also {
            it.create().startCommand(0, 1)
        }
    }

    /**
     * Polls for up to 20 s. Each round runs pending main-looper tasks and sleeps 20 ms so that
     * work on other threads can progress. On timeout the check fails with diag's text.
     */
    private fun idleUntil(diag: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: ${diag()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** What a freshly opened downloads screen lists, once loaded. */
    private fun downloadsShown(repository: MediaDownloadRepository): List<DownloadedMediaGroup> {
        // Builds a new view model on each call, so the list reflects the repository now rather
        // than an earlier load.
        val viewModel = DownloadsViewModel(
            repository, RecordingAnalyticsTracker(), GetNarratorFlowUseCase(AppPreferences(context)), NetworkConnectivityMonitor(context),
        )
        idleUntil { viewModel.uiState.value !is ResultState.Loading }
        // Any finished state other than Success yields an empty list.
        return (viewModel.uiState.value as? Success)?.downloads.orEmpty()
    }

    @Test
    fun aDownloadTappedInTheProfilesDownloadsPlaysThereAndADeletedOneIsGoneAtOnce() {
        SignedInLaunch.signIn("ruth@example.com")
        givePremiumListening("ruth@example.com")
        val service = bindPlaybackService()
        // Two prayers downloaded earlier, as the download service stores them.
        val stored = DownloadedMediaQuery((component.databaseProvider.get() as PersistentDatabase).getMediaDao())
        runBlocking {
            listOf("m1c1l1" to "Come unto Me", "m1c1l2" to "Be Still").forEachIndexed { i, (lesson, title) ->
                val id = "$lesson-prayer-narration"
                // downloadedAt comes from the index, so the first title is the older entry (0) and
                // the second the newer one (1); the delete step below depends on that order.
                stored.upsert(DownloadedMedia(id, backend.baseUrl + "static/audio/$id.wav?ms=2000", downloadedAt = i.toLong(), lastUpdatedAt = 0,
                    fileSize = 2048, appMediaFeature = AppMediaFeature.Prayer, metadata = mapOf("title" to title, "lessonId" to lesson)))
            }
        }
        SignedInLaunch.launch()
        AppWindows.tap("Profile")
        AppWindows.tap("Downloads")

        AppWindows.tap("Come unto Me")
        val player = service.get().mediaSession!!.player
        ScreenReader.settle(2)
        assertTrue("${player.currentMediaItem?.localConfiguration?.uri}", player.currentMediaItem!!.localConfiguration!!.uri.toString().contains("m1c1l1-prayer-narration"))

        AppWindows.back()
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("Come unto Me", "Be Still")))
        // The older download, listed last.
        AppWindows.tap("Delete download")
        AppWindows.tap("Yes")
        val texts = AppWindows.texts()
        assertTrue(texts.toString(), "Be Still" in texts && "Come unto Me" !in texts)
    }

    @Test
    fun lessonAudioIsDownloadedListedAndDeletedAndAFailedDownloadIsNotStored() {
        // The device is online: the active network has validated internet access.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val db = component.databaseProvider.get() as PersistentDatabase
        // The coordinator that the download service gets from the app's component.
        val coordinator = component.downloadCoordinatorProvider.get() as DownloadCoordinator
        // This repository lists only media under the feature id Scripture, which matches the
        // AudioInfo's AppMediaFeature.Scripture and the DAO query at the end.
        val repository = MediaDownloadRepository(coordinator, DownloadedMediaQuery(db.getMediaDao()), listOf("Scripture"))
        val id = "lesson-1-scripture"
        val audio = AudioInfo(
            id, backend.baseUrl + "static/audio/lesson-1.wav?ms=1500", "", 1500L, "Lesson 1", "",
            AppMediaFeature.Scripture, mapOf("title" to "Lesson 1", "lessonId" to "1"),
        )
        val states = mutableListOf<DownloadAction>()
        // The collector runs on Dispatchers.Main, which is the main looper here, so idling the
        // looper on the next line is what lets it start.
        CoroutineScope(Dispatchers.Main).launch { repository.download(audio, false).collect { states += it } }
        shadowOf(Looper.getMainLooper()).idle()
        runServiceOnNextIntent()

        // Waits for both a stored entry and a CompletedState as the last flow value. On timeout it
        // reports the states, plus each current download's state and failure reason.
        idleUntil({ "$states ${coordinator.getDownloadManager().currentDownloads.map { it.state to it.failureReason }}" }) {
            repository.storedFeatures.value.isNotEmpty() && states.lastOrNull() is CompletedState
        }
        val stored = repository.storedFeatures.value.single()
        assertEquals(id, stored.contentId)
        assertEquals(mapOf("title" to "Lesson 1", "lessonId" to "1"), stored.metadata)
        assertTrue(stored.fileSize > 1_000)
        // The content id is also a key of DownloadCache, so the file is in the cache and not only
        // in the database.
        assertTrue(id in DownloadCache.getOrCreateCache(context).keys)
        // The downloads screen lists it.
        assertEquals(listOf(id), downloadsShown(repository).map { it.mainMedia.contentId })

        // Collecting the removal flow leads to a service intent, which the service must receive
        // before the cache key goes away.
        runBlocking { repository.removeMedia(id).collect() }
        runServiceOnNextIntent()
        idleUntil { id !in DownloadCache.getOrCreateCache(context).keys }
        assertEquals(emptyList<DownloadedMediaGroup>(), downloadsShown(repository))
        assertTrue(runBlocking { db.getMediaDao().observeByFeatureIds(listOf("Scripture")).first() }.isEmpty())

        // A file the stand-in does not have: the download service's retries all fail, and nothing is stored.
        val missing = audio.copy(contentId = "lesson-9-scripture", audioUrl = backend.baseUrl + "static/missing.wav")
        val failed = mutableListOf<DownloadAction>()
        CoroutineScope(Dispatchers.Main).launch { repository.download(missing, false).collect { failed += it } }
        shadowOf(Looper.getMainLooper()).idle()
        runServiceOnNextIntent()
        idleUntil({ failed }) { failed.lastOrNull() is FailedState }
        // One more idle lets main-thread work queued after FailedState run before the test checks
        // that nothing was stored.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<DownloadedMedia>(), repository.storedFeatures.value)
        // Releases the service and the database this test used.
        service?.destroy()
        db.close()
    }
}
