package com.lanrilio

import app.core.AppLifecycle

import app.crash.GlobalErrorHandler
import android.content.pm.ApplicationInfo
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.AppInitializer
import androidx.work.Configuration
import app.core2.BaseApplication
import app.deeplink.DeepLinkStateHolder
import app.rive.runtime.kotlin.RiveInitializer
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.HiltAndroidApp
import factory.PlatformHolder
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import javax.inject.Inject
import app.session.IncreaseUserSessionsUseCase
import app.di.koinModules
import org.koin.core.context.startKoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp
class DuomoApp : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var appsflyerUrlHandler: DeepLinkStateHolder

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /** Set by [BaseApplication.onCreate]; counts the user's sessions. */
    lateinit var increaseUserSessionsUseCase: IncreaseUserSessionsUseCase

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {

        // Marks the start of application creation for the startup metrics; an earlier recorded
        // start is never overwritten.
        AppStartMetrics.onApplicationCreate(this)


        // Runs after the timestamp is taken, so its work counts inside the measured span.
        super.onCreate()

        PlatformHolder.platformContext = this
        // Billing and the foreground state read the started and resumed activities from here.
        registerActivityLifecycleCallbacks(AppLifecycle.tracker)

        // Only one application container may be started per process
        startKoin { modules(koinModules) }


        AppInitializer.getInstance(applicationContext).initializeComponent(RiveInitializer::class.java)

        val isDebuggable = (0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        // Expected errors (no connection, an error answer) are logged.
        GlobalErrorHandler.handler = { Timber.e(it) }

        val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()

        // Debug logging, deep-link subscription and the customer-user-id wait are all configured
        // before start so they apply to this launch.
        appsFlyer.setDebugLog(isDebuggable)

        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, this@DuomoApp)
        appsFlyer.subscribeForDeepLink(appsflyerUrlHandler)
        appsFlyer.waitForCustomerUserId(true)
        appsFlyer.start(this@DuomoApp)

        // The project's DSN is not in the sources: an empty DSN keeps the SDK off (a placeholder,
        // like the AppsFlyer key above).
        SentryAndroid.init(this, AndroidLogger()) { options -> options.dsn = "" }

        // SupervisorJob keeps a failure here from cancelling other work in applicationScope.
        applicationScope.launch { increaseUserSessionsUseCase() }


       AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Reading this before Hilt injects workerFactory throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() {
            val builder = Configuration.Builder()
            return builder.setWorkerFactory(workerFactory).build()
        }
}
