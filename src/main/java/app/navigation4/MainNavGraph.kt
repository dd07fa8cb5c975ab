/*
 * Builds the app's root navigation graph and the host that shows it. registerDestinations, the
 * builder lambda handed to NavigationComponent, first adds four nested graphs and then every
 * top-level destination. It does this through three helpers, which all draw an entry with the
 * route's own show(): screen (full screen, with slide transitions recorded by route), dialog (a
 * Navigation dialog placed by AlignedDialogContent) and sheet (a BottomSheetDestination on the
 * BottomSheetNavigator). showMainScreen binds the activity-scoped MainViewModel to the host:
 * launch extras, logout and available updates become effects, and onEffect collects the navigation
 * effects against the controller.
 */
package app.navigation4

import app.lesson.reminder.NormeNiaScreen
import beldefen.BeldeFenMetricDescriptionScreen
import app.widget.IntroWidgetScreen
import app.widget.WidgetGalleryScreen
import app.bridetor.BrideTorRequestRoute
import app.payment.PasswordResetDialog
import app.payment.PaymentV2Route
import app.payment.expired.PaymentV3ExpiredScreen
import app.payment2.MorePlansRoute
import app.payment2.PaymentV3Screen
import app.prayers.PrayersListRoute
import app.ui.dialog.BrideTorDeleteDialog
import app.ui.dialog.PrayerAnnouncementPopup
import app.ui.dialog.PrayerGuidelinesPopup
import app.ui.state.PaymentScreen
import app.bible.books.BibleBooksRoute
import app.bible.highlight.BibleRoute
import app.highlights.HighlightNoteDestination
import app.highlights.HighlightsScreen
import app.readersettings.ReaderSettingsDialog
import garberio.GarbeRioScreen
import garnovio.GarbeRioDescriptionDestination
import highlights.IntroHighlightsRoute
import highlights.actions.HighlightsMenuScreen
import androidx.activity.ComponentActivity
import app.changetheme.ChangeThemeRoute
import app.compose.account.DeleteAccountConfirmedScreen
import app.compose.account.DeleteAccountScreen
import app.coroutines.SettingsDestination
import app.flow3.ChangeEmailScreen
import app.logout.ui.LogoutDialog
import app.password.SetPasswordScreen
import app.profile.changename.ChangeFullNameScreen
import app.subscription.web.ManageSubscriptionScreen
import changepassword.ChangePasswordScreen
import faq.FaqScreen
import help.HelpScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.util.ActivityUtil
import com.lanrilio.ui.main.MainActivity
import com.lanrilio.ui.main.MainViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.compose.ui.Alignment
import androidx.compose.ui.window.DialogProperties
import app.navigation3.BottomSheetDestination
import app.navigation3.BottomSheetNavigator
import navigation.AlignedDialogContent
import app.compose.error.ErrorScreen
import app.navigation3.ComposeNavGraphBuilder
import app.navigation3.EntryContent
import app.navigation3.NavRoute
import app.navigation3.NavigationComponent
import app.navigation3.NavControllerCallback
import app.util.emitAfterFirstSubscriber
import kotlinx.coroutines.flow.first
import app.onboarding.review.DispatchLambda
import app.prayer.PrayerDetailsDestination
import app.setname.SetNameScreen
import app.ui.compose3.FeedbackScreen
import app.ui.lambdas.ProfileScreen
import ui.chats.chat.ChatDestination
import app.ui.nointernet.NoInternetScreen
import app.ui.screens.InAppUpdateScreen
import navgraph.slideHorizontalTransitions
import app.lesson.QuizDescriptionScreen
import app.lesson.quit.QuitLessonDialog
import app.lesson.quit.QuitQuestionLessonDestination
import app.navigation2.LessonFeedbackDestination
import app.pelroza.PelroZaDestination
import app.playback.ui.RateUsDestination
import beldefen.BeldeFenCompletedRoute
import beldefen.BeldeFenScreen
import beldefen.BeldeFenStatsScreen
import changeplan.ChangeModuleBottomSheet
import changeplan.ChangeModuleDestination
import changeplan.ChooseNextModuleScreen
import changeplan.ConfirmNextModuleBottomSheet
import changeplan.NextModuleTopicScreen
import ui.lesson.completed.CompletedLessonScreen
import app.articles2.ArticlesScreen
import app.articles.details.ArticleScreen
import ui.bible_stories.video.BibleStoriesVideoRoute
import app.ui.navigation.CompletedBibleStoriesScreen
import app.ui.rate.RateBibleStoriesRoute
import ui.verse.details.VerseDetailsScreen
import app.ui.verse.VerseShareDestination
import app.verse.CompletedVersesRoute
import app.chats.delete_chat.DeleteChatDialog
import app.ui.flow.JournalOnBoardingDestination
import app.journal.intro.IntroJournalScreen
import app.journal.create.CreateJournalEntryScreen
import app.ui.components.JournalPromptsScreen
import app.ui.composables.JournalEntryScreen
import journal.menu.JournalEntryMenuDestination
import app.journal.confirmleave.JournalConfirmLeaveDialog
import gallano.GallaNoScreen
import app.navigation.journal.JournalFeedbackScreen
import videospeed.VideoSpeedDestination

/**
 * The root graph of the app: the nested graphs of DispatchLambda (auth_flow 19, lesson 20,
 * downloads-graph 21, welcome_flow 22) and the top-level screens.
 */
object MainNavGraph {

    /**
     * builder.destinations is keyed by route, so a later registration of the same route replaces
     * the transitions stored for the earlier one.
     */
    fun registerDestinations(builder: ComposeNavGraphBuilder) {
        // The arguments are the graph's route, its start route inside the graph, and the
        // DispatchLambda kind that fills it.
        nested(builder, AuthFlowDestination.AUTH_FLOW.route, "intro", 19)
        nested(builder, DownloadsGraphRoute.DOWNLOADS_GRAPH.route, "downloads", 21)
        nested(builder, WelcomeFlowRoute.welcomeFlow.route, "welcome", 22)
        // Screens of this graph share view models through rememberParentBackStackEntry, which
        // looks up this nested graph's back stack entry.
        nested(builder, "lesson-graph", "lesson", 20)
        // The tab host. The Profile tab draws ProfileScreen from this entry, separately from
        // ProfileScreen's own registration below.
        screen(builder, BottomNavigationScreen)
        screen(builder, SetNameScreen.ROUTE)
        screen(builder, InAppUpdateScreen.ROUTE)
        screen(builder, NoInternetScreen.noInternet)
        screen(builder, ErrorScreen.ERROR)
        // The screens that the start opens itself: a prayer-request link, the chat and feedback shortcuts.
        screen(builder, PrayerDetailsDestination)
        screen(builder, ChatDestination)
        screen(builder, FeedbackScreen)
        // Bible and highlights
        screen(builder, BibleRoute)
        screen(builder, BibleBooksRoute.bibleBooksDestination)
        screen(builder, GarbeRioScreen.Default)
        screen(builder, GarbeRioDescriptionDestination.instance)
        // Dialogs registered with BottomCenter sit at the bottom of the window; those without an
        // alignment, such as the logout dialog, are centred.
        dialog(builder, ReaderSettingsDialog, Alignment.BottomCenter)
        screen(builder, HighlightsScreen.INSTANCE)
        // Sheet destinations are drawn by ModalBottomSheetLayout above the host, not by the
        // NavHost's composable layer.
        sheet(builder, HighlightsMenuScreen)
        screen(builder, HighlightNoteDestination.destination)
        dialog(builder, IntroHighlightsRoute.route, Alignment.BottomCenter)
        // Home, articles, Bible stories and verses
        dialog(builder, VideoSpeedDestination, Alignment.BottomCenter)
        screen(builder, ArticlesScreen)
        screen(builder, ArticleScreen.DESTINATION as ArticleScreen)
        screen(builder, BibleStoriesVideoRoute.ROUTE)
        screen(builder, CompletedBibleStoriesScreen)
        screen(builder, RateBibleStoriesRoute.route)
        screen(builder, VerseDetailsScreen)
        screen(builder, VerseShareDestination)
        screen(builder, CompletedVersesRoute.completedVerses)
        // Chat and journal
        screen(builder, JournalFeedbackScreen.JournalFeedback)
        dialog(builder, DeleteChatDialog.DELETE_CHAT_DIALOG)
        screen(builder, JournalOnBoardingDestination.instance)
        screen(builder, IntroJournalScreen.intro)
        screen(builder, CreateJournalEntryScreen)
        screen(builder, JournalPromptsScreen.route)
        screen(builder, JournalEntryScreen.JournalEntryScreen)
        dialog(builder, JournalEntryMenuDestination, Alignment.BottomCenter)
        dialog(builder, JournalConfirmLeaveDialog.journeyConfirmLeave)
        screen(builder, GallaNoScreen)
        // Lessons, chapter summaries and plans
        dialog(builder, QuitQuestionLessonDestination.instance, Alignment.BottomCenter)
        screen(builder, NormeNiaScreen)
        sheet(builder, BeldeFenMetricDescriptionScreen.metricDescriptionRoute)
        screen(builder, QuizDescriptionScreen)
        dialog(builder, QuitLessonDialog.QUIT_LESSON, Alignment.BottomCenter)
        screen(builder, CompletedLessonScreen)
        // After a rating, PopOrNavigateAction pops this screen and may open RateUsDestination,
        // while NavigateAction replaces it with BeldeFenStatsScreen.screen. Both targets are
        // registered in this same graph.
        screen(builder, LessonFeedbackDestination)
        screen(builder, RateUsDestination)
        dialog(builder, PelroZaDestination, Alignment.BottomCenter)
        screen(builder, BeldeFenScreen.beldeFenRoute)
        screen(builder, BeldeFenStatsScreen.screen)
        screen(builder, BeldeFenCompletedRoute)
        screen(builder, ChangeModuleDestination.instance)
        sheet(builder, ChangeModuleBottomSheet)
        screen(builder, ChooseNextModuleScreen.destination)
        screen(builder, NextModuleTopicScreen)
        sheet(builder, ConfirmNextModuleBottomSheet.INSTANCE)
        // Profile, settings and account
        screen(builder, ProfileScreen.instance)
        screen(builder, SettingsDestination.SETTINGS)
        screen(builder, ChangeThemeRoute.ROUTE)
        screen(builder, ChangeFullNameScreen)
        screen(builder, ChangeEmailScreen)
        screen(builder, ChangePasswordScreen)
        screen(builder, SetPasswordScreen.route)
        screen(builder, DeleteAccountScreen.INSTANCE)
        screen(builder, DeleteAccountConfirmedScreen.INSTANCE)
        dialog(builder, LogoutDialog)
        screen(builder, FaqScreen.Instance)
        screen(builder, ManageSubscriptionScreen)
        screen(builder, HelpScreen)
        // Subscription and community
        screen(builder, PaymentScreen)
        screen(builder, PaymentV2Route.ROUTE)
        sheet(builder, PasswordResetDialog)
        screen(builder, PaymentV3Screen.ROUTE)
        sheet(builder, MorePlansRoute)
        screen(builder, PaymentV3ExpiredScreen.route)
        screen(builder, PrayersListRoute.route)
        screen(builder, BrideTorRequestRoute)
        dialog(builder, BrideTorDeleteDialog, Alignment.BottomCenter)
        dialog(builder, PrayerAnnouncementPopup)
        dialog(builder, PrayerGuidelinesPopup)
        // Audio, downloads and widget
        screen(builder, WidgetGalleryScreen.widgetGallery)
        sheet(builder, IntroWidgetScreen)
    }

    /** A nested graph whose destinations DispatchLambda(kind) registers. */
    private fun nested(builder: ComposeNavGraphBuilder, route: String, start: String, kind: Int) {
        // The nested builder shares the root's navigator provider, so its sheets and dialogs use
        // the same navigators.
        val graph = ComposeNavGraphBuilder(builder.provider, start, route)
        // This must run before the copy and the build below; otherwise there would be no
        // destinations or transitions to copy.
        DispatchLambda(kind).invoke(graph)
        // The host looks transitions up by route in the root builder.
        builder.destinations.putAll(graph.destinations)
        // Adds the nested graph built from what DispatchLambda registered.
        builder.destination(graph)
    }

    /** A screen drawn by its route's own [EntryContent.show]. */
    private fun <R> screen(builder: ComposeNavGraphBuilder, route: R) where R : NavRoute, R : EntryContent {
        // Every screen registered here gets the same horizontal slide transitions. Dialogs and
        // sheets store none.
        builder.destinations[route.route] = slideHorizontalTransitions()
        // show is a member extension of the route, so the content lambda calls it inside
        // with(route).
        builder.composable(route.route, route.getNavArguments()) { entry ->
            with(route) { entry.show() }
        }
    }

    /** A dialog drawn by its route's own content, placed at [alignment]. */
    private fun <R> dialog(builder: ComposeNavGraphBuilder, route: R, alignment: Alignment = Alignment.Center) where R : NavRoute, R : EntryContent {
        // Back press and a tap outside both dismiss every dialog registered here.
        // AlignedDialogContent draws the route's content at the given alignment.
        builder.dialog(route.route, route.getNavArguments(), route.deepLinks, DialogProperties(true, true, false), AlignedDialogContent(route, alignment, 0))
    }

    /** A bottom sheet drawn by its route's own content. */
    private fun <R> sheet(builder: ComposeNavGraphBuilder, route: R) where R : NavRoute, R : EntryContent {
        // The sheet is bound to the provider's BottomSheetNavigator, the one
        // ModalBottomSheetLayout reads. getNavigator throws if that navigator has not been added
        // to the provider.
        val destination = BottomSheetDestination(builder.provider.getNavigator(BottomSheetNavigator::class.java)) { entry -> with(route) { entry.show() } }
        destination.route = route.route
        // Arguments are copied one by one so that sheet entries receive their argument values in
        // the same way as composable destinations.
        route.getNavArguments().forEach { destination.addArgument(it.name, it.argument) }
        builder.addDestination(destination)
    }

    /**
     * The host of the whole app, started at [startRoute]; the launch extras are handed to the
     * main screen's effects.
     */
    @Composable
    fun showMainScreen(startRoute: NavRoute, shortcutAction: String?, notificationId: String?, verseId: String?) {
        val context = LocalContext.current
        // The activity is found once and kept across recompositions.
        val activity = remember { ActivityUtil.findActivity(context) as ComponentActivity }
        // Scoping the view model to the activity gives every caller with the same owner one
        // MainViewModel, no matter which screen is on top.
        val mainViewModel = viewModel<MainViewModel>(viewModelStoreOwner = activity, factory = activity.defaultViewModelProviderFactory)
        // A notification, a launcher shortcut or a widget tap each become one navigation effect.
        LaunchedEffect(notificationId, shortcutAction, verseId) {
            // The block reruns whenever any of the three extras changes. notificationId and
            // shortcutAction are handed over even when they are null; verseId is handed over only
            // when it is set.
            MainShortcutEffect(mainViewModel, notificationId, 0)()
            MainShortcutEffect(mainViewModel, shortcutAction, 1)()
            if (verseId != null) MainShortcutEffect(mainViewModel, verseId, 2)()
        }
        // Once a logout has cleared the session, the activity starts again on the auth flow.
        LaunchedEffect(mainViewModel) { mainViewModel.onLogoutCompleted.collect(AuthStateCollector(context, 0)) }
        // A flexible update (UpdateStatus(30), published by the update check) opens the update screen.
        LaunchedEffect(mainViewModel) {
            (activity as MainActivity).userSession.state.first { it.hasUpdate }
            // first suspends until a state with hasUpdate arrives and then returns, so this effect
            // emits at most one navigation to the update screen per launch.
            mainViewModel._mainEffect.emitAfterFirstSubscriber(NavigationEffect(NavControllerCallback { InAppUpdateScreen.ROUTE.navigate(it) }))
        }
        // The host activity must be a MainActivity; any other ComponentActivity makes this cast
        // throw.
        val tracker = (activity as MainActivity).analyticsTracker
        // The graph's start is the route pattern. The cast inside the builder lambda fails unless
        // NavigationComponent passes a ComposeNavGraphBuilder as the receiver.
        NavigationComponent(
            startDestination = startRoute.route,
            // MainViewModel's navigation effects go to the host's controller while the activity is started.
            onEffect = { navController ->
                LaunchedEffect(navController) { collectNavEffects(navController, mainViewModel, activity, tracker) }
            },
        ) { registerDestinations(this as ComposeNavGraphBuilder) }
    }
}
