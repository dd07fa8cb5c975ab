/*
 * Hosts the app's main screen. onCreate installs the system splash, shows a Lottie overlay on a
 * fresh start only, initializes Clarity and launches IntentHandlerCoroutine. handleIntent passes
 * each intent to the notification scheduler, chooses the splash launch mode and dispatches any
 * deep link. While resumed, two MainActivityFlowCollector jobs run and are cancelled in onPause,
 * and analytics user properties are refreshed.
 */
package com.lanrilio.ui.main

import app.analytics3.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.LottieCompositionFactory
import com.lanrilio.R
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLinkManager
import device.getDeviceId
import device.getWidgetsCount
import input.KeyEventHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.navigation4.InjectableActivity
import app.navigation4.IntentHandlerCoroutine
import app.navigation4.MainActivityFlowCollector
import app.notification.NotificationScheduler
import app.overlay.OverlayController
import appupdate.AppUpdateController
import appupdate.UpdateStatusHolder
import app.lottie.ExitTransition
import app.lottie.LottieConfig

@AndroidEntryPoint
class MainActivity : InjectableActivity() {
    /**
     * These lateinit fields are filled by Hilt during super.onCreate and cannot be read before it.
     */
    @Inject
    lateinit var notificationScheduler: NotificationScheduler

    @Inject
    lateinit var appSettings: AppUpdateController

    @Inject
    lateinit var userSession: UpdateStatusHolder

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    val splashViewModel: SplashViewModel by viewModels()

    override fun handleIntent(intent: Intent) {
        // Runs first for every intent, whether or not it carries a deep link.
        notificationScheduler.handleNotificationClick(intent)

        // Only this host selects the deeplink launch. Any other host, or no data, takes the
        // default launch.
        if (intent.data?.host == "lumen.onelink.example") {
            splashViewModel.prepareDeeplinkLaunch()
        } else {
            splashViewModel.prepareDefaultLaunch()
        }

        // intent.data wins. Otherwise the "applink" extra is joined to baseUri: "/lessons/42" is
        // trimmed to "lessons/42" and becomes baseUri + "/lessons/42".
        val uri = intent.data
            ?: intent.getStringExtra("applink")
                ?.let { path ->
                    runCatching {
                        // A path ending in "/" fails require. runCatching turns the failure into
                        // null, so nothing is dispatched.
                        require(!path.endsWith("/")) { "Path must not end with '/'" }
                        val baseUri = "lumen://app.lumen.example"
                        val cleanPath = path.trim('/')
                        val fullUriString = if (cleanPath.isEmpty()) {
                            baseUri
                        } else {
                            "$baseUri/$cleanPath"
                        }
                        fullUriString.toUri()
                    }.getOrNull()
                }

        // When there is neither data nor a usable extra, no deep link is dispatched.
        uri?.let { deepLinkManager.dispatchDeeplink(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, which is where the splash screen library expects it.
        installSplashScreen()

        // A null bundle means a fresh launch, so recreating the activity after a configuration
        // change doesn't replay the overlay.
        if (savedInstanceState == null) {
            val rawRes = R.raw.lottie_splash_screen
            // The composition is loaded synchronously. A null value throws and stops onCreate.
            val composition = LottieCompositionFactory.fromRawResSync(this, rawRes).value
                ?: throw IllegalArgumentException("Failed to load Lottie .lottie composition from raw resource")
            OverlayController(
                this,
                config = LottieConfig(
                    lottieComposition = composition,
                    bgColor = listOf(Color(0xFF1463FF)),
                    outAnimation = ExitTransition.ZOOM_IN,
                )
            )
        }

        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Set Microsoft Clarity log level to None
        val config = ClarityConfig(
            projectId = "YOUR_CLARITY_PROJECT_ID",
        )
        config.logLevel = LogLevel.None
        Clarity.initialize(applicationContext, config)

        // Tied to lifecycleScope, so the intent handler is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            IntentHandlerCoroutine(this@MainActivity).run()
        }
    }

    /**
     * Created and initialized on the first key press, not in onCreate.
     */
    private val keyEventHandler by lazy { KeyEventHandler().apply { initialize() } }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key press reaches the handler with finishAffinity as its callback, and super still
        // receives the event either way.
        keyEventHandler.handleKeyDown(::finishAffinity)
        return super.onKeyDown(keyCode, event)
    }

    /** The two collectors started on resume; cancelled on pause, so each resume runs one of each. */
    private var updateCollectors: List<Job> = emptyList()

    override fun onResume() {
        super.onResume()

        // The forced-update check and the update screen's events.
        updateCollectors = listOf(
            lifecycleScope.launch { MainActivityFlowCollector(this@MainActivity, 0)(this) },
            lifecycleScope.launch { MainActivityFlowCollector(this@MainActivity, 1)(this) },
        )

        // Refreshed on each resume, so a changed widget count is reported the next time the
        // activity returns.
        analyticsTracker.setUserProperties(
            mapOf(
                "widgets_count" to getWidgetsCount(this),
                "device_id" to getDeviceId(this),
            ),
        )
    }

    override fun onPause() {
        // Cancelling before super.onPause stops the collectors before the activity leaves the
        // resumed state.
        updateCollectors.forEach { it.cancel() }
        super.onPause()
    }
}
