/*
 * Builds the app's dependency objects on request, choosing which one from the integer id fixed
 * when the provider is created. Each branch gets its collaborators from the other providers held
 * by `component`, so `get` reenters the component and can build a chain of objects. The branches
 * set up HTTP clients on a shared engine provider, the Room database, the image loader,
 * preferences, repositories and the notification scheduler. A few ids hand back another provider's
 * result or a fixed instance instead of building a new one, and any id outside 0..55 throws.
 */
package app.core2

import android.content.pm.ApplicationInfo
import androidx.room.Room
import analytics4.AppMediaFeature
import api.MediaStorageManager
import api.user.AuthRemoteService
import app.cyvevex.network.CyveVexRemoteSource
import api.user.CurriculumApiClient
import api.user.JourneyApiService
import api.user.LessonApiClient
import api.user.UserApiClient
import app.analytics3.AppAnalyticsTracker
import data.articles.remote.ArticleRemoteSource
import app.articles3.ArticleRepository
import app.audio.playback.PlaybackConnection
import app.core.DataResetter
import app.auth.BearerPluginConfig
import app.core.LogoutHandler
import analytics4.LessonAnalytics
import app.remoteconfig.RemoteConfigCache
import app.state3.SharedHolder
import app.navigation.CommunityFeatureState
import app.auth.BearerRefreshPluginConfig
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.navigation3.AppLambdas
import clientconfig.ResponseValidatorBlock
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.auth.Auth
import app.data.remote.CyveVexRepository
import app.cache.store.CacheRepository
import app.cache.store.JourneyRepository
import app.cache.store.NotificationStore
import app.cache.store.NotificationsProvider
import app.cache.store.SessionManager
import app.cache.store.TranslationStore
import app.cache.store.UserRepository
import app.config2.GrowthBookManager
import app.deeplink.DeepLinkStateHolder
import app.download.DownloadCoordinator
import app.download.MediaDownloadRepository
import app.downloads.DownloadedMediaQuery
import app.favorites.FavoritesRepository
import api.user.JournalApiClient
import app.lesson.NormeNiaFactory
import app.network.NetworkConnectivityMonitor
import app.network.NetworkStatusProvider
import app.notification.NotificationScheduler
import app.pages.PageRepository
import app.prayer.remote.PrayerRemoteDataSource
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.prefs.CommunityPreferences
import app.scheduling.SchedulerListener
import app.session.PreferenceChecker
import io.sentry.internal.debugmeta.TrackExperimentAssignmentUseCase
import app.storage.AndroidStorageLocator
import app.sync.RefreshCaches
import app.system.DeviceSettings
import app.analytics3.AnalyticsTracker
import app.notification2.VerseNotificationStrategy
import appupdate.UpdateStatusHolder
import com.lanrilio.data.cache.db.PersistentDatabase
import com.lanrilio.notification.receiver.AlarmReceiver
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import coil3.ImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import coil3.util.DebugLogger
import coil3.util.Logger

/**
 * `providerId` is fixed at construction and picks the single branch that `get` runs. `T` is
 * erased, so a mismatch between an id and the requested type is not caught inside `get`. It fails
 * with a ClassCastException where the caller first uses the value.
 */
class SwitchingProvider<T : Any>(
    @JvmField val component: SingletonComponentImpl,
    @JvmField val providerId: Int
) : dagger.internal.Provider<T> {
    /**
     * Every branch casts a concrete object to the erased `T`, so the unchecked-cast warning is
     * suppressed for the whole method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Most branches construct a new object on each call. Ids 1, 9 and 54 return another
        // provider's result. Id 51 always returns the same `SharedHolder.INSTANCE`.
        return when (providerId) {
            0 -> {
                UpdateStatusHolder() as T
            }

            1 -> {
                // The app's one analytics tracker (Firebase and AppsFlyer) is built by index 2.
                component.analyticsManagerProvider.get() as T
            }

            2 -> {
                // The application `Context` comes from the Hilt application-context module through
                // its generated factory. Many branches below repeat this same call.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                AppAnalyticsTracker(context) as T
            }

            3 -> {
                // The factory gets this provider itself, so it keeps a reference back into the
                // same component.
                VersesWidgetDataSyncWorkerFactory(this) as T
            }

            4 -> {
                // The API client receives two different clients, one from `httpClientProvider` and
                // one from `plainHttpClientProvider`.
                UserApiClient(
                    component.httpClientProvider.get(),
                    component.plainHttpClientProvider.get()
                ) as T
            }

            // Authenticated client that refreshes tokens through the separate refresh client
            5 -> {
                // Every dependency is fetched before the `HttpClient` block runs, so the config
                // lambda only captures values.
                val appModule = component.apiModule
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Token refresh calls go through this separate client, which is built under id 6
                // without an `Auth` install of its own.
                val refreshClient = component.refreshTokenHttpClientProvider.get()
                val appPreferences = component.appPreferencesProvider.get()
                val logoutHandler = component.refreshTokenTrackerProvider.get()
                val analyticsTracker = component.analyticsTrackerProvider.get()
                val engine = component.httpEngineProvider.get()
                HttpClient(engine) {
                    // With `expectSuccess` set, Ktor throws a response exception for non-2xx
                    // responses instead of returning them. For example, a 401 or a 500 reaches the
                    // caller as an exception.
                    expectSuccess = true
                    // The module's shared handlers are registered first, then the call validator,
                    // then `Auth`. Install order decides which of them sees a response first.
                    appModule.registerHandlers(this, context)
                    install(HttpCallValidator, ResponseValidatorBlock(analyticsTracker, 6))
                    // `BearerRefreshPluginConfig` is built and then called with the `Auth` config
                    // as its argument. It gets the preferences, the handler from
                    // `refreshTokenTrackerProvider` and the refresh client.
                    install(Auth) { BearerRefreshPluginConfig(appPreferences, logoutHandler, refreshClient, 1)(this) }
                } as T
            }

            // Client used to refresh tokens
            6 -> {
                val appModule = component.apiModule
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val engine = component.httpEngineProvider.get()
                // Unlike ids 5 and 10, this block sets no `expectSuccess` here. All client setup
                // is delegated to the `AppLambdas` object, which is called with the config.
                HttpClient(engine) { AppLambdas(appModule, context)(this) } as T
            }

            // HTTP engine shared by all clients
            7 -> {
                // Each call creates a new OkHttp engine. Ids 5, 6, 10 and 30 all get their engine
                // through `httpEngineProvider`.
                OkHttp.create() as T
            }

            8 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                AppPreferences(context) as T
            }

            9 -> {
                // The token tracker is the app's one LogoutHandler.
                component.logoutHandlerProvider.get() as T
            }

            10 -> {
                val appModule = component.apiModule
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val appPreferences = component.appPreferencesProvider.get()
                val engine = component.httpEngineProvider.get()
                // Response validation, the shared handlers and the anonymous-session bearer token.
                HttpClient(engine) {
                    // Failing status codes throw here too. This client has no `HttpCallValidator`,
                    // however, and its bearer setup takes only the preferences, with no refresh
                    // client or logout handler.
                    expectSuccess = true
                    appModule.registerHandlers(this, context)
                    install(Auth) { BearerPluginConfig(appPreferences, 1)(this) }
                } as T
            }

            11 -> {
                // The repository combines the database, the user API client, preferences, the
                // tracker and the shared `RefreshCaches`.
                UserRepository(
                    component.databaseProvider.get(),
                    component.userApiClientProvider.get(),
                    component.appPreferencesProvider.get(),
                    component.analyticsTrackerProvider.get(),
                    component.refreshCachesProvider.get()
                ) as T
            }

            // Provides PersistentDatabase (Singleton)
            12 -> {
                val appModule = component.apiModule
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val applicationContext = context.applicationContext
                // The application context is passed so the database never holds a shorter-lived
                // context.
                Room.databaseBuilder(
                    applicationContext,
                    PersistentDatabase::class.java,
                    "duomo_db"
                ).addMigrations(
                    PersistentDatabase.MIGRATION_2_3
                ).fallbackToDestructiveMigration(true).build().also {
                    // Dagger's check throws a NullPointerException if the builder ever returned
                    // null.
                    dagger.internal.Preconditions.checkNotNullFromProvides(it)
                } as T
            }

            13 -> {
                // Each call yields a new `RefreshCaches`. Several repositories below receive it
                // through `refreshCachesProvider`.
                RefreshCaches() as T
            }

            // Image loader
            14 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Network images are fetched through OkHttp and cross-fade in over 200 ms.
                val builder = ImageLoader.Builder(context)
                    .components { add(OkHttpNetworkFetcherFactory()) }
                    .crossfade(200)
                // Verbose logging only in debuggable builds
                if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    // `flags` is a bitmask. ANDing it with `FLAG_DEBUGGABLE` is nonzero only when
                    // the app is marked debuggable.
                    builder.logger(DebugLogger(Logger.Level.Debug))
                }
                // The builder must be fully configured before `build`, because the logger is added
                // conditionally above.
                builder.build() as T
            }

            15 -> {
                // `SessionFactory` also receives this provider as its argument.
                SessionFactory(this) as T
            }

            16 -> {
                // The session manager gets both preference stores and both HTTP clients, along
                // with the auth service and the database.
                SessionManager(
                    component.appPreferencesProvider.get(),
                    component.authRemoteServiceProvider.get(),
                    component.databaseProvider.get(),
                    component.analyticsTrackerProvider.get(),
                    component.appPreferences2Provider.get(),
                    component.httpClientProvider.get(),
                    component.plainHttpClientProvider.get()
                ) as T
            }

            17 -> {
                // The auth service is built on the plain client alone.
                AuthRemoteService(
                    component.plainHttpClientProvider.get()
                ) as T
            }

            18 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // `AppPreferences2` is a separate store from `AppPreferences`. Only some
                // consumers, such as the session manager, take both.
                AppPreferences2(context) as T
            }

            19 -> {
                // `JourneyFactory` also receives this provider as its argument.
                JourneyFactory(this) as T
            }

            20 -> {
                // The date formatter comes from a component method rather than from a provider.
                JourneyRepository(
                    component.refreshCachesProvider.get(),
                    component.userApiClientProvider.get(),
                    component.createDateFormatter(),
                    component.journeyApiServiceProvider.get()
                ) as T
            }

            21 -> {
                DeepLinkStateHolder() as T
            }

            22 -> {
                JourneyApiService(
                    component.httpClientProvider.get(),
                    component.analyticsTrackerProvider.get()
                ) as T
            }

            23 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Each of the two consumers gets its own io.sentry.NotificationController built from the same
                // tracker and preferences. The instance is not shared between them.
                val versesNotificationStrategy = VerseNotificationStrategy(
                    io.sentry.NotificationController(
                        component.analyticsTrackerProvider.get(),
                        component.appPreferencesProvider.get()
                    ),
                    component.appPreferencesProvider.get()
                )
                val normeNiaFactory = NormeNiaFactory(
                    io.sentry.NotificationController(
                        component.analyticsTrackerProvider.get(),
                        component.appPreferencesProvider.get()
                    ),
                    component.notificationStoreProvider.get()
                )
                // The combined provider takes the verse strategy, the shared notification store,
                // the second factory and the constant 7.
                val notificationsProvider = NotificationsProvider(
                    versesNotificationStrategy,
                    component.notificationStoreProvider.get(),
                    normeNiaFactory,
                    7
                )
                // Each scheduler gets a new `SchedulerListener`.
                val listener = SchedulerListener()
                // The receiver is passed as a `KClass`, together with the context, the
                // notifications provider and the listener.
                NotificationScheduler(AlarmReceiver::class, context, notificationsProvider, listener) as T
            }

            24 -> {
                // The notification store is backed only by `AppPreferences`.
                NotificationStore(
                    component.appPreferencesProvider.get()
                ) as T
            }

            25 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The factory keeps one manager per process, built from the application context.
                val manager = AppUpdateManagerFactory.create(context)
                // Throws a NullPointerException before the cast if the factory returned null.
                dagger.internal.Preconditions.checkNotNullFromProvides(manager)
                manager as T
            }

            26 -> {
                FavoritesRepository() as T
            }

            27 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The playback connection is built from the context and the app preferences.
                PlaybackConnection(context, component.appPreferencesProvider.get()) as T
            }

            28 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The component holds one monitor, so every reader shares its state.
                NetworkConnectivityMonitor(context) as T
            }

            29 -> {
                // The remote-config client is obtained before the use case is assembled.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val remoteConfigHttpClient = component.remoteConfigHttpClientProvider.get()
                // This value is a `TrackExperimentAssignmentUseCase` over the user API client and
                // a `PreferenceChecker`. It is passed to `GrowthBookManager` as its third
                // argument.
                val deviceInfoCollector = TrackExperimentAssignmentUseCase(
                    component.userApiClientProvider.get(),
                    PreferenceChecker(component.appPreferencesProvider.get())
                )
                GrowthBookManager(context, remoteConfigHttpClient, deviceInfoCollector) as T
            }

            // Client for remote config requests
            30 -> {
                val appModule = component.apiModule
                val engine = component.httpEngineProvider.get()
                // This client installs no plugins and sets no `expectSuccess`. Ktor's default
                // applies, so a non-2xx response is returned to the caller rather than thrown.
                HttpClient(engine) as T
            }

            31 -> {
                // The article repository reads through the remote source built under id 32.
                ArticleRepository(
                    component.articleRemoteSourceProvider.get(),
                    component.refreshCachesProvider.get(),
                    component.appPreferencesProvider.get()
                ) as T
            }

            32 -> {
                ArticleRemoteSource(
                    component.httpClientProvider.get(),
                    component.analyticsTrackerProvider.get()
                ) as T
            }

            33 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // `DeviceSettings` takes the context and the app preferences.
                DeviceSettings(
                    context,
                    component.appPreferencesProvider.get()
                ) as T
            }

            34 -> {
                val downloadCoordinator = component.downloadCoordinatorProvider.get()
                val downloadedMediaQuery = component.downloadedMediaQueryProvider.get()
                // Enum `name` yields each constant's declared name, so the list is `["Prayer",
                // "Scripture"]`. Renaming either constant changes the strings the repository
                // receives.
                val requiredMediaKinds = listOf(
                    AppMediaFeature.Prayer,
                    AppMediaFeature.Scripture
                ).map { it.name }
                MediaDownloadRepository(
                    downloadCoordinator,
                    downloadedMediaQuery,
                    requiredMediaKinds
                ) as T
            }

            35 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The coordinator needs only the application context.
                DownloadCoordinator(context) as T
            }

            36 -> {
                // The query is built over the DAO from `upsertDaoProvider`.
                DownloadedMediaQuery(
                    component.upsertDaoProvider.get()
                ) as T
            }

            37 -> {
                // The DAO is taken from whatever database `databaseProvider` returns, so it
                // depends on that provider building the database first.
                val dao = component.databaseProvider.get().getMediaDao()
                dagger.internal.Preconditions.checkNotNullFromProvides(dao)
                dao as T
            }

            38 -> {
                // The storage manager uses the locator built under id 39 and the analytics
                // tracker.
                MediaStorageManager(
                    component.storageLocatorProvider.get(),
                    component.analyticsTrackerProvider.get()
                ) as T
            }

            39 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                AndroidStorageLocator(context) as T
            }

            40 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The translation store shares the user API client, preferences and
                // `RefreshCaches` with the other repositories.
                TranslationStore(
                    context,
                    component.userApiClientProvider.get(),
                    component.appPreferencesProvider.get(),
                    component.refreshCachesProvider.get()
                ) as T
            }

            41 -> {
                // Pages are served from the user repository and the prayer remote source.
                PageRepository(
                    component.userRepositoryProvider.get(),
                    component.prayerRemoteDataSourceProvider.get()
                ) as T
            }

            42 -> {
                PrayerRemoteDataSource(
                    component.httpClientProvider.get(),
                    component.analyticsTrackerProvider.get()
                ) as T
            }

            43 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // `CommunityPreferences` is built from the context only.
                CommunityPreferences(context) as T
            }

            44 -> {
                val refreshCaches = component.refreshCachesProvider.get()
                // The remote source is built inline, so each `CyveVexRepository` gets its own
                // instance rather than one from a provider.
                val remoteSource = CyveVexRemoteSource(
                    component.httpClientProvider.get(),
                    component.analyticsTrackerProvider.get()
                )
                CyveVexRepository(refreshCaches, remoteSource, component.appPreferencesProvider.get()) as T
            }

            45 -> {
                LessonApiClient(
                    component.httpClientProvider.get(),
                    component.analyticsTrackerProvider.get()
                ) as T
            }

            46 -> {
                CurriculumApiClient(
                    component.httpClientProvider.get(),
                    component.analyticsTrackerProvider.get()
                ) as T
            }

            47 -> {
                // The resetter receives the database, preferences, caches, the HTTP client and the
                // tracker.
                DataResetter(
                    component.databaseProvider.get(),
                    component.appPreferencesProvider.get(),
                    component.refreshCachesProvider.get(),
                    component.httpClientProvider.get(),
                    component.analyticsTrackerProvider.get()
                ) as T
            }

            48 -> {
                // The journal repository over the journal API (index 54 hands on this one).
                CacheRepository(
                    component.refreshCachesProvider.get(),
                    component.journalApiClientProvider.get()
                ) as T
            }

            49 -> {
                // The journal client is built on `httpClientProvider`. Id 48 consumes it through
                // `journalApiClientProvider`.
                JournalApiClient(
                    component.httpClientProvider.get(),
                    component.analyticsTrackerProvider.get()
                ) as T
            }

            50 -> RemoteConfigCache() as T

            // Always the same singleton object, whatever scoping the component applies.
            51 -> SharedHolder.INSTANCE as T

            // `LogoutHandler` is built over `AppPreferences` alone.
            52 -> LogoutHandler(component.appPreferencesProvider.get()) as T

            // The network-status value is cast to `NetworkStatusProvider` before it is passed
            // along with the tracker.
            53 -> LessonAnalytics(component.networkStatusProviderProvider.get() as NetworkStatusProvider, component.analyticsTrackerProvider.get()) as T

            54 -> component.journalRepositoryProvider.get() as T

            // The session helper comes from a component method, not a provider.
            55 -> CommunityFeatureState(component.createSessionHelper()) as T

            else -> {
                // Any id without a branch throws here. For example, id 56 raises an
                // `AssertionError` whose message is "56".
                throw AssertionError(providerId)
            }
        }
    }
}
