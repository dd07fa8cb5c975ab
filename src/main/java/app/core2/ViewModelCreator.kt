/*
 * Builds a new view model on each call, picked by the integer index fixed when the creator is
 * constructed, and hands it out as a Dagger Provider<Any>. Each branch of get() gathers shared
 * objects from provider fields and factory methods on the singleton component, and from the
 * savedStateHandle, singletonComponent and helper methods of the view-model component. It wraps
 * some of them in small use-case or wrapper objects created on the spot, then passes everything
 * positionally to one constructor. Provider results come back untyped and are cast with as to the
 * type each constructor expects. An index with no branch throws instead of returning anything.
 */
package app.core2

import app.coroutines.continuations.GetSubscriptionStatusUseCase
import app.coroutines.continuations.GetUserDataUseCase
import app.coroutines.continuations.LogoutUseCase
import app.coroutines.continuations.SubscriptionValidationUseCase
import app.coroutines.continuations.UpdateUserUseCase
import app.coroutines.continuations.UserPreferencesUseCase
import app.coroutines.continuations.UserProfileUseCase
import app.coroutines.continuations.UserRepositoryUseCase
import app.coroutines.continuations.UserSessionDependencies
import app.coroutines.continuations.UserSessionHolder
import app.coroutines.continuations.UserSyncUseCase
import app.analytics3.AnalyticsTracker
import androidx.core.app.NotificationManagerCompat
import narratorusecase.GetNarratorFlowUseCase as AppPreferencesHolder
import app.flow.collect.AppPreferencesWrapper
import app.session.ActionSubmitter
import app.session.ContentQuery
import app.session.PreferenceChecker
import app.session.ResultFetcher
import app.session.TokenRefresher
import app.session.UserLookup
import bible.BibleDisplayPreferenceUseCase
import bible.BiblePreferencesUseCase
import app.journal.domain.DebugMetaCacheStore
import app.journal.domain.JournalItemsProvider
import bible.TranslationListUseCase
import bible.TranslationPreferenceUseCase
import bible.BibleDataHolder as TranslationSyncUseCase
import api.user.CurriculumApiClient as JsonBridge
import app.chat.AppPreferencesHolder as ChatAppPreferencesHolder
import app.chat.ChatMessageFetcher
import app.chat.ChatMessageLoader
import app.chat.ChatRepositoryHolder
import app.chat.ChatRepositoryWrapper
import app.chat.DebugMetaChecker
import app.chat.DebugMetaCounter
import app.chat.PreferencesHolder as ChatPreferencesHolder
import app.data.AppContainer
import app.lesson.NormeNiaFactory
import io.sentry.NotificationController
import community.CommunityFeatureConfig
import app.config2.GrowthBookManager
import app.deeplink.DeepLinkStateHolder
import app.download.MediaDownloadRepository
import app.experiments.ChatScreenVersionUseCase
import app.experiments.ExperimentAttributes
import app.experiments.SubscriptionScreenTypeUseCase
import app.repository.DataRepositoryHolder
import feedback.PreferencesWrapper as RatingPreferencesWrapper
import app.continuations.ReminderGate
import app.continuations.StoreTypeResolver
import app.highlight.domain.ChapterHighlights
import app.highlight.domain.DisplaySettings
import app.highlight.domain.HighlightSearch
import app.highlight.domain.ReaderSettings
import app.remoteconfig2.RemoteConfigHolder
import app.journal.JournalDataSourceA as CreateJournalEntryUseCase
import app.journal.GetDailyReflectionQuestionUseCase
import app.journal.GetJournalEntriesUseCase
import app.journal.GetJournalQuestionsByCategoryUseCase
import app.journal.GetJournalQuestionsUseCase
import app.journal.GetRandomJournalQuestionUseCase
import journaldomain.DeleteJournalEntryUseCase as JournalEntryActionsUseCase
import app.journal.JournalRepositoryHolder
import app.journal.ShouldShowRatingPromptUseCase
import app.coroutine.continuation.JourneyLessonsUseCase
import app.coroutine.continuation.JourneyModulesUseCase
import app.coroutine.continuation.JourneyPreviewUseCase
import app.coroutine.continuation.JourneyStatusUseCase
import app.coroutine.continuation.LastUnlockedLessonUseCase
import app.coroutine.continuation.LessonUseCase
import kotlinx.coroutines.Dispatchers
import app.data.repository.LaunchCountIncrementer
import app.data.repository.OneTimeActionLoader
import app.data.repository.OneTimeActionSubmitter
import app.data.repository.PrayerActivityLoader
import app.data.repository.PreferencesHolder as LessonPreferencesHolder
import app.reminder.CancelNormeNiaUseCase
import io.sentry.android.replay.util.AllJournalQuestionsUseCase
import app.data.repository.PremiumListeningChecker
import app.data.repository.RepositoryHolder
import app.data.repository.ScriptureActivityLoader
import deeplink.DeepLinkManager
import app.network.NetworkStatusProvider
import app.notification.NotificationScheduler
import app.audio.playback.PlaybackConnection
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.prefs.CommunityPreferences
import app.chat.flow.ContextPreferences
import reader.PreferencesHolder as ReaderPreferencesHolder
import app.normenia.LessonNotificationCanceller
import app.normenia.NormeNiaRescheduler
import app.normenia.NonClearedPreferencesHolder
import app.normenia.NonClearedPreferencesReader
import remote.ApiHolder
import app.articles3.ArticleRepository as ArticlesRepository
import app.data.remote.CyveVexRepository as FetchRepository
import app.prayer.BrideTorRepository as PrayerRequestRepository
import app.core.DataResetter
import app.core.LogoutHandler
import app.core.QuickActionShortcuts
import settings.AppPreferencesHolder as SettingsPreferencesHolder
import preferences.AppPreferencesReader
import app.lesson.DailyPrayerHighlights
import app.lesson.LessonReflectionUseCases
import app.lesson.NarrationOptionResolver
import app.lesson.QuizAnswerDependencies
import app.lesson.ScriptureHighlighter
import app.cache.store.CacheRepository
import app.cache.store.JourneyRepository
import app.cache.store.NotificationStore
import app.cache.store.SessionManager
import app.cache.store.TranslationStore
import app.cache.store.UserRepository
import app.journey.fetch.EntriesAdder
import app.journey.fetch.EntryAdder
import app.journey.fetch.EntryChecker
import app.journey.fetch.FlagChecker
import app.journey.fetch.ItemCache
import app.journey.fetch.ItemHistory
import app.journey.fetch.ItemIndex
import app.journey.fetch.ItemLog
import app.journey.fetch.ItemQueue
import app.journey.fetch.ItemTracker
import app.journey.fetch.LeadingUnreadLoader
import app.journey.fetch.UnseenItemFinder
import app.streak.BadgeChecker
import app.streak.PreferencesHolder as StreakPreferencesHolder
import app.streak.StreakTracker
import app.chapter.summary.ChapterStatsUseCase
import app.chapter.summary.BeldeFenUseCase
import app.sync.RefreshCaches
import app.preferences.PreferencesWrapper
import app.preferences.PreferencesWrapperAlt
import analytics4.LessonAnalytics
import appupdate.AppPreferencesHolder as UpdatePreferencesHolder
import appupdate.RemoteConfigWrapper
import appupdate.UpdateStatusHolder
import flow.collect.ProgressRepositoryHolder
import flow.collect.ReaderRepositoryHolder
import flow.collect.SettingsRepositoryHolder
import flow.collect.VerseFetcher
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.ui.articles.ArticlesViewModel
import com.lanrilio.ui.articles.details.ArticleViewModel
import com.lanrilio.ui.auth.set_name.SetNameViewModel
import com.lanrilio.ui.auth.sign_in.SignInViewModel
import com.lanrilio.ui.auth.sign_up.SignUpViewModel
import com.lanrilio.ui.auth.support.SupportViewModel
import com.lanrilio.ui.bible.BibleViewModel
import com.lanrilio.ui.bible.books.BibleBooksViewModel
import com.lanrilio.ui.bible.version.GarbeRioViewModel
import com.lanrilio.ui.bible_stories.completed.CompletedBibleStoriesViewModel
import com.lanrilio.ui.bible_stories.rate.RateBibleStoriesFeedbackViewModel
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import com.lanrilio.ui.chats.catalog.ChatCatalogViewModel
import com.lanrilio.ui.chats.catalog.b.ChatCatalogBViewModel
import com.lanrilio.ui.chats.chat.ChatViewModel
import com.lanrilio.ui.chats.rate.GallaNoViewModel
import com.lanrilio.ui.explore.ExploreViewModel
import com.lanrilio.ui.highlights.HighlightNoteViewModel
import com.lanrilio.ui.highlights.HighlightsViewModel
import com.lanrilio.ui.highlights.intro.IntroHighlightsViewModel
import com.lanrilio.ui.highlights.menu.HighlightsMenuViewModel
import com.lanrilio.ui.in_app_update.InAppUpdateViewModel
import com.lanrilio.ui.intro.IntroViewModel
import com.lanrilio.ui.journal.JournalViewModel
import com.lanrilio.ui.journal.entry.JournalEntryViewModel
import com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel
import com.lanrilio.ui.journal.menu.JournalEntryMenuViewModel
import com.lanrilio.ui.journal.onboarding.JournalOnBoardingViewModel
import com.lanrilio.ui.journal.prompts.JournalPromptsViewModel
import com.lanrilio.ui.journey.change_plan.ChangeModuleViewModel
import com.lanrilio.ui.journey.change_plan.NextModuleViewModel
import com.lanrilio.ui.journey.chapter_summary.BeldeFenStatsViewModel
import com.lanrilio.ui.journey.chapter_summary.BeldeFenViewModel
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel
import com.lanrilio.ui.lesson.reminder.NormeNiaViewModel
import com.lanrilio.ui.main.BottomNavigationViewModel
import com.lanrilio.ui.main.MainViewModel
import com.lanrilio.ui.main.SplashViewModel
import com.lanrilio.ui.main.error.ErrorViewModel
import com.lanrilio.ui.payment.PaymentViewModel
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import com.lanrilio.ui.prayer_request.request.BrideTorViewModel
import com.lanrilio.ui.profile.ProfileViewModel
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel
import com.lanrilio.ui.profile.change_name.ChangeFullNameViewModel
import com.lanrilio.ui.profile.change_password.ChangePasswordViewModel
import com.lanrilio.ui.profile.change_theme.ChangeThemeViewModel
import com.lanrilio.ui.profile.delete_account.DeleteAccountConfirmationViewModel
import com.lanrilio.ui.profile.delete_account.DeleteAccountViewModel
import com.lanrilio.ui.profile.downloads.DownloadsViewModel
import com.lanrilio.ui.profile.downloads.playback.DownloadsPlaybackViewModel
import com.lanrilio.ui.profile.faq.FaqViewModel
import com.lanrilio.ui.profile.logout.LogoutViewModel
import com.lanrilio.ui.profile.manage_subscription.ManageSubscriptionViewModel
import com.lanrilio.ui.profile.membership.MembershipViewModel
import com.lanrilio.ui.profile.set_password.SetPasswordViewModel
import com.lanrilio.ui.profile.settings.SettingsViewModel
import com.lanrilio.ui.rate_us.RateUsViewModel
import com.lanrilio.ui.reader_settings.ReaderSettingsViewModel
import com.lanrilio.ui.verse.details.VerseDetailsViewModel
import com.lanrilio.ui.welcome.BeginningViewModel
import com.lanrilio.widget.IntroWidgetViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * Builds the view model selected by [index] from the singleton and view-model component dependencies.
 */
class ViewModelCreator(val singletonImpl: SingletonComponentImpl, val dialogContentTwentySix: ViewModelComponentImpl, val index: Int): dagger.internal.Provider<Any> {
    /**
     * Returns a newly constructed view model on every call, and nothing is cached here. Two calls
     * on the same creator give two distinct view models. Wrappers created inline, such as
     * LastUnlockedLessonUseCase or JournalItemsProvider, are also new per call. The repositories
     * and stores they wrap come from provider fields, and whether those are shared is decided in
     * the components.
     */
    override fun get(): Any {
        // Valid indexes are 0 through 68. Any other value falls to the else branch, which throws
        // AssertionError carrying the index, so index 69 or -1 fails at once instead of yielding a
        // wrong view model. A new view model needs its own branch and number, and the code that
        // picks the index must use the same numbering.
        return when (index) {
            // ===== ViewModels =====
            0 -> ArticleViewModel(dialogContentTwentySix.savedStateHandle, singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, singletonImpl.articlesRepositoryProvider.get() as ArticlesRepository)
            // Takes only the articles repository. Unlike index 0 it gets no savedStateHandle and
            // no analytics tracker from this factory.
            1 -> ArticlesViewModel(singletonImpl.articlesRepositoryProvider.get() as ArticlesRepository)
            // AppPreferencesWrapper is built here around the AppPreferences reached through the
            // view-model component's singletonComponent. Playback, downloads and lesson analytics
            // come straight from singletonImpl providers. If any provider returned a different
            // type, the as cast would throw ClassCastException when this branch runs.
            2 -> AudioViewModel(singletonImpl.playbackConnectionProvider.get() as PlaybackConnection, singletonImpl.mediaDownloadRepositoryProvider.get() as MediaDownloadRepository, AppPreferencesWrapper(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), singletonImpl.lessonAnalyticsProvider.get() as LessonAnalytics)
            // Both sources are used side by side, as in most branches. The JourneyRepository
            // reaches LastUnlockedLessonUseCase through dialogContentTwentySix.singletonComponent,
            // while AppPreferences comes from singletonImpl directly.
            3 -> BeginningViewModel(LastUnlockedLessonUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), singletonImpl.appPreferencesProvider.get() as AppPreferences)
            // JournalItemsProvider wraps the TranslationStore and DebugMetaCacheStore wraps
            // AppPreferences. Indexes 7 and 30 build the same pair again as separate instances.
            // bibleTranslationUseCase() is a factory method on the view-model component and is
            // called once for this build.
            4 -> BibleBooksViewModel(JournalItemsProvider(dialogContentTwentySix.singletonComponent.translationStoreProvider.get() as TranslationStore), DebugMetaCacheStore(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, dialogContentTwentySix.bibleTranslationUseCase())
            // Ten helpers are built here besides the savedStateHandle and analytics tracker.
            // ItemTracker, ItemLog, ItemHistory, FlagChecker, ItemIndex and ItemCache each wrap
            // the FetchRepository. EntryAdder, EntriesAdder and EntryChecker each wrap
            // AppPreferences. UnseenItemFinder takes both. Each wrapper gets its own provider
            // get() call, and the constructor takes them in this exact order, so a new helper must
            // go into its matching parameter slot.
            5 -> BibleStoriesVideoViewModel(dialogContentTwentySix.savedStateHandle, ItemTracker(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, ItemLog(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository), ItemHistory(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository), FlagChecker(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository), ItemIndex(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository), EntryAdder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), ItemCache(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository), EntriesAdder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), EntryChecker(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), UnseenItemFinder(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository, dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences))
            // Receives three translation inputs. The first is the component's
            // bibleTranslationUseCase(). The second is a TranslationListUseCase over the
            // TranslationStore. The third is a TranslationPreferenceUseCase over AppPreferences.
            // The analytics tracker comes last.
            6 -> GarbeRioViewModel(dialogContentTwentySix.bibleTranslationUseCase(), TranslationListUseCase(dialogContentTwentySix.singletonComponent.translationStoreProvider.get() as TranslationStore), TranslationPreferenceUseCase(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // ContextPreferences needs the application Context, taken from the singleton
            // component's applicationContextModule through the generated provideContext factory.
            // Highlights arrive two ways: a ChapterHighlights built here over the
            // TranslationStore, plus the chapter, update and note highlight use cases from
            // component factory methods, passed in that order. Four of the eleven arguments wrap
            // AppPreferences.
            7 -> BibleViewModel(ContextPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(dialogContentTwentySix.singletonComponent.applicationContextModule), dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, JournalItemsProvider(dialogContentTwentySix.singletonComponent.translationStoreProvider.get() as TranslationStore), BiblePreferencesUseCase(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), DebugMetaCacheStore(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), ChapterHighlights(dialogContentTwentySix.singletonComponent.translationStoreProvider.get() as TranslationStore), dialogContentTwentySix.chapterHighlightsUseCase(), dialogContentTwentySix.highlightUpdateUseCase(), dialogContentTwentySix.highlightNoteUseCase(), dialogContentTwentySix.bibleTranslationUseCase(), BibleDisplayPreferenceUseCase(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences))
            // createSessionHelper() is called twice. One call goes through singletonComponent and
            // feeds CommunityFeatureConfig, and the other goes through singletonImpl and feeds the
            // last argument. Whether these are one object depends on that factory. StreakTracker
            // and GetJournalEntriesUseCase are built fresh here; index 40 builds
            // GetJournalEntriesUseCase again.
            8 -> BottomNavigationViewModel(CommunityFeatureConfig(dialogContentTwentySix.singletonComponent.createSessionHelper(), dialogContentTwentySix.singletonComponent.communityPreferencesProvider.get() as CommunityPreferences), singletonImpl.createDateFormatter(), singletonImpl.appPreferencesProvider.get() as AppPreferences, GetJournalEntriesUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository), StreakTracker(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), singletonImpl.createSessionHelper())
            // UserProfileUseCase and UserSyncUseCase both wrap the UserRepository, each with its
            // own provider get() call. createCourseService() is a factory on singletonImpl and is
            // called once for this build.
            9 -> ChangeEmailViewModel(singletonImpl.createCourseService(), UserProfileUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository), UserSyncUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // UserPreferencesUseCase is the same wrapper type that index 61 builds for
            // SetNameViewModel.
            10 -> ChangeFullNameViewModel(singletonImpl.createCourseService(), UserPreferencesUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository))
            // Reads navigation or restored state through savedStateHandle. JourneyStatusUseCase
            // and JourneyModulesUseCase both wrap the JourneyRepository. Index 48 builds the same
            // two, and index 49 pairs JourneyModulesUseCase with JourneyLessonsUseCase instead.
            11 -> ChangeModuleViewModel(dialogContentTwentySix.savedStateHandle, JourneyStatusUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), JourneyModulesUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // UpdateUserUseCase over the UserRepository is the only data dependency. Index 62
            // builds the same wrapper alone.
            12 -> ChangePasswordViewModel(singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, UpdateUserUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository))
            // Both wrappers sit on AppPreferences2, a second preferences object distinct from the
            // AppPreferences used in most branches. Index 60 builds the same pair, and index 66
            // builds PreferencesWrapper alone.
            13 -> ChangeThemeViewModel(PreferencesWrapper(dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), PreferencesWrapperAlt(dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // ChapterStatsUseCase sits on a new AppContainer over RefreshCaches and JsonBridge.
            // Indexes 41 and 48 build their own containers the same way for BeldeFenUseCase.
            14 -> BeldeFenStatsViewModel(ChapterStatsUseCase(AppContainer(dialogContentTwentySix.singletonComponent.refreshCachesProvider.get() as RefreshCaches, dialogContentTwentySix.singletonComponent.jsonBridgeProvider.get() as JsonBridge)))
            // Gets only the savedStateHandle and the analytics tracker. The BeldeFenUseCase
            // assembled over an AppContainer for indexes 41 and 48 is not passed to this view
            // model.
            15 -> BeldeFenViewModel(dialogContentTwentySix.savedStateHandle, singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // apiHolder() is called once per wrapper, so ChatMessageLoader and
            // ChatRepositoryWrapper each get their own call on the view-model component.
            16 -> ChatCatalogBViewModel(ChatMessageLoader(dialogContentTwentySix.apiHolder()), ChatRepositoryWrapper(dialogContentTwentySix.apiHolder()))
            // Takes only a ChatMessageLoader. That loader type is also built, each time over a
            // fresh apiHolder() call, for indexes 16, 19, 27 and 45.
            17 -> ChatCatalogViewModel(ChatMessageLoader(dialogContentTwentySix.apiHolder()))
            // Depends only on the analytics tracker.
            18 -> GallaNoViewModel(singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // Nine arguments. Three chat objects each wrap their own apiHolder() call.
            // DebugMetaCounter, DebugMetaChecker, ChatPreferencesHolder and
            // ChatAppPreferencesHolder all wrap AppPreferences. The last two are import aliases
            // for the app.chat classes, not the lesson, streak or reader holders of the same base
            // names used elsewhere.
            19 -> ChatViewModel(dialogContentTwentySix.savedStateHandle, ChatMessageFetcher(dialogContentTwentySix.apiHolder()), ChatMessageLoader(dialogContentTwentySix.apiHolder()), ChatRepositoryHolder(dialogContentTwentySix.apiHolder()), DebugMetaCounter(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), DebugMetaChecker(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), ChatPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), ChatAppPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // LeadingUnreadLoader wraps the FetchRepository. Index 27 builds its own
            // LeadingUnreadLoader the same way.
            20 -> CompletedBibleStoriesViewModel(dialogContentTwentySix.savedStateHandle, LeadingUnreadLoader(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository))
            // The random question comes from a two-level chain: GetRandomJournalQuestionUseCase
            // over AllJournalQuestionsUseCase over the CacheRepository. CreateJournalEntryUseCase
            // is the import alias for JournalDataSourceA over the same cache. AppPreferences is
            // fetched twice: once through singletonComponent for ShouldShowRatingPromptUseCase,
            // and once from singletonImpl as a direct argument.
            21 -> CreateJournalEntryViewModel(dialogContentTwentySix.savedStateHandle, GetRandomJournalQuestionUseCase(AllJournalQuestionsUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository)), CreateJournalEntryUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository), ShouldShowRatingPromptUseCase(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), singletonImpl.appPreferencesProvider.get() as AppPreferences, singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // Receives the DataResetter directly, with no use case wrapped around it.
            22 -> DeleteAccountConfirmationViewModel(singletonImpl.dataResetterProvider.get() as DataResetter, singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // LogoutUseCase combines the UserRepository and the DataResetter, both fetched through
            // singletonComponent. This differs from index 22, which passes the DataResetter alone.
            23 -> DeleteAccountViewModel(LogoutUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository, dialogContentTwentySix.singletonComponent.dataResetterProvider.get() as DataResetter), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // AppPreferencesHolder here is the narrator use case (GetNarratorFlowUseCase), not the chat holder
            // imported under an alias.
            24 -> DownloadsPlaybackViewModel(dialogContentTwentySix.savedStateHandle, AppPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences))
            // This uses the same narrator use case type as index 24, but as a separate
            // instance, so the two downloads view models do not share it.
            25 -> DownloadsViewModel(singletonImpl.mediaDownloadRepositoryProvider.get() as MediaDownloadRepository, singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, AppPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), singletonImpl.networkStatusProviderProvider.get() as NetworkStatusProvider)
            // Takes only createCourseService(). Indexes 47 and 67 have the same shape.
            26 -> ErrorViewModel(singletonImpl.createCourseService())
            // Takes the FetchRepository twice. One copy comes straight from singletonImpl as an
            // argument, and the other comes through singletonComponent wrapped in
            // LeadingUnreadLoader. VerseFetcher wraps the component's verseRepository() and
            // ChatMessageLoader wraps apiHolder().
            27 -> ExploreViewModel(singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, VerseFetcher(dialogContentTwentySix.verseRepository()), singletonImpl.articlesRepositoryProvider.get() as ArticlesRepository, singletonImpl.fetchRepositoryProvider.get() as FetchRepository, LeadingUnreadLoader(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository), ChatMessageLoader(dialogContentTwentySix.apiHolder()), singletonImpl.createSessionHelper())
            // This is the only branch that resolves a dependency from Koin's global context
            // instead of the Dagger components. It requires Koin to be started and to hold a
            // DataRepositoryHolder definition, otherwise the lookup fails.
            // checkNotNullFromProvides throws NullPointerException if the result is null and
            // otherwise passes it through.
            28 -> FaqViewModel(org.koin.core.context.GlobalContext.get().get<DataRepositoryHolder>().also { dagger.internal.Preconditions.checkNotNullFromProvides(it) })
            // Passes the note use case before the update use case, the reverse of index 7. Each
            // constructor's parameter order must be matched here.
            29 -> HighlightNoteViewModel(dialogContentTwentySix.savedStateHandle, dialogContentTwentySix.highlightNoteUseCase(), dialogContentTwentySix.highlightUpdateUseCase())
            // Seven arguments. They mix the component's chapterHighlightsUseCase(), a
            // LessonUseCase over the JourneyRepository, the DebugMetaCacheStore and
            // JournalItemsProvider pair also built for indexes 4 and 7, analytics, and
            // AppPreferences from singletonImpl.
            30 -> HighlightsMenuViewModel(dialogContentTwentySix.savedStateHandle, dialogContentTwentySix.chapterHighlightsUseCase(), LessonUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), DebugMetaCacheStore(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), JournalItemsProvider(dialogContentTwentySix.singletonComponent.translationStoreProvider.get() as TranslationStore), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, singletonImpl.appPreferencesProvider.get() as AppPreferences)
            // HighlightSearch is built over the JourneyRepository, not over the TranslationStore
            // that the other highlight branches use for ChapterHighlights.
            31 -> HighlightsViewModel(HighlightSearch(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository))
            // UpdatePreferencesHolder is the import alias for the appupdate package's
            // AppPreferencesHolder over AppPreferences. UpdateStatusHolder comes from its own
            // singleton provider.
            32 -> InAppUpdateViewModel(singletonImpl.updateStatusHolderProvider.get() as UpdateStatusHolder, UpdatePreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences))
            // ReaderSettings wraps AppPreferences. Index 43 builds another one for
            // LessonViewModel.
            33 -> IntroHighlightsViewModel(ReaderSettings(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences))
            // RemoteConfigHolder is built over the singleton component's createDateFormatter()
            // result. GrowthBookManager comes from singletonImpl.
            34 -> IntroViewModel(RemoteConfigHolder(dialogContentTwentySix.singletonComponent.createDateFormatter()), singletonImpl.growthBookManagerProvider.get() as GrowthBookManager)
            // Depends only on AppPreferences.
            35 -> IntroWidgetViewModel(singletonImpl.appPreferencesProvider.get() as AppPreferences)
            // JournalEntryActionsUseCase is the import alias for journaldomain's
            // DeleteJournalEntryUseCase over the CacheRepository.
            36 -> JournalEntryMenuViewModel(JournalEntryActionsUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository))
            // JournalRepositoryHolder wraps the CacheRepository. The savedStateHandle supplies the
            // screen's saved arguments.
            37 -> JournalEntryViewModel(dialogContentTwentySix.savedStateHandle, JournalRepositoryHolder(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // GetDailyReflectionQuestionUseCase sits on AllJournalQuestionsUseCase over the
            // CacheRepository. Indexes 40 and 43 build the same two-level chain separately.
            38 -> JournalOnBoardingViewModel(singletonImpl.appPreferencesProvider.get() as AppPreferences, GetDailyReflectionQuestionUseCase(AllJournalQuestionsUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository)), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // Both question use cases wrap the CacheRepository, each with its own provider get()
            // call.
            39 -> JournalPromptsViewModel(dialogContentTwentySix.savedStateHandle, GetJournalQuestionsByCategoryUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository), GetJournalQuestionsUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository), singletonImpl.appPreferencesProvider.get() as AppPreferences)
            // Pairs the daily reflection chain with GetJournalEntriesUseCase, which index 8 also
            // builds.
            40 -> JournalViewModel(singletonImpl.appPreferencesProvider.get() as AppPreferences, GetDailyReflectionQuestionUseCase(AllJournalQuestionsUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository)), GetJournalEntriesUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository))
            // ReminderGate is the only wrapper here that takes both preference objects,
            // AppPreferences and AppPreferences2, in that order. StoreTypeResolver wraps a
            // createDateFormatter() result. RepositoryHolder wraps the JourneyRepository, and
            // LaunchCountIncrementer wraps AppPreferences.
            41 -> LessonFeedbackViewModel(dialogContentTwentySix.savedStateHandle, RepositoryHolder(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), LaunchCountIncrementer(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), ReminderGate(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences, dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), StoreTypeResolver(dialogContentTwentySix.singletonComponent.createDateFormatter()), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, BeldeFenUseCase(AppContainer(dialogContentTwentySix.singletonComponent.refreshCachesProvider.get() as RefreshCaches, dialogContentTwentySix.singletonComponent.jsonBridgeProvider.get() as JsonBridge)))
            // NormeNiaRescheduler gets its own NormeNiaFactory over a new NotificationController
            // and the notification store.
            42 -> NormeNiaViewModel(NormeNiaRescheduler(dialogContentTwentySix.singletonComponent.notificationStoreProvider.get() as NotificationStore, dialogContentTwentySix.singletonComponent.notificationSchedulerProvider.get() as NotificationScheduler, NormeNiaFactory(NotificationController(dialogContentTwentySix.singletonComponent.analyticsTrackerProvider.get() as AnalyticsTracker, dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), dialogContentTwentySix.singletonComponent.notificationStoreProvider.get() as NotificationStore), CancelNormeNiaUseCase(dialogContentTwentySix.singletonComponent.notificationStoreProvider.get() as NotificationStore)), LessonNotificationCanceller(dialogContentTwentySix.singletonComponent.notificationStoreProvider.get() as NotificationStore))
            // Builds five composite helpers around the savedStateHandle and Dispatchers.Default.
            // checkNotNullFromProvides passes Dispatchers.Default through after checking it.
            // DailyPrayerHighlights and ScriptureHighlighter each take their own loader over the
            // JourneyRepository plus all three highlight use cases, listed as note, chapter,
            // update. QuizAnswerDependencies and LessonReflectionUseCases group the
            // one-time-action wrappers. experimentsConfig() is called twice, and a
            // LessonPreferencesHolder is built twice: once inside NarrationOptionResolver and once
            // as a direct argument.
            43 -> LessonViewModel(dialogContentTwentySix.savedStateHandle, Dispatchers.Default.also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }, DailyPrayerHighlights(dialogContentTwentySix.singletonComponent.createDateFormatter(), PrayerActivityLoader(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), dialogContentTwentySix.highlightNoteUseCase(), dialogContentTwentySix.chapterHighlightsUseCase(), dialogContentTwentySix.highlightUpdateUseCase(), dialogContentTwentySix.singletonComponent.analyticsTrackerProvider.get() as AnalyticsTracker), ScriptureHighlighter(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences, ScriptureActivityLoader(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), dialogContentTwentySix.highlightNoteUseCase(), dialogContentTwentySix.chapterHighlightsUseCase(), dialogContentTwentySix.highlightUpdateUseCase(), dialogContentTwentySix.singletonComponent.analyticsTrackerProvider.get() as AnalyticsTracker), QuizAnswerDependencies(OneTimeActionSubmitter(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), dialogContentTwentySix.singletonComponent.analyticsTrackerProvider.get() as AnalyticsTracker), LessonReflectionUseCases(OneTimeActionLoader(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), CancelNormeNiaUseCase(dialogContentTwentySix.singletonComponent.notificationStoreProvider.get() as NotificationStore), GetDailyReflectionQuestionUseCase(AllJournalQuestionsUseCase(dialogContentTwentySix.singletonComponent.cacheRepositoryProvider.get() as CacheRepository)), dialogContentTwentySix.singletonComponent.analyticsTrackerProvider.get() as AnalyticsTracker), NarrationOptionResolver(dialogContentTwentySix.experimentsConfig(), LessonPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences)), PremiumListeningChecker(dialogContentTwentySix.experimentsConfig(), dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), LessonPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), DisplaySettings(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), ReaderSettings(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences))
            // Takes the analytics tracker and the DataResetter directly, like index 22, rather
            // than going through LogoutUseCase as index 23 does.
            44 -> LogoutViewModel(singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, singletonImpl.dataResetterProvider.get() as DataResetter)
            // Twenty-one arguments, the widest branch. createCourseService() is called three
            // times: from singletonImpl as a direct argument, and through singletonComponent for
            // both QuickActionShortcuts and UserSessionDependencies. The application Context is
            // also fetched twice, from two module references. TranslationSyncUseCase is the import
            // alias for BibleDataHolder over the TranslationStore.
            45 -> MainViewModel(singletonImpl.logoutHandlerProvider.get() as LogoutHandler, singletonImpl.notificationSchedulerProvider.get() as NotificationScheduler, dialogContentTwentySix.bibleTranslationUseCase(), singletonImpl.createSessionHelper(), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, singletonImpl.dataResetterProvider.get() as DataResetter, BadgeChecker(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences, dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), StreakPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), ChatScreenVersionUseCase(RemoteConfigHolder(dialogContentTwentySix.singletonComponent.createDateFormatter())), TranslationSyncUseCase(dialogContentTwentySix.singletonComponent.translationStoreProvider.get() as TranslationStore), QuickActionShortcuts(ApplicationContextModule_ProvideContextFactory.provideContext(dialogContentTwentySix.singletonComponent.applicationContextModule), dialogContentTwentySix.singletonComponent.createCourseService()), singletonImpl.createCourseService(), ChatMessageLoader(dialogContentTwentySix.apiHolder()), VerseFetcher(dialogContentTwentySix.verseRepository()), UserRepositoryUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository), LessonUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), UserSessionHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences, dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository), singletonImpl.growthBookManagerProvider.get() as GrowthBookManager, UserSessionDependencies(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences, GetUserDataUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository), dialogContentTwentySix.singletonComponent.createCourseService(), dialogContentTwentySix.singletonComponent.networkStatusProviderProvider.get() as NetworkStatusProvider), singletonImpl.deepLinkManagerProvider.get() as DeepLinkManager, ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule))
            // TokenRefresher takes the application Context, the Ktor HttpClient, AppPreferences
            // and the LogoutHandler, all through singletonComponent. The HttpClient cast uses the
            // fully qualified io.ktor.client name because it is not imported.
            46 -> ManageSubscriptionViewModel(singletonImpl.appPreferencesProvider.get() as AppPreferences, TokenRefresher(ApplicationContextModule_ProvideContextFactory.provideContext(dialogContentTwentySix.singletonComponent.applicationContextModule), dialogContentTwentySix.singletonComponent.httpClientProvider.get() as io.ktor.client.HttpClient, dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences, dialogContentTwentySix.singletonComponent.logoutHandlerProvider.get() as LogoutHandler))
            // Takes only createCourseService().
            47 -> MembershipViewModel(singletonImpl.createCourseService())
            // Sixteen arguments. Five journey use cases each wrap the JourneyRepository with
            // separate get() calls. SubscriptionValidationUseCase wraps the component's
            // billingRepository(). SubscriptionScreenTypeUseCase wraps a fresh RemoteConfigHolder.
            // BeldeFenUseCase sits on its own AppContainer, and the list ends with
            // createDateFormatter() and the DataResetter.
            48 -> NewJourneyViewModel(singletonImpl.createCourseService(), JourneyModulesUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), JourneyPreviewUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), LastUnlockedLessonUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), JourneyStatusUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), LessonUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), singletonImpl.appPreferencesProvider.get() as AppPreferences, singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, SubscriptionValidationUseCase(dialogContentTwentySix.billingRepository()), SubscriptionScreenTypeUseCase(RemoteConfigHolder(dialogContentTwentySix.singletonComponent.createDateFormatter())), GetSubscriptionStatusUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository), BeldeFenUseCase(AppContainer(dialogContentTwentySix.singletonComponent.refreshCachesProvider.get() as RefreshCaches, dialogContentTwentySix.singletonComponent.jsonBridgeProvider.get() as JsonBridge)), dialogContentTwentySix.experimentsConfig(), GetUserDataUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository), singletonImpl.createDateFormatter(), singletonImpl.dataResetterProvider.get() as DataResetter)
            // Reads the saved arguments from savedStateHandle, then the analytics tracker, then
            // the module and lesson use cases over the JourneyRepository, in that order.
            49 -> NextModuleViewModel(dialogContentTwentySix.savedStateHandle, singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, JourneyModulesUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository), JourneyLessonsUseCase(dialogContentTwentySix.singletonComponent.journeyRepositoryProvider.get() as JourneyRepository))
            // All four payment branches take billingRepository(), accountUseCase(), the analytics
            // tracker and the DataResetter, but each constructor orders them differently. This one
            // alone leads with the savedStateHandle and puts the DataResetter second.
            50 -> PaymentV2ViewModel(dialogContentTwentySix.savedStateHandle, singletonImpl.dataResetterProvider.get() as DataResetter, dialogContentTwentySix.billingRepository(), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, dialogContentTwentySix.accountUseCase(), singletonImpl.createCourseService())
            // The V2 and expired variants also take createCourseService() (the user's flow).
            51 -> PaymentV3ExpiredViewModel(singletonImpl.dataResetterProvider.get() as DataResetter, dialogContentTwentySix.billingRepository(), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, dialogContentTwentySix.accountUseCase(), singletonImpl.createCourseService())
            // The DataResetter comes last here, and unlike the V2 and expired variants this one
            // takes no createCourseService() and no savedStateHandle.
            52 -> PaymentV3ViewModel(dialogContentTwentySix.billingRepository(), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, dialogContentTwentySix.accountUseCase(), singletonImpl.dataResetterProvider.get() as DataResetter)
            // Leads with the DataResetter, followed by billing, analytics and account, with no
            // createCourseService().
            53 -> PaymentViewModel(singletonImpl.dataResetterProvider.get() as DataResetter, dialogContentTwentySix.billingRepository(), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, dialogContentTwentySix.accountUseCase())
            // PrayerRequestRepository is the import alias for BrideTorRepository and comes from
            // its own singleton provider. CommunityPreferences is added for the details screen,
            // and the prayer id or similar arguments come from savedStateHandle.
            54 -> PrayerDetailsViewModel(dialogContentTwentySix.savedStateHandle, singletonImpl.brideTorRepositoryProvider.get() as PrayerRequestRepository, singletonImpl.communityPreferencesProvider.get() as CommunityPreferences, singletonImpl.createCourseService(), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // Takes only the same prayer repository and the analytics tracker.
            55 -> BrideTorViewModel(singletonImpl.brideTorRepositoryProvider.get() as PrayerRequestRepository, singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // Same repository and CommunityPreferences as index 54, without savedStateHandle or
            // createCourseService().
            56 -> PrayersListViewModel(singletonImpl.brideTorRepositoryProvider.get() as PrayerRequestRepository, singletonImpl.communityPreferencesProvider.get() as CommunityPreferences, singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker)
            // Takes createCourseService(), the component's experimentsConfig() and a
            // createDateFormatter() result, in that order.
            57 -> ProfileViewModel(singletonImpl.createCourseService(), dialogContentTwentySix.experimentsConfig(), singletonImpl.createDateFormatter())
            // ItemQueue wraps the FetchRepository and is the only dependency.
            58 -> RateBibleStoriesFeedbackViewModel(ItemQueue(dialogContentTwentySix.singletonComponent.fetchRepositoryProvider.get() as FetchRepository))
            // RatingPreferencesWrapper is the import alias for the feedback package's
            // PreferencesWrapper over AppPreferences2. The UserRepository is passed directly from
            // singletonImpl, not wrapped in a use case.
            59 -> RateUsViewModel(RatingPreferencesWrapper(dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), singletonImpl.userRepositoryProvider.get() as UserRepository)
            // Combines the ContextPreferences of index 7, the AppPreferences2 wrapper pair of
            // index 13 and a reader-package preferences holder. The constructor order interleaves
            // them: ContextPreferences, PreferencesWrapper, ReaderPreferencesHolder,
            // PreferencesWrapperAlt, then bibleTranslationUseCase().
            60 -> ReaderSettingsViewModel(ContextPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(dialogContentTwentySix.singletonComponent.applicationContextModule), dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), PreferencesWrapper(dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), ReaderPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), PreferencesWrapperAlt(dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), dialogContentTwentySix.bibleTranslationUseCase())
            // Uses the same UserPreferencesUseCase as index 10 plus the component's
            // accountUseCase().
            61 -> SetNameViewModel(UserPreferencesUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository), dialogContentTwentySix.accountUseCase())
            // Takes only UpdateUserUseCase, as index 12 does alongside analytics.
            62 -> SetPasswordViewModel(UpdateUserUseCase(dialogContentTwentySix.singletonComponent.userRepositoryProvider.get() as UserRepository))
            // NotificationManagerCompat.from wraps the application Context from singletonImpl's
            // applicationContextModule. The result passes through checkNotNullFromProvides before
            // the constructor sees it. SettingsPreferencesHolder and AppPreferencesReader both
            // wrap AppPreferences.
            63 -> SettingsViewModel(singletonImpl.createCourseService(), SettingsPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), AppPreferencesReader(dialogContentTwentySix.singletonComponent.appPreferencesProvider.get() as AppPreferences), singletonImpl.notificationSchedulerProvider.get() as NotificationScheduler, NotificationManagerCompat.from(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule)).also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }, singletonImpl.createDateFormatter())
            // ContentQuery wraps the SessionManager. The sign-in branch is the one of the two auth
            // branches that also receives GrowthBookManager. Both take accountUseCase() and
            // reminderUseCase() from the view-model component.
            64 -> SignInViewModel(dialogContentTwentySix.savedStateHandle, singletonImpl.createCourseService(), ContentQuery(dialogContentTwentySix.singletonComponent.sessionManagerProvider.get() as SessionManager), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, dialogContentTwentySix.accountUseCase(), dialogContentTwentySix.reminderUseCase(), singletonImpl.growthBookManagerProvider.get() as GrowthBookManager)
            // Same shape as index 64 except that ActionSubmitter replaces ContentQuery over the
            // SessionManager and no GrowthBookManager is passed.
            65 -> SignUpViewModel(dialogContentTwentySix.savedStateHandle, singletonImpl.createCourseService(), ActionSubmitter(dialogContentTwentySix.singletonComponent.sessionManagerProvider.get() as SessionManager), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, dialogContentTwentySix.accountUseCase(), dialogContentTwentySix.reminderUseCase())
            // ExperimentAttributes alone builds three separate RemoteConfigHolder instances, each
            // from its own createDateFormatter() call: one inside SubscriptionScreenTypeUseCase,
            // one inside ChatScreenVersionUseCase, and one passed directly. GrowthBookManager is
            // fetched twice, once through singletonComponent for ExperimentAttributes and once
            // from singletonImpl. UserLookup and ResultFetcher both wrap the SessionManager. The
            // NonCleared pair wraps AppPreferences2.
            66 -> SplashViewModel(PreferencesWrapper(dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), RemoteConfigWrapper(dialogContentTwentySix.singletonComponent.createDateFormatter()), singletonImpl.appPreferencesProvider.get() as AppPreferences, singletonImpl.createCourseService(), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, singletonImpl.deepLinkStateHolderProvider.get() as DeepLinkStateHolder, UserLookup(dialogContentTwentySix.singletonComponent.sessionManagerProvider.get() as SessionManager), ExperimentAttributes(dialogContentTwentySix.singletonComponent.createDateFormatter(), SubscriptionScreenTypeUseCase(RemoteConfigHolder(dialogContentTwentySix.singletonComponent.createDateFormatter())), ChatScreenVersionUseCase(RemoteConfigHolder(dialogContentTwentySix.singletonComponent.createDateFormatter())), RemoteConfigHolder(dialogContentTwentySix.singletonComponent.createDateFormatter()), dialogContentTwentySix.singletonComponent.growthBookManagerProvider.get() as GrowthBookManager), NonClearedPreferencesHolder(dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), NonClearedPreferencesReader(dialogContentTwentySix.singletonComponent.appPreferences2Provider.get() as AppPreferences2), ResultFetcher(dialogContentTwentySix.singletonComponent.sessionManagerProvider.get() as SessionManager), dialogContentTwentySix.reminderUseCase(), singletonImpl.createDateFormatter(), singletonImpl.growthBookManagerProvider.get() as GrowthBookManager, PreferenceChecker(singletonImpl.appPreferencesProvider.get() as AppPreferences))
            // Takes only createCourseService().
            67 -> SupportViewModel(singletonImpl.createCourseService())
            // This is the last valid index. Each of the three holders wraps its own
            // verseRepository() call on the view-model component. The savedStateHandle supplies
            // the saved arguments.
            68 -> VerseDetailsViewModel(dialogContentTwentySix.savedStateHandle, ReaderRepositoryHolder(dialogContentTwentySix.verseRepository()), singletonImpl.analyticsTrackerProvider.get() as AnalyticsTracker, singletonImpl.createDateFormatter(), ProgressRepositoryHolder(dialogContentTwentySix.verseRepository()), SettingsRepositoryHolder(dialogContentTwentySix.verseRepository()))
            else -> throw AssertionError(index)
        }
    }
}
