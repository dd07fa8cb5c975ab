/*
 * A view-model-level component. It holds one SavedStateHandle and references to the singleton and
 * activity-retained components. It offers unscoped factory methods that put together use cases and
 * repositories from singleton providers. Its two maps tell the view-model machinery how to create
 * each view model. The plain map links every view model's fully qualified class name to a
 * ViewModelCreator that carries this component and a fixed index. The assisted map holds a single
 * factory that needs an argument at creation time. Objects from the factory methods are new on
 * every call; only what the singleton providers return can be shared.
 */
package app.core2;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import app.billing.BillingRepository;
import app.billing.ProductRepository;
import app.cache.store.CacheStore;
import app.cache.store.SessionManager;
import app.coroutines.continuations.PaywallUseCase;
import app.experiments.AudioModeAccessChecker;
import app.experiments.ChatScreenVersionUseCase;
import app.experiments.ExperimentAttributes;
import app.experiments.SubscriptionScreenTypeUseCase;
import app.highlight.domain.FetchHighlight;
import app.highlight.domain.HighlightByIdFetcher;
import app.highlight.domain.HighlightSource;
import app.normenia.AnalyticsEventReporter;
import app.remoteconfig2.RemoteConfigHolder;
import app.session.AccountHolder;
import app.session.RepositoryHolder;
import app.session.ResultFetcher;
import app.session.SettingsHolder;
import com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel;
import app.state3.DebugOverrides;
import bible.GetSelectedBibleVersionUseCase;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import remote.ApiHolder;

/**
 * View-model component: one per view model, holding its SavedStateHandle. The map gives, for each
 * view model class, the ViewModelCreator index that builds it (the same order as
 * ActivityComponentImpl.getViewModelKeys). The use-case factories that ViewModelCreator calls on
 * this component (bibleTranslationUseCase(), accountUseCase(), ...) come with the view models
 * that take them.
 */
public final class ViewModelComponentImpl extends AbstractViewModelComponent {

    /**
     * Everything built below draws its long-lived dependencies from this component's providers;
     * each get() returns whatever that provider keeps.
     */
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * self is this same instance. Each ViewModelCreator receives it so it can call back into the
     * factory methods below.
     */
    public final ViewModelComponentImpl self = this;

    /**
     * Set once in the constructor and never replaced, so every view model made through this
     * component sees the same handle.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    // Unscoped bindings of the view-model component: each call builds a new object over the
    // singletons, as ViewModelCreator's inline constructions do.

    public GetSelectedBibleVersionUseCase bibleTranslationUseCase() {
        // Each call makes a new use case over the shared app preferences, so two callers get
        // different objects backed by the same preferences.
        return new GetSelectedBibleVersionUseCase(this.singletonComponent.appPreferencesProvider.get());
    }

    public HighlightSource chapterHighlightsUseCase() {
        // The three highlight use cases below are all built over the same journey repository
        // provider and differ only in their type.
        return new HighlightSource(this.singletonComponent.journeyRepositoryProvider.get());
    }

    public HighlightByIdFetcher highlightUpdateUseCase() {
        return new HighlightByIdFetcher(this.singletonComponent.journeyRepositoryProvider.get());
    }

    public FetchHighlight highlightNoteUseCase() {
        return new FetchHighlight(this.singletonComponent.journeyRepositoryProvider.get());
    }

    public ApiHolder apiHolder() {
        // The ApiHolder pairs the shared HTTP client with the shared RefreshCaches. Calls made
        // through any ApiHolder instance share the same caches.
        return new ApiHolder(this.singletonComponent.httpClientProvider.get(), this.singletonComponent.refreshCachesProvider.get());
    }

    public CacheStore verseRepository() {
        // The CacheStore receives the same RefreshCaches as ApiHolder. So the fiveMinuteCache that
        // markVersesAsSeen clears is the same one other ApiHolder users rely on.
        return new CacheStore(this.singletonComponent.refreshCachesProvider.get(), this.singletonComponent.userApiClientProvider.get(), this.singletonComponent.appPreferencesProvider.get());
    }

    public AudioModeAccessChecker experimentsConfig() {
        // A new DebugOverrides is made for every checker; only the preferences are shared.
        return new AudioModeAccessChecker(new DebugOverrides(), this.singletonComponent.appPreferencesProvider.get());
    }

    public ProductRepository billingRepository() {
        // Each call builds a new BillingRepository over the shared user API client, and wraps it
        // with the application context in a new ProductRepository.
        return new ProductRepository(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationContextModule), new BillingRepository(this.singletonComponent.userApiClientProvider.get()));
    }

    public PaywallUseCase accountUseCase() {
        // The RemoteConfigHolder is built here with its own date formatter and is not shared with
        // any other use case.
        return new PaywallUseCase(this.singletonComponent.userRepositoryProvider.get(), new RemoteConfigHolder(this.singletonComponent.createDateFormatter()));
    }

    public AnalyticsEventReporter reminderUseCase() {
        SingletonComponentImpl c = this.singletonComponent;
        // ExperimentAttributes is put together here from parts that are all made now.
        // createDateFormatter is called four times: once for the attributes and once for each of
        // three separate RemoteConfigHolder instances. Only the GrowthBook manager comes from a
        // provider.
        ExperimentAttributes attributes = new ExperimentAttributes(c.createDateFormatter(), new SubscriptionScreenTypeUseCase(new RemoteConfigHolder(c.createDateFormatter())), new ChatScreenVersionUseCase(new RemoteConfigHolder(c.createDateFormatter())), new RemoteConfigHolder(c.createDateFormatter()), c.growthBookManagerProvider.get());
        // The reporter combines the attributes, a course service made on the spot and a
        // ResultFetcher over the shared session manager.
        return new AnalyticsEventReporter(attributes, c.createCourseService(), new ResultFetcher(c.sessionManagerProvider.get()));
    }

    @Override
    public Map getHiltViewModelMap() {
        // The expected size 69 matches the entries below, indices 0 through 68. Guava only uses
        // the size to presize the builder; a wrong count does not change the result.
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builderWithExpectedSize(69);
        // Each entry pairs a class name with a ViewModelCreator. Creators are cheap holders of the
        // two components and an index; a view model is only built when its creator is asked.
        builder.put("com.lanrilio.ui.articles.details.ArticleViewModel", new ViewModelCreator(this.singletonComponent, this.self, 0));
        builder.put("com.lanrilio.ui.articles.ArticlesViewModel", new ViewModelCreator(this.singletonComponent, this.self, 1));
        builder.put("com.lanrilio.audio.AudioViewModel", new ViewModelCreator(this.singletonComponent, this.self, 2));
        builder.put("com.lanrilio.ui.welcome.BeginningViewModel", new ViewModelCreator(this.singletonComponent, this.self, 3));
        builder.put("com.lanrilio.ui.bible.books.BibleBooksViewModel", new ViewModelCreator(this.singletonComponent, this.self, 4));
        builder.put("com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel", new ViewModelCreator(this.singletonComponent, this.self, 5));
        builder.put("com.lanrilio.ui.bible.version.GarbeRioViewModel", new ViewModelCreator(this.singletonComponent, this.self, 6));
        builder.put("com.lanrilio.ui.bible.BibleViewModel", new ViewModelCreator(this.singletonComponent, this.self, 7));
        builder.put("com.lanrilio.ui.main.BottomNavigationViewModel", new ViewModelCreator(this.singletonComponent, this.self, 8));
        builder.put("com.lanrilio.ui.profile.change_email.ChangeEmailViewModel", new ViewModelCreator(this.singletonComponent, this.self, 9));
        builder.put("com.lanrilio.ui.profile.change_name.ChangeFullNameViewModel", new ViewModelCreator(this.singletonComponent, this.self, 10));
        builder.put("com.lanrilio.ui.journey.change_plan.ChangeModuleViewModel", new ViewModelCreator(this.singletonComponent, this.self, 11));
        builder.put("com.lanrilio.ui.profile.change_password.ChangePasswordViewModel", new ViewModelCreator(this.singletonComponent, this.self, 12));
        builder.put("com.lanrilio.ui.profile.change_theme.ChangeThemeViewModel", new ViewModelCreator(this.singletonComponent, this.self, 13));
        builder.put("com.lanrilio.ui.journey.chapter_summary.BeldeFenStatsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 14));
        builder.put("com.lanrilio.ui.journey.chapter_summary.BeldeFenViewModel", new ViewModelCreator(this.singletonComponent, this.self, 15));
        builder.put("com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel", new ViewModelCreator(this.singletonComponent, this.self, 16));
        builder.put("com.lanrilio.ui.chats.catalog.ChatCatalogViewModel", new ViewModelCreator(this.singletonComponent, this.self, 17));
        builder.put("com.lanrilio.ui.chats.rate.GallaNoViewModel", new ViewModelCreator(this.singletonComponent, this.self, 18));
        // Example: a request for com.lanrilio.ui.chats.chat.ChatViewModel finds this entry and
        // gets the creator with index 19.
        builder.put("com.lanrilio.ui.chats.chat.ChatViewModel", new ViewModelCreator(this.singletonComponent, this.self, 19));
        builder.put("com.lanrilio.ui.bible_stories.completed.CompletedBibleStoriesViewModel", new ViewModelCreator(this.singletonComponent, this.self, 20));
        builder.put("com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel", new ViewModelCreator(this.singletonComponent, this.self, 21));
        builder.put("com.lanrilio.ui.profile.delete_account.DeleteAccountConfirmationViewModel", new ViewModelCreator(this.singletonComponent, this.self, 22));
        builder.put("com.lanrilio.ui.profile.delete_account.DeleteAccountViewModel", new ViewModelCreator(this.singletonComponent, this.self, 23));
        builder.put("com.lanrilio.ui.profile.downloads.playback.DownloadsPlaybackViewModel", new ViewModelCreator(this.singletonComponent, this.self, 24));
        builder.put("com.lanrilio.ui.profile.downloads.DownloadsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 25));
        builder.put("com.lanrilio.ui.main.error.ErrorViewModel", new ViewModelCreator(this.singletonComponent, this.self, 26));
        builder.put("com.lanrilio.ui.explore.ExploreViewModel", new ViewModelCreator(this.singletonComponent, this.self, 27));
        builder.put("com.lanrilio.ui.profile.faq.FaqViewModel", new ViewModelCreator(this.singletonComponent, this.self, 28));
        builder.put("com.lanrilio.ui.highlights.HighlightNoteViewModel", new ViewModelCreator(this.singletonComponent, this.self, 29));
        builder.put("com.lanrilio.ui.highlights.menu.HighlightsMenuViewModel", new ViewModelCreator(this.singletonComponent, this.self, 30));
        builder.put("com.lanrilio.ui.highlights.HighlightsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 31));
        builder.put("com.lanrilio.ui.in_app_update.InAppUpdateViewModel", new ViewModelCreator(this.singletonComponent, this.self, 32));
        builder.put("com.lanrilio.ui.highlights.intro.IntroHighlightsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 33));
        builder.put("com.lanrilio.ui.intro.IntroViewModel", new ViewModelCreator(this.singletonComponent, this.self, 34));
        builder.put("com.lanrilio.widget.IntroWidgetViewModel", new ViewModelCreator(this.singletonComponent, this.self, 35));
        builder.put("com.lanrilio.ui.journal.menu.JournalEntryMenuViewModel", new ViewModelCreator(this.singletonComponent, this.self, 36));
        builder.put("com.lanrilio.ui.journal.entry.JournalEntryViewModel", new ViewModelCreator(this.singletonComponent, this.self, 37));
        builder.put("com.lanrilio.ui.journal.onboarding.JournalOnBoardingViewModel", new ViewModelCreator(this.singletonComponent, this.self, 38));
        builder.put("com.lanrilio.ui.journal.prompts.JournalPromptsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 39));
        builder.put("com.lanrilio.ui.journal.JournalViewModel", new ViewModelCreator(this.singletonComponent, this.self, 40));
        builder.put("com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel", new ViewModelCreator(this.singletonComponent, this.self, 41));
        builder.put("com.lanrilio.ui.lesson.reminder.NormeNiaViewModel", new ViewModelCreator(this.singletonComponent, this.self, 42));
        builder.put("com.lanrilio.ui.lesson.LessonViewModel", new ViewModelCreator(this.singletonComponent, this.self, 43));
        builder.put("com.lanrilio.ui.profile.logout.LogoutViewModel", new ViewModelCreator(this.singletonComponent, this.self, 44));
        builder.put("com.lanrilio.ui.main.MainViewModel", new ViewModelCreator(this.singletonComponent, this.self, 45));
        builder.put("com.lanrilio.ui.profile.manage_subscription.ManageSubscriptionViewModel", new ViewModelCreator(this.singletonComponent, this.self, 46));
        builder.put("com.lanrilio.ui.profile.membership.MembershipViewModel", new ViewModelCreator(this.singletonComponent, this.self, 47));
        builder.put("com.lanrilio.ui.journey.new_journey.NewJourneyViewModel", new ViewModelCreator(this.singletonComponent, this.self, 48));
        builder.put("com.lanrilio.ui.journey.change_plan.NextModuleViewModel", new ViewModelCreator(this.singletonComponent, this.self, 49));
        builder.put("com.lanrilio.ui.payment.v2.PaymentV2ViewModel", new ViewModelCreator(this.singletonComponent, this.self, 50));
        builder.put("com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel", new ViewModelCreator(this.singletonComponent, this.self, 51));
        builder.put("com.lanrilio.ui.payment.v3.PaymentV3ViewModel", new ViewModelCreator(this.singletonComponent, this.self, 52));
        builder.put("com.lanrilio.ui.payment.PaymentViewModel", new ViewModelCreator(this.singletonComponent, this.self, 53));
        builder.put("com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 54));
        // The prayer-request form view model sits at index 55, between the prayer details (54) and
        // the prayers list (56).
        builder.put("com.lanrilio.ui.prayer_request.request.BrideTorViewModel", new ViewModelCreator(this.singletonComponent, this.self, 55));
        builder.put("com.lanrilio.ui.prayer_request.list.PrayersListViewModel", new ViewModelCreator(this.singletonComponent, this.self, 56));
        builder.put("com.lanrilio.ui.profile.ProfileViewModel", new ViewModelCreator(this.singletonComponent, this.self, 57));
        builder.put("com.lanrilio.ui.bible_stories.rate.RateBibleStoriesFeedbackViewModel", new ViewModelCreator(this.singletonComponent, this.self, 58));
        builder.put("com.lanrilio.ui.rate_us.RateUsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 59));
        builder.put("com.lanrilio.ui.reader_settings.ReaderSettingsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 60));
        builder.put("com.lanrilio.ui.auth.set_name.SetNameViewModel", new ViewModelCreator(this.singletonComponent, this.self, 61));
        builder.put("com.lanrilio.ui.profile.set_password.SetPasswordViewModel", new ViewModelCreator(this.singletonComponent, this.self, 62));
        builder.put("com.lanrilio.ui.profile.settings.SettingsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 63));
        builder.put("com.lanrilio.ui.auth.sign_in.SignInViewModel", new ViewModelCreator(this.singletonComponent, this.self, 64));
        builder.put("com.lanrilio.ui.auth.sign_up.SignUpViewModel", new ViewModelCreator(this.singletonComponent, this.self, 65));
        builder.put("com.lanrilio.ui.main.SplashViewModel", new ViewModelCreator(this.singletonComponent, this.self, 66));
        builder.put("com.lanrilio.ui.auth.support.SupportViewModel", new ViewModelCreator(this.singletonComponent, this.self, 67));
        // The last index is 68. Adding a view model means adding a key, giving it the next index
        // (69) and raising the expected size to match.
        builder.put("com.lanrilio.ui.verse.details.VerseDetailsViewModel", new ViewModelCreator(this.singletonComponent, this.self, 68));
        // Guava's buildOrThrow throws IllegalArgumentException if two entries share a key.
        // LazyClassKeyMap then looks entries up by class name, so each key must be the view
        // model's exact fully qualified name.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        // Only the password reset takes an assisted argument: the e-mail handed to its route.
        SessionManager session = this.singletonComponent.sessionManagerProvider.get();
        // The lambda runs once per view model. Each time it reads the analytics tracker from its
        // provider and builds new AccountHolder, RepositoryHolder and SettingsHolder objects
        // around the captured session.
        ResetPasswordViewModel.Factory resetPassword = email -> new ResetPasswordViewModel(email, this.singletonComponent.analyticsTrackerProvider.get(), new AccountHolder(session), new RepositoryHolder(session), new SettingsHolder(session));
        // ImmutableMap.of with one pair gives a single-entry map. Any other class name finds no
        // assisted factory here.
        return LazyClassKeyMap.of(ImmutableMap.of("com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel", resetPassword));
    }
}
