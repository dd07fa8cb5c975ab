/*
 * Root component for the whole app. It owns one lazily built provider per application-wide
 * binding, plus the builders for activity-retained and service components. Every provider field
 * wraps a SwitchingProvider keyed by an integer, and the wrapper decides caching: DoubleCheck
 * keeps one instance after the first get() under locking, while SingleCheck caches without
 * locking. Nothing is built in the constructor, so the assignment order below, which does not
 * follow index order, has no effect on dependencies as long as every field is set before the first
 * get(). The create methods build new use case objects on each call from these cached singletons.
 */
package app.core2;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.auth.ApiModule;

import app.cache.store.UserRepository;

import app.config2.GrowthBookManager;
import app.config2.RemoteConfigReader;

import app.remoteconfig.RemoteConfigCache;

import app.state3.SharedHolder;

import app.coroutines.continuations.GetUserFlowUseCase;

import community.GetCommunityFeatureStateUseCase;





public final class SingletonComponentImpl extends AbstractSingletonComponent {

    /**
     * The same instance as this; handed to the retained and service component builders so they all
     * share this root.
     */
    public final SingletonComponentImpl self = this;

    /**
     * Hilt's module for the application Context. It is supplied by the caller and kept here for
     * bindings that need the Context.
     */
    public final ApplicationContextModule applicationContextModule;

    public final ApiModule apiModule;

    /**
     * Each provider field below is typed for the object it hands out. Three fields are typed
     * Provider<Object> (image loader, session factory, journey factory), so code that reads them
     * must cast the result.
     */
    public final Provider<appupdate.UpdateStatusHolder> updateStatusHolderProvider;
    public final Provider<app.analytics3.AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<app.analytics3.AppAnalyticsTracker> analyticsManagerProvider;
    /**
     * Cached by SingleCheck at index 3. The factory it yields reads userApiClientProvider each
     * time it creates a worker, so one factory serves every worker.
     */
    public final Provider<VersesWidgetDataSyncWorkerFactory> versesWidgetDataSyncWorkerFactoryProvider;
    /**
     * Read by VersesWidgetDataSyncWorkerFactory on each worker creation; DoubleCheck makes every
     * worker share one client.
     */
    public final Provider<api.user.UserApiClient> userApiClientProvider;
    /**
     * Four fields hand out an HttpClient (indices 5, 6, 10 and 30). Each wraps its own index and
     * keeps its own cached value, so a change to one does not alter the others.
     */
    public final Provider<io.ktor.client.HttpClient> httpClientProvider;
    public final Provider<io.ktor.client.HttpClient> refreshTokenHttpClientProvider;
    public final Provider<io.ktor.client.engine.HttpClientEngine> httpEngineProvider;
    public final Provider<app.prefs.AppPreferences> appPreferencesProvider;
    /**
     * Same type as logoutHandlerProvider (index 52) but wired to index 9, so the two fields are
     * separate providers with separate caches.
     */
    public final Provider<app.core.LogoutHandler> refreshTokenTrackerProvider;
    public final Provider<io.ktor.client.HttpClient> plainHttpClientProvider;
    /**
     * Read by createCourseService, which wraps the cached repository in a new use case on each
     * call.
     */
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<com.lanrilio.data.cache.db.PersistentDatabase> databaseProvider;
    public final Provider<app.sync.RefreshCaches> refreshCachesProvider;
    public final Provider<Object> imageLoaderProvider;
    public final Provider<Object> sessionFactoryProvider;
    public final Provider<app.cache.store.SessionManager> sessionManagerProvider;
    public final Provider<api.user.AuthRemoteService> authRemoteServiceProvider;
    public final Provider<app.prefs.AppPreferences2> appPreferences2Provider;
    public final Provider<Object> journeyFactoryProvider;
    public final Provider<app.cache.store.JourneyRepository> journeyRepositoryProvider;
    public final Provider<app.deeplink.DeepLinkStateHolder> deepLinkStateHolderProvider;
    public final Provider<api.user.JourneyApiService> journeyApiServiceProvider;
    public final Provider<app.notification.NotificationScheduler> notificationSchedulerProvider;
    public final Provider<app.cache.store.NotificationStore> notificationStoreProvider;
    /**
     * Read together with updateStatusHolderProvider by ViewModelFactoryProvider to build each
     * activity's AppUpdateController, so every activity's controller shares this manager.
     */
    public final Provider<com.google.android.play.core.appupdate.AppUpdateManager> updateManagerHolderProvider;
    public final Provider<app.favorites.FavoritesRepository> favoritesRepositoryProvider;
    public final Provider<app.audio.playback.PlaybackConnection> playbackConnectionProvider;
    public final Provider<app.network.NetworkConnectivityMonitor> networkStatusProviderProvider;
    /**
     * Read by createSessionHelper; caching means every use case built there sees the same manager.
     */
    public final Provider<GrowthBookManager> growthBookManagerProvider;
    public final Provider<io.ktor.client.HttpClient> remoteConfigHttpClientProvider;
    public final Provider<app.articles3.ArticleRepository> articlesRepositoryProvider;
    public final Provider<data.articles.remote.ArticleRemoteSource> articleRemoteSourceProvider;
    public final Provider<app.system.DeviceSettings> deviceSettingsProvider;
    public final Provider<app.download.MediaDownloadRepository> mediaDownloadRepositoryProvider;
    public final Provider<app.download.DownloadCoordinator> downloadCoordinatorProvider;
    public final Provider<app.downloads.DownloadedMediaQuery> downloadedMediaQueryProvider;
    public final Provider<app.downloads.db.DownloadedMediaDao> upsertDaoProvider;
    public final Provider<api.MediaStorageManager> mediaStorageManagerProvider;
    public final Provider<app.storage.AndroidStorageLocator> storageLocatorProvider;
    public final Provider<app.cache.store.TranslationStore> translationStoreProvider;
    public final Provider<app.pages.PageRepository> brideTorRepositoryProvider;
    public final Provider<app.prayer.remote.PrayerRemoteDataSource> prayerRemoteDataSourceProvider;
    public final Provider<app.prefs.CommunityPreferences> communityPreferencesProvider;
    public final Provider<app.data.remote.CyveVexRepository> fetchRepositoryProvider;
    public final Provider<api.user.LessonApiClient> lessonApiClientProvider;
    public final Provider<api.user.CurriculumApiClient> jsonBridgeProvider;
    public final Provider<app.core.DataResetter> dataResetterProvider;
    /**
     * Same type as cacheRepositoryProvider (index 54) but wired to index 48, so the two hold
     * separate cached values.
     */
    public final Provider<app.cache.store.CacheRepository> journalRepositoryProvider;
    public final Provider<api.user.JournalApiClient> journalApiClientProvider;
    /**
     * Read by createDateFormatter on each call.
     */
    public final Provider<RemoteConfigCache> remoteConfigCacheProvider;
    /**
     * Read by createSessionHelper on each call.
     */
    public final Provider<SharedHolder> sharedHolderProvider;
    public final Provider<app.core.LogoutHandler> logoutHandlerProvider;
    public final Provider<analytics4.LessonAnalytics> lessonAnalyticsProvider;
    public final Provider<app.cache.store.CacheRepository> cacheRepositoryProvider;
    public final Provider<deeplink.DeepLinkManager> deepLinkManagerProvider;

    /**
     * Takes the application context module, which must be provided; every provider is wired here,
     * but none creates anything until its first get().
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // ApiModule is a Kotlin object, so the component holds its single instance.
        this.apiModule = ApiModule.INSTANCE;
        // The number passed to each provider is its only distinguishing value. Indices 0 through
        // 55 each appear exactly once, and a new provider needs an unused index.
        this.updateStatusHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.httpEngineProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        this.refreshTokenHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
        this.refreshTokenTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
        this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        this.plainHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
        this.userApiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        // Indices 3, 15 and 19 (assisted factories) use SingleCheck, the others DoubleCheck.
        // Changing the wrapper changes how that binding is obtained.
        this.versesWidgetDataSyncWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 3));
        this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
        this.refreshCachesProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
        this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
        this.imageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
        this.authRemoteServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
        this.appPreferences2Provider = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
        this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
        this.sessionFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 15));
        this.deepLinkStateHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
        this.journeyApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
        this.journeyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
        this.journeyFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 19));
        this.notificationStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
        this.notificationSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
        // Indices 0 and 25 feed AppUpdateController through ViewModelFactoryProvider.
        this.updateManagerHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
        this.favoritesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
        this.networkStatusProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
        this.remoteConfigHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 30));
        this.growthBookManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 29));
        this.playbackConnectionProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
        this.articleRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 32));
        this.articlesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 31));
        this.deviceSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 33));
        this.downloadCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
        this.upsertDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 37));
        this.downloadedMediaQueryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 36));
        this.mediaDownloadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 34));
        this.storageLocatorProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
        this.mediaStorageManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 38));
        this.translationStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 40));
        this.prayerRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 42));
        this.brideTorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 41));
        this.communityPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 43));
        this.fetchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 44));
        this.lessonApiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 45));
        this.jsonBridgeProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 46));
        this.dataResetterProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 47));
        this.journalApiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 49));
        this.journalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 48));
        // Bindings the view models read that the ids above do not build.
        this.remoteConfigCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 50));
        this.sharedHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 51));
        this.logoutHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 52));
        this.lessonAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 53));
        this.cacheRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 54));
        this.deepLinkManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 55));
    }

    /**
     * Builds a new use case on each call from the shared holder (index 51) and the manager (index 29).
     */
    public final GetCommunityFeatureStateUseCase createSessionHelper() {
        return new GetCommunityFeatureStateUseCase((SharedHolder) this.sharedHolderProvider.get(), (GrowthBookManager) this.growthBookManagerProvider.get());
    }

    /**
     * Builds a new use case on each call around the cached user repository (index 11), so callers
     * share the repository but not the use case object.
     */
    public final GetUserFlowUseCase createCourseService() {
        return new GetUserFlowUseCase((UserRepository) this.userRepositoryProvider.get());
    }

    /**
     * Builds a new reader on each call around the remote config cache (index 50).
     */
    public final RemoteConfigReader createDateFormatter() {
        return new RemoteConfigReader((RemoteConfigCache) this.remoteConfigCacheProvider.get());
    }

    /**
     * Returning an empty set leaves the fragment get-context flag unset, so Hilt applies its
     * default behavior for that flag.
     */
    @Override
    public final Set getDisableFragmentGetContextFix() {
        // Always returns the empty set.
        return ImmutableSet.of();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder tied to this component.
        return new ActivityRetainedComponentBuilderImpl(this.self);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new builder tied to this component; the service components it yields
        // keep this root.
        return new ServiceComponentBuilderImpl(this.self);
    }
}
