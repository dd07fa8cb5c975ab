package testutil

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import app.content.model.PremiumFeature
import app.prefs.AppPreferences
import data.prefs.write
import kotlinx.coroutines.runBlocking
import com.lanrilio.audio.PlaybackMediaService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.robolectric.android.controller.ServiceController

/**
 * Creates the media service and lets the app's media controller bind to it, as the system would. The test's stopKoin()
 * destroys it (media3 keeps its sessions in a static registry: one left alive fails the next test's session).
 */
internal fun bindPlaybackService(): ServiceController<PlaybackMediaService> {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val service = Robolectric.buildService(PlaybackMediaService::class.java).create()
    val bindIntent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(context, PlaybackMediaService::class.java.name)
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
        bindIntent, ComponentName(context, PlaybackMediaService::class.java), service.get().onBind(bindIntent),
    )
    loadKoinModules(module { single { service } onClose { it?.destroy() } })
    GlobalContext.get().get<ServiceController<*>>()
    return service
}

/**
 * A subscriber (with PremiumAudioMode in the features when [premiumAudio]) opens the daily lesson from the Chapters tab's
 * card, through its [button] (Read, or Listen for listening mode).
 */
internal fun openTheDailyLesson(premiumAudio: Boolean = false, button: String = "Read"): ServiceController<PlaybackMediaService> {
    SignedInLaunch.signIn("hannah@example.com")
    val service = bindPlaybackService()
    if (premiumAudio) givePremiumListening("hannah@example.com")
    SignedInLaunch.launch()
    AppWindows.tap(button)
    return service
}

/** The signed-in user [email] gets PremiumAudioMode (premium listening, downloads) in its features. */
internal fun givePremiumListening(email: String) = runBlocking {
    // The backend's record too: the app fetches the user's features again when it starts.
    java.net.URL(network.BackendConfig.appBaseUrl + "_test/user").openConnection().let { it as java.net.HttpURLConnection }.run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write("""{"email": "$email", "userFeatures": ["PremiumAudioMode"]}""".toByteArray()) }
        check(responseCode == 200)
    }
    (SignedInLaunch.component.appPreferencesProvider.get() as AppPreferences).userFeatures.write(setOf(PremiumFeature.PremiumAudioMode))
}
