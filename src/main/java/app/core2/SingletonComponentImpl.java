package app.core2;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

import collect.FragmentGetContextFixes;
import collect.DialogContentTwentySeven;

import app.auth.ApiModule;

import app.cache.store.UserRepository;

import app.audio.playback.RemoteConfigFlags;

import app.ui.util.FlagValueType;

import app.config2.GrowthBookManager;
import app.config2.RemoteConfigReader;

import app.remoteconfig.RemoteConfigCache;

import app.state3.SharedHolder;

import app.coroutines.continuations.GetUserFlowUseCase;

import community.GetCommunityFeatureStateUseCase;

import io.sentry.hints.i;

import inject.Provider;

import builders.AppContainer;

import analytics.AnalyticsHub;

import modifiers.BorderModifiers;

import inject.Providers;
import inject.SingleProviders;

/**
 * Application-wide component holding every singleton provider.
 */
public final class SingletonComponentImpl extends AbstractSingletonComponent {

    public final SingletonComponentImpl self = this;

    public final ApplicationContextModule applicationContextModule;

    public final ApiModule apiModule;

    public final RemoteConfigFlags remoteConfigFlags;

    public final AnalyticsHub analyticsHub;

    public final FlagValueType flagValueType;

    public final i hint;

    public final Provider provider0;
    public final Provider provider2;
    public final Provider provider1;
    public final Provider provider7;
    public final Provider provider6;
    public final Provider provider8;
    public final Provider provider9;
    public final Provider provider5;
    public final Provider provider10;
    public final Provider userApiClientProvider;
    public final Provider provider3;
    public final Provider provider12;
    public final Provider provider13;
    public final Provider userRepositoryProvider;
    public final Provider provider14;
    public final Provider provider17;
    public final Provider provider18;
    public final Provider provider16;
    public final Provider provider15;
    public final Provider remoteConfigCacheProvider;
    public final Provider provider22;
    public final Provider provider20;
    public final Provider provider19;
    public final Provider provider24;
    public final Provider provider23;
    public final Provider updateManagerHolderProvider;
    public final Provider updateStatusHolderProvider;
    public final Provider sharedHolderProvider;
    public final Provider provider30;
    public final Provider growthBookManagerProvider;
    public final Provider provider27;
    public final Provider provider32;
    public final Provider provider31;
    public final Provider provider33;
    public final Provider provider35;
    public final Provider provider37;
    public final Provider provider36;
    public final Provider provider34;
    public final Provider provider39;
    public final Provider provider38;
    public final Provider provider40;
    public final Provider provider42;
    public final Provider provider41;
    public final Provider provider43;
    public final Provider provider44;
    public final Provider provider45;
    public final Provider provider46;
    public final Provider provider47;
    public final Provider provider49;
    public final Provider provider48;

    /**
     * Fields are final, so each one must be assigned in this constructor.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule, ApiModule apiModule, FlagValueType flagValueType, RemoteConfigFlags remoteConfigFlags, i hint, AnalyticsHub analyticsHub) {
        // Module and flag fields are assigned before any provider receives this, so they are
        // already set whenever a provider reads them.
        this.applicationContextModule = applicationContextModule;
        this.apiModule = apiModule;
        this.remoteConfigFlags = remoteConfigFlags;
        this.analyticsHub = analyticsHub;
        this.flagValueType = flagValueType;
        this.hint = hint;
        // The number passed to each provider is its only distinguishing value. Indices 0 through
        // 49 each appear exactly once, and a new provider needs an unused index.
        this.provider0 = BorderModifiers.of(this, 0);
        this.provider2 = BorderModifiers.of(this, 2);
        this.provider1 = BorderModifiers.of(this, 1);
        this.provider7 = BorderModifiers.of(this, 7);
        this.provider6 = BorderModifiers.of(this, 6);
        this.provider8 = BorderModifiers.of(this, 8);
        this.provider9 = BorderModifiers.of(this, 9);
        this.provider5 = BorderModifiers.of(this, 5);
        this.provider10 = BorderModifiers.of(this, 10);
        // Index 4 is the user API client; other code reads it through this name.
        this.userApiClientProvider = BorderModifiers.of(this, 4);
        // Indices 3, 15 and 19 use SingleProviders, and 27, 31 and 41 use Providers. Changing the
        // wrapper changes how that binding is obtained.
        this.provider3 = SingleProviders.of(new SwitchingProvider(this, 3));
        this.provider12 = BorderModifiers.of(this, 12);
        this.provider13 = BorderModifiers.of(this, 13);
        // Index 11 is the user repository, read by createCourseService.
        this.userRepositoryProvider = BorderModifiers.of(this, 11);
        this.provider14 = BorderModifiers.of(this, 14);
        this.provider17 = BorderModifiers.of(this, 17);
        this.provider18 = BorderModifiers.of(this, 18);
        this.provider16 = BorderModifiers.of(this, 16);
        this.provider15 = SingleProviders.of(new SwitchingProvider(this, 15));
        // Index 21 backs the remote config cache, read by createDateFormatter.
        this.remoteConfigCacheProvider = BorderModifiers.of(this, 21);
        this.provider22 = BorderModifiers.of(this, 22);
        this.provider20 = BorderModifiers.of(this, 20);
        this.provider19 = SingleProviders.of(new SwitchingProvider(this, 19));
        this.provider24 = BorderModifiers.of(this, 24);
        this.provider23 = BorderModifiers.of(this, 23);
        // Indices 25 and 26 feed AppUpdateController through ViewModelFactoryProvider.
        this.updateManagerHolderProvider = BorderModifiers.of(this, 25);
        this.updateStatusHolderProvider = BorderModifiers.of(this, 26);
        // Indices 28 and 29 are combined in createSessionHelper.
        this.sharedHolderProvider = BorderModifiers.of(this, 28);
        this.provider30 = BorderModifiers.of(this, 30);
        this.growthBookManagerProvider = BorderModifiers.of(this, 29);
        this.provider27 = Providers.of(new SwitchingProvider(this, 27));
        this.provider32 = BorderModifiers.of(this, 32);
        this.provider31 = Providers.of(new SwitchingProvider(this, 31));
        this.provider33 = BorderModifiers.of(this, 33);
        this.provider35 = BorderModifiers.of(this, 35);
        this.provider37 = BorderModifiers.of(this, 37);
        this.provider36 = BorderModifiers.of(this, 36);
        this.provider34 = BorderModifiers.of(this, 34);
        this.provider39 = BorderModifiers.of(this, 39);
        this.provider38 = BorderModifiers.of(this, 38);
        this.provider40 = BorderModifiers.of(this, 40);
        this.provider42 = BorderModifiers.of(this, 42);
        this.provider41 = Providers.of(new SwitchingProvider(this, 41));
        this.provider43 = BorderModifiers.of(this, 43);
        this.provider44 = BorderModifiers.of(this, 44);
        this.provider45 = BorderModifiers.of(this, 45);
        this.provider46 = BorderModifiers.of(this, 46);
        this.provider47 = BorderModifiers.of(this, 47);
        this.provider49 = BorderModifiers.of(this, 49);
        this.provider48 = BorderModifiers.of(this, 48);
    }

    /**
     * Builds a new use case on each call from the shared holder and the manager provider.
     */
    public final GetCommunityFeatureStateUseCase createSessionHelper() {
        return new GetCommunityFeatureStateUseCase((SharedHolder) this.sharedHolderProvider.get(), (GrowthBookManager) this.growthBookManagerProvider.get());
    }

    /**
     * Builds a new use case on each call around the repository from index 11.
     */
    public final GetUserFlowUseCase createCourseService() {
        return new GetUserFlowUseCase((UserRepository) this.userRepositoryProvider.get());
    }

    /**
     * Builds a new reader on each call around the cache from index 21.
     */
    public final RemoteConfigReader createDateFormatter() {
        return new RemoteConfigReader((RemoteConfigCache) this.remoteConfigCacheProvider.get());
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        int size = DialogContentTwentySeven.size;
        // Always returns the DEFAULT set.
        return FragmentGetContextFixes.DEFAULT;
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The same AppContainer type serves both retained-component and service-component
        // building.
        return new AppContainer(this.self);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new AppContainer(this.self);
    }
}
