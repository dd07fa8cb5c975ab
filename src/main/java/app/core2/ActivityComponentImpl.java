/*
 * Serves one activity's dependency requests. It keeps the activity together with the singleton and
 * retained components it was built from, and hands out builders for fragment, view and view model
 * components. View model creation goes through getHiltInternalFactoryFactory, which pairs the set
 * of view model class names with a fresh view model component builder. The update controller is
 * created lazily, once per activity component, by ViewModelFactoryProvider from this activity and
 * two singleton bindings.
 */
package app.core2;

import android.app.Activity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

/**
 * Fragment components keep a reference to this object and ask it for view model factories, so
 * everything fragments of this activity see comes from here.
 */
public final class ActivityComponentImpl extends AbstractActivityComponent {

    /**
     * The activity this component was created for; ViewModelFactoryProvider reads it when it
     * builds the update controller.
     */
    public final Activity activity;

    /**
     * Root component; passed on to every builder created here so child components reach the same
     * application-wide providers.
     */
    public final SingletonComponentImpl singletonComponent;

    /**
     * Retained parent; view model builders take it instead of this component, so view models hang
     * off the retained scope rather than this activity instance.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The same instance as this, handed to fragment component builders so those fragments delegate
     * back to this activity component.
     */
    public final ActivityComponentImpl self = this;

    /**
     * Wrapped in DoubleCheck, so the first get() builds one AppUpdateController and every later
     * get() on this component returns that same object.
     */
    public final Provider appUpdateControllerProvider;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
        // Nothing is created here; ViewModelFactoryProvider reads this.activity and the singleton
        // update bindings only when get() first runs, by which time all fields are set.
        this.appUpdateControllerProvider = DoubleCheck.provider(new ViewModelFactoryProvider(singletonComponent, this));
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new view model component builder. The builder
        // receives only the singleton and retained components, so view models built through it
        // depend on those scopes and not on this activity.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing self lets the fragment component route its own getHiltInternalFactoryFactory
        // calls back to this object, so fragments and their activity use the same view model keys.
        return new FragmentComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent, this.self);
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a new builder on every call; callers must set the saved state handle and
        // lifecycle on it before build().
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    /**
     * Returns the names of the classes that are built through Hilt, wrapped by LazyClassKeyMap so
     * lookups can be made by class while the keys stay strings. Every value is TRUE, so only
     * whether a name is present carries meaning.
     */
    @Override
    public final Map getViewModelKeys() {
        // The size passed here must stay equal to the number of put calls below, which is
        // currently 70.
        // Keys are fully qualified view model class names and must match those classes exactly.
        // Adding or removing a view model means updating this list and the expected size of 70.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(70);
        // One shared TRUE value is used for every entry.
        Boolean bool = Boolean.TRUE;
        builder.put("com.lanrilio.ui.articles.details.ArticleViewModel", bool);
        builder.put("com.lanrilio.ui.articles.ArticlesViewModel", bool);
        builder.put("com.lanrilio.audio.AudioViewModel", bool);
        builder.put("com.lanrilio.ui.welcome.BeginningViewModel", bool);
        builder.put("com.lanrilio.ui.bible.books.BibleBooksViewModel", bool);
        builder.put("com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel", bool);
        builder.put("com.lanrilio.ui.bible.version.GarbeRioViewModel", bool);
        builder.put("com.lanrilio.ui.bible.BibleViewModel", bool);
        builder.put("com.lanrilio.ui.main.BottomNavigationViewModel", bool);
        builder.put("com.lanrilio.ui.profile.change_email.ChangeEmailViewModel", bool);
        builder.put("com.lanrilio.ui.profile.change_name.ChangeFullNameViewModel", bool);
        builder.put("com.lanrilio.ui.journey.change_plan.ChangeModuleViewModel", bool);
        builder.put("com.lanrilio.ui.profile.change_password.ChangePasswordViewModel", bool);
        builder.put("com.lanrilio.ui.profile.change_theme.ChangeThemeViewModel", bool);
        builder.put("com.lanrilio.ui.journey.chapter_summary.BeldeFenStatsViewModel", bool);
        builder.put("com.lanrilio.ui.journey.chapter_summary.BeldeFenViewModel", bool);
        builder.put("com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel", bool);
        builder.put("com.lanrilio.ui.chats.catalog.ChatCatalogViewModel", bool);
        builder.put("com.lanrilio.ui.chats.rate.GallaNoViewModel", bool);
        builder.put("com.lanrilio.ui.chats.chat.ChatViewModel", bool);
        builder.put("com.lanrilio.ui.bible_stories.completed.CompletedBibleStoriesViewModel", bool);
        builder.put("com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel", bool);
        builder.put("com.lanrilio.ui.profile.delete_account.DeleteAccountConfirmationViewModel", bool);
        builder.put("com.lanrilio.ui.profile.delete_account.DeleteAccountViewModel", bool);
        builder.put("com.lanrilio.ui.profile.downloads.playback.DownloadsPlaybackViewModel", bool);
        builder.put("com.lanrilio.ui.profile.downloads.DownloadsViewModel", bool);
        builder.put("com.lanrilio.ui.main.error.ErrorViewModel", bool);
        builder.put("com.lanrilio.ui.explore.ExploreViewModel", bool);
        builder.put("com.lanrilio.ui.profile.faq.FaqViewModel", bool);
        builder.put("com.lanrilio.ui.highlights.HighlightNoteViewModel", bool);
        builder.put("com.lanrilio.ui.highlights.menu.HighlightsMenuViewModel", bool);
        builder.put("com.lanrilio.ui.highlights.HighlightsViewModel", bool);
        builder.put("com.lanrilio.ui.in_app_update.InAppUpdateViewModel", bool);
        builder.put("com.lanrilio.ui.highlights.intro.IntroHighlightsViewModel", bool);
        builder.put("com.lanrilio.ui.intro.IntroViewModel", bool);
        builder.put("com.lanrilio.widget.IntroWidgetViewModel", bool);
        builder.put("com.lanrilio.ui.journal.menu.JournalEntryMenuViewModel", bool);
        builder.put("com.lanrilio.ui.journal.entry.JournalEntryViewModel", bool);
        builder.put("com.lanrilio.ui.journal.onboarding.JournalOnBoardingViewModel", bool);
        builder.put("com.lanrilio.ui.journal.prompts.JournalPromptsViewModel", bool);
        builder.put("com.lanrilio.ui.journal.JournalViewModel", bool);
        builder.put("com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel", bool);
        builder.put("com.lanrilio.ui.lesson.reminder.NormeNiaViewModel", bool);
        builder.put("com.lanrilio.ui.lesson.LessonViewModel", bool);
        builder.put("com.lanrilio.ui.profile.logout.LogoutViewModel", bool);
        builder.put("com.lanrilio.ui.main.MainViewModel", bool);
        builder.put("com.lanrilio.ui.profile.manage_subscription.ManageSubscriptionViewModel", bool);
        builder.put("com.lanrilio.ui.profile.membership.MembershipViewModel", bool);
        builder.put("com.lanrilio.ui.journey.new_journey.NewJourneyViewModel", bool);
        builder.put("com.lanrilio.ui.journey.change_plan.NextModuleViewModel", bool);
        builder.put("com.lanrilio.ui.payment.v2.PaymentV2ViewModel", bool);
        builder.put("com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel", bool);
        builder.put("com.lanrilio.ui.payment.v3.PaymentV3ViewModel", bool);
        builder.put("com.lanrilio.ui.payment.PaymentViewModel", bool);
        builder.put("com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel", bool);
        builder.put("com.lanrilio.ui.prayer_request.request.BrideTorViewModel", bool);
        builder.put("com.lanrilio.ui.prayer_request.list.PrayersListViewModel", bool);
        builder.put("com.lanrilio.ui.profile.ProfileViewModel", bool);
        builder.put("com.lanrilio.ui.bible_stories.rate.RateBibleStoriesFeedbackViewModel", bool);
        builder.put("com.lanrilio.ui.rate_us.RateUsViewModel", bool);
        builder.put("com.lanrilio.ui.reader_settings.ReaderSettingsViewModel", bool);
        builder.put("com.lanrilio.ui.auth.set_name.SetNameViewModel", bool);
        builder.put("com.lanrilio.ui.profile.set_password.SetPasswordViewModel", bool);
        builder.put("com.lanrilio.ui.profile.settings.SettingsViewModel", bool);
        builder.put("com.lanrilio.ui.auth.sign_in.SignInViewModel", bool);
        builder.put("com.lanrilio.ui.auth.sign_up.SignUpViewModel", bool);
        builder.put("com.lanrilio.ui.main.SplashViewModel", bool);
        builder.put("com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel", bool);
        builder.put("com.lanrilio.ui.auth.support.SupportViewModel", bool);
        builder.put("com.lanrilio.ui.verse.details.VerseDetailsViewModel", bool);
        // buildOrThrow throws IllegalArgumentException if a name was put twice, so each class name
        // may appear once only.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // Each call returns a new, empty builder; view(...) must be called on it before build(),
        // or build() fails.
        return new ViewComponentBuilderImpl();
    }
}
