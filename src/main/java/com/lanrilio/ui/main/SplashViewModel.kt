/*
 * Drives the splash screen: it chooses the first navigation route, resolves a pending deep link
 * and runs startup analytics before leaving the loading state. Either prepare function launches
 * initSplash on the IO dispatcher with this view model and a skipDeeplink flag, plus a separate
 * remote-config fetch. initializeV2 optionally resolves the deep link, tags AppsFlyer with the
 * user id, computes the route, runs tracking, and only then replaces the loading ScreenState.
 * Theme and force-update flows are StateFlows built in the constructor on the view model's scope.
 */
package com.lanrilio.ui.main

import app.crash.GlobalErrorHandler
import app.result.ExceptionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config2.GrowthBookManager
import app.config2.RemoteConfigReader
import app.content.model.ThemeMode
import app.content.model.User
import app.coroutines.continuations.GetUserFlowUseCase
import app.deeplink.DeepLinkError
import app.deeplink.DeepLinkStateHolder
import app.deeplink.DeepLinkFound
import app.deeplink.DeepLinkNotFound
import app.experiments.ExperimentAttributes
import app.normenia.AnalyticsEventReporter
import app.normenia.NonClearedPreferencesHolder
import app.normenia.NonClearedPreferencesReader
import app.navigation3.NavRoute
import app.navigation4.AuthFlowDestination
import app.navigation4.BottomNavigationScreen
import app.navigation4.RemoteConfigExceptionHandler
import app.navigation4.ScreenState
import app.navigation4.SplashGrowthBookInit
import app.navigation4.SplashStartupTask
import app.navigation4.initSplash
import app.preferences.PreferencesWrapper
import app.prefs.AppPreferences
import app.session.PreferenceChecker
import app.session.ResultFetcher
import app.session.UserLookup
import app.setname.SetNameScreen
import appupdate.NoneUpdate
import appupdate.RemoteConfigWrapper
import appupdate.UpdateType
import com.appsflyer.AppsFlyerLib
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.prefs.PreferenceOps
import data.prefs.StoreHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import app.analytics3.AnalyticsTracker

@HiltViewModel
public class SplashViewModel : BaseViewModel {

    private val appPreferences: AppPreferences

    public val getUserFlowUseCase: GetUserFlowUseCase

    private val analyticsTracker: AnalyticsTracker

    public val appsflyerUrlHandler: DeepLinkStateHolder

    private val signUpByDeeplinkUseCase: UserLookup

    private val getAbTestParamsUseCase: ExperimentAttributes

    private val markAppInstallAsTrackedUseCase: NonClearedPreferencesHolder

    private val shouldTrackAppInstallUseCase: NonClearedPreferencesReader

    public val getAnonymousIdUseCase: ResultFetcher

    public val setupSentryUserUseCase: AnalyticsEventReporter

    public val remoteConfig: RemoteConfigReader

    public val growthBookManager: GrowthBookManager

    private val isAuthTokenExistsUseCase: PreferenceChecker

    /**
     * Shared with SharingStarted.Eagerly, so collection begins at construction and the value is
     * ThemeMode.SYSTEM until the use case first emits.
     */
    public final val theme: StateFlow<ThemeMode>

    /**
     * Starts as loading with AUTH_FLOW as the route; initializeV2 is the only writer in this class
     * and replaces it once with isLoading = false.
     */
    public val _state: MutableStateFlow<ScreenState>

    public final val state: StateFlow<ScreenState>

    /**
     * Shared lazily: the update check starts only when the first collector subscribes, and
     * NoneUpdate.INSTANCE is reported until it emits.
     */
    public final val shouldShowForceUpdate: StateFlow<UpdateType>

    public constructor(
        getAppThemeUseCase: PreferencesWrapper,
        checkAppUpdateUseCase: RemoteConfigWrapper,
        appPreferences: AppPreferences,
        getUserFlowUseCase: GetUserFlowUseCase,
        analyticsTracker: AnalyticsTracker,
        appsflyerUrlHandler: DeepLinkStateHolder,
        signUpByDeeplinkUseCase: UserLookup,
        getAbTestParamsUseCase: ExperimentAttributes,
        markAppInstallAsTrackedUseCase: NonClearedPreferencesHolder,
        shouldTrackAppInstallUseCase: NonClearedPreferencesReader,
        getAnonymousIdUseCase: ResultFetcher,
        setupSentryUserUseCase: AnalyticsEventReporter,
        remoteConfig: RemoteConfigReader,
        growthBookManager: GrowthBookManager,
        isAuthTokenExistsUseCase: PreferenceChecker,
    ) {
        this.appPreferences = appPreferences
        this.getUserFlowUseCase = getUserFlowUseCase
        this.analyticsTracker = analyticsTracker
        this.appsflyerUrlHandler = appsflyerUrlHandler
        this.signUpByDeeplinkUseCase = signUpByDeeplinkUseCase
        this.getAbTestParamsUseCase = getAbTestParamsUseCase
        this.markAppInstallAsTrackedUseCase = markAppInstallAsTrackedUseCase
        this.shouldTrackAppInstallUseCase = shouldTrackAppInstallUseCase
        this.getAnonymousIdUseCase = getAnonymousIdUseCase
        this.setupSentryUserUseCase = setupSentryUserUseCase
        this.remoteConfig = remoteConfig
        this.growthBookManager = growthBookManager
        this.isAuthTokenExistsUseCase = isAuthTokenExistsUseCase
        this.theme =
            getAppThemeUseCase()
                .stateIn(scope, SharingStarted.Eagerly, ThemeMode.SYSTEM)
        this._state = MutableStateFlow(
            ScreenState(
                isLoading = true,
                route = AuthFlowDestination.AUTH_FLOW,
            ),
        )
        this.state = _state.asStateFlow()
        this.shouldShowForceUpdate =
            checkAppUpdateUseCase().stateIn(
                scope = scope,
                started = SharingStarted.Lazily,
                initialValue = NoneUpdate.INSTANCE,
            )
    }

    public suspend fun determineRoute(): NavRoute {
        val user = safeGetUserFlow()
        return when {
            // A user whose fullName is empty is sent to SetNameScreen before the token is checked.
            // A null user, from a timeout or an error, gives null == true, which is false, so it
            // falls through to the token check.
            user?.fullName?.isEmpty() == true -> SetNameScreen.ROUTE
            // Any saved auth token leads to the bottom navigation; with no user and no token the
            // result is AUTH_FLOW.
            isAuthTokenExistsUseCase.hasSavedValue() -> BottomNavigationScreen
            else -> AuthFlowDestination.AUTH_FLOW
        }
    }

    public suspend fun initializeV2(skipDeeplink: Boolean, userId: String): Unit {
        val accessToken = PreferenceOps.read(appPreferences.accessToken)
        // savedT is true when a non-empty token is stored or the caller skips deep links. For
        // example, a null token with skipDeeplink = false gives false, so the deep link is
        // resolved first.
        val savedT = !accessToken.isNullOrEmpty() || skipDeeplink
        if (!savedT) {
            safeHandleDeepLink()
        }
        // The AppsFlyer customer user id is set on every call, whatever the deep-link outcome.
        AppsFlyerLib.getInstance()
            .setCustomerUserId(userId)
        val nextScreen = determineRoute()
        trackAndSetup()
        // Steps run one after another, so observers keep seeing isLoading = true until the route
        // is known and tracking has finished.
        this._state.value =
            ScreenState(
                isLoading = false,
                route = nextScreen,
            )
    }

    private fun launchApp(skipDeeplink: Boolean) {
        scope
            .launch(Dispatchers.IO) {
                // initSplash receives this view model and the skipDeeplink flag.
                initSplash(this@SplashViewModel, skipDeeplink)
            }

        // The remote-config fetch is a separate coroutine, not awaited by initSplash, and carries
        // this handler in its context.
        val handler =
            RemoteConfigExceptionHandler(
                CoroutineExceptionHandler.Key,
            )
        this.scope.launch(handler) { remoteConfig.fetch() }
    }

    public suspend fun processDeepLink(status: DeepLinkFound): Unit {
        // Returns silently when params is null or has no deep_link_value entry.
        val deepLinkData =
            status.params?.get("deep_link_value") as String?
                ?: return

        val result =
            runCatching {
                // getOrThrow turns a failed Result into an exception, so thrown errors and
                // returned failures both end in onFailure.
                signUpByDeeplinkUseCase.lookup(deepLinkData).getOrThrow()
            }

        result
            .onSuccess {
                analyticsTracker.logEvent(
                    "log_in_success",
                    mapOf("type" to "deep_link"),
                )
            }.onFailure {
                // A failure is only logged at debug level and is not rethrown, so the splash
                // continues.
                Timber.d("Deep link sign-up failed for: %s", deepLinkData)
            }
    }

    public suspend fun safeGetUserFlow(): User? =
        try {
            // Takes only the first emission, or null if the flow completes without one, waiting at
            // most 5000 ms.
            withTimeout(5000) {
                getUserFlowUseCase().firstOrNull()
            }
        } catch (e: TimeoutCancellationException) {
            Timber.w(e)
            null
        } catch (e: Exception) {
            Timber.w(e, "Failed to get user flow")
            null
        }

    public suspend fun safeHandleDeepLink(): Unit {
        try {
            // Waits at most 5000 ms for the deep-link lookup (SplashStartupTask's last step).
            val status = withContext(Dispatchers.IO) { SplashStartupTask(this@SplashViewModel, 6).run() }
            // The holder's state is cleared once the task returns, for every status, before the
            // status is handled.
            appsflyerUrlHandler.state.value = null
            when (status) {
                is DeepLinkFound -> processDeepLink(status)
                is DeepLinkError -> Timber.e("Deep link error: %s", status.error.name)
                DeepLinkNotFound -> Timber.d("Deep link not found.")
                null -> Timber.d("Deep link status is null.")
            }
        } catch (e: Exception) {
            // expected errors go to the optional handler, everything else to crash reporting
            val appError = GlobalErrorHandler.toResultFailure(e)
            if (appError is ExceptionResult) {
                // When no handler is set, an ExceptionResult is neither handled nor sent to
                // Crashlytics.
                GlobalErrorHandler.handler?.invoke(appError.cause)
            } else {
                FirebaseCrashlytics.getInstance().recordException(appError.cause)
            }
        }
    }

    /** Sets the Sentry user and GrowthBook's attributes for [user] (or the anonymous [userId]). */
    public suspend fun identifyUser(user: User?, userId: String) {
        // Step 1 runs to completion before the GrowthBook initializer is invoked with the same
        // user and id.
        SplashStartupTask(this, 1).run()
        SplashGrowthBookInit(user, this, userId).invoke()
    }

    /** Refreshes the remote config (two attempts), not cancelled with the splash. */
    public suspend fun startUpTask() {
        SplashStartupTask(this, 4).run()
    }

    public suspend fun trackAndSetup(): Unit {
        analyticsTracker.start()
        // The install flag is read from the non-cleared preferences held by
        // shouldTrackAppInstallUseCase.
        if (StoreHelper.read(shouldTrackAppInstallUseCase.nonClearedPreferences.shouldTrackAppInstall)) {
            val accessToken = PreferenceOps.read(appPreferences.accessToken)
            // app_install is logged only when no access token is stored; with a token the flag
            // stays true, and the check repeats on the next call.
            if (accessToken.isNullOrEmpty()) {
                analyticsTracker.logEvent("app_install", null)
                // Clearing the flag after logging stops later launches from sending app_install
                // again.
                StoreHelper.write(
                    markAppInstallAsTrackedUseCase.nonClearedPreferences.shouldTrackAppInstall,
                    false,
                )
            }
        }
        // A/B test attributes are attached as user properties on every call, after the tracker has
        // been started.
        val abTestParams = getAbTestParamsUseCase.collectAttributes()
        analyticsTracker.setUserProperties(abTestParams)
        Timber.i("User AB Test params: %s", abTestParams)
    }

    public fun prepareDeeplinkLaunch(): Unit {
        // skipDeeplink = false, so initSplash may resolve a deep link.
        launchApp(false)
    }

    public fun prepareDefaultLaunch(): Unit {
        // skipDeeplink = true, so initSplash skips deep-link handling.
        launchApp(true)
    }
}
