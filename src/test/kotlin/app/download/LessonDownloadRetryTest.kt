package app.download

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.lanrilio.media.download.MediaDownloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch
import testutil.openTheDailyLesson

/**
 * The lesson's failed download, retried from its toast. A class of its own: the download cache and media3's download
 * service manager are process-wide, so a test before it in the same JVM would leave them on that test's deleted files.
 */
@RunWith(RobolectricTestRunner::class)
class LessonDownloadRetryTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aDownloadThatFailedOfflineIsRetriedFromItsToastOnceOnline() {
        openTheDailyLesson(premiumAudio = true)
        AppWindows.tap("Got it")
        // The active network has no internet.
        val context = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        AppWindows.tap("Download")
        assertTrue(AppWindows.texts().toString(), "Download failed" in AppWindows.texts())

        // Online again, the toast's retry hands the lesson's audio to the download service, which stores it.
        val online = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(online).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        AppWindows.tap("Try again")
        val intent = generateSequence { shadowOf(context).nextStartedService }.first { it.component?.className == MediaDownloadService::class.java.name }
        val service = Robolectric.buildService(MediaDownloadService::class.java, intent).create().startCommand(0, 1)
        val downloads = SignedInLaunch.component.mediaDownloadRepositoryProvider.get()
        val end = System.currentTimeMillis() + 20_000
        while (downloads.storedFeatures.value.isEmpty()) {
            check(System.currentTimeMillis() < end) { "not stored: ${downloads.downloadStates.value}" }
            ScreenReader.idle(50)
        }
        assertEquals("Come unto Me", downloads.storedFeatures.value.single().metadata["title"])
        service.destroy()
    }
}
