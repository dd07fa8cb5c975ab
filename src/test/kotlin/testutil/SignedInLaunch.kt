package testutil

import com.lanrilio.ui.main.MainViewModel
import app.navigation4.NavigationEffect
import app.navigation3.NavControllerCallback
import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Looper
import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import app.core.JsonConfigs
import app.core2.SingletonComponentImpl
import com.google.firebase.provider.FirebaseInitProvider
import com.lanrilio.DuomoApp
import com.lanrilio.ui.main.MainActivity
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A user who signed up at the backend stand-in and signed in on this device through the app's own session manager. */
object SignedInLaunch {
    val component get() = ApplicationProvider.getApplicationContext<DuomoApp>().generatedComponent() as SingletonComponentImpl

    /** Signs [email] up (a subscriber unless [subscribed] is false) and in; returns the access token. */
    fun signIn(email: String, subscribed: Boolean = true): String {
        val login = HttpClient(CIO) {
            install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
            defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json) }
        }.use { runBlocking { AuthRemoteService(it).signUp(email, "secret123", "Jo", null).getOrThrow()!! } }
        if (subscribed) java.net.URL(BackendConfig.appBaseUrl + "_test/subscription").openConnection().let { it as java.net.HttpURLConnection }.run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"email": "$email", "status": "active"}""".toByteArray()) }
            check(responseCode == 200)
        }
        check(offMain { component.sessionManagerProvider.get().login(email, "secret123").getOrThrow() })
        return login.accessToken
    }

    /** Runs [block] on a worker while this, the main thread, runs what the block posts to its looper. */
    private fun <T> offMain(block: suspend () -> T): T {
        val result = CompletableFuture.supplyAsync { runBlocking { block() } }
        while (!result.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return result.get()
    }

    /** Hands [callback] to the main screen's navigation effects, as the app's own flows do, and lets it draw. */
    @OptIn(DelicateCoroutinesApi::class)
    fun navigate(activity: MainActivity, callback: NavControllerCallback) {
        val main = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[MainViewModel::class.java]
        GlobalScope.launch(Dispatchers.Unconfined) { main._mainEffect.emit(NavigationEffect(callback)) }
        ScreenReader.settle(2)
    }

    /** Launches MainActivity with [action] (the launcher's by default) and lets its start settle. */
    fun launch(action: String = Intent.ACTION_MAIN): MainActivity {
        val intent = Intent(action).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // On a device the platform's handler takes what Crashlytics hands on; without one Crashlytics ends the JVM,
        // which Firebase Sessions' lifecycle client (it cannot bind its service under Robolectric) would cause.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        // Firebase starts as on a device (Robolectric creates a content provider only when it is first used).
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.lanrilio.firebaseinitprovider")
        // Frames come only as the clock moves: an endless animation would keep setup() idling forever.
        ShadowChoreographer.setPaused(true)
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(10) { if (ScreenReader.texts(activity).isEmpty()) ScreenReader.settle(1) }
        ScreenReader.settle()
        return activity
    }

    /**
     * Compose's main dispatcher lives in a static: a frame that it asked for when the previous test
     * ended was dropped with that test's main looper, and it would wait for it forever (no frame,
     * no recomposition). It asks again here; a test that builds MainActivity itself calls this first.
     */
    fun resumeComposeFrames() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(dispatcher)
        if (field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) Handler(Looper.getMainLooper()).post(callback as Runnable)
    }
}
