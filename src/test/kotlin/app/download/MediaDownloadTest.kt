package app.download

import analytics4.AppMediaFeature
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.downloads.DownloadedMediaQuery
import com.lanrilio.data.cache.db.PersistentDatabase
import com.lanrilio.media.download.MediaDownloadService
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testutil.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaDownloadTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** Runs the download service on the intent the app just sent to it. */
    private fun runServiceOnNextIntent(coordinator: DownloadCoordinator) {
        val intent: Intent = shadowOf(context).nextStartedService
        val controller = Robolectric.buildService(MediaDownloadService::class.java, intent)
        controller.get().mediaDownloadManager = coordinator
        controller.create().startCommand(0, 1)
    }

    private fun idleUntil(diag: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: ${diag()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun downloadedAudioLandsInDownloadedMediaAndIsDeleted() {
        BackendStandIn().use { backend ->
            // The device is online: the active network has validated internet access.
            val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val db = Room.databaseBuilder(context, PersistentDatabase::class.java, "duomo_db").build()
            val coordinator = DownloadCoordinator(context)
            val repository = MediaDownloadRepository(coordinator, DownloadedMediaQuery(db.getMediaDao()), listOf("Scripture"))
            val id = "lesson-1-scripture"
            val url = backend.baseUrl + "static/audio/lesson-1.wav?ms=1500"
            coordinator.requests[id] = MediaDownloadRequest(id, url, AppMediaFeature.Scripture, 5L, mapOf("title" to "Lesson 1"))
            val request = DownloadRequest.Builder(id, Uri.parse(url)).setCustomCacheKey(id).build()
            DownloadService.sendAddDownload(context, MediaDownloadService::class.java, request, false)
            runServiceOnNextIntent(coordinator)

            idleUntil({ "${repository.downloadStates.value} ${coordinator.getDownloadManager().notMetRequirements} ${coordinator.getDownloadManager().currentDownloads.map { it.state to it.failureReason }}" }) { repository.storedFeatures.value.isNotEmpty() }
            val stored = repository.storedFeatures.value.single()
            assertEquals(id, stored.contentId)
            assertEquals(AppMediaFeature.Scripture, stored.appMediaFeature)
            assertEquals(mapOf("title" to "Lesson 1"), stored.metadata)
            assertTrue(stored.fileSize > 1_000)
            assertEquals(CompletedState(id), repository.downloadStates.value[id])
            assertTrue(id in DownloadCache.getOrCreateCache(context).keys)

            runBlocking { repository.removeMedia(id).collect() }
            runServiceOnNextIntent(coordinator)
            idleUntil { id !in DownloadCache.getOrCreateCache(context).keys }
            assertTrue(runBlocking { db.getMediaDao().observeByFeatureIds(listOf("Scripture")).first() }.isEmpty())
            assertFalse(coordinator.requests.containsKey(id))
            db.close()
        }
    }
}
