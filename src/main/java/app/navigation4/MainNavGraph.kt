package app.navigation4

import androidx.activity.ComponentActivity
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
import app.onboarding.review.DispatchLambda
import app.prayer.PrayerDetailsDestination
import app.setname.SetNameScreen
import app.ui.compose3.FeedbackScreen
import ui.chats.chat.ChatDestination
import app.ui.nointernet.NoInternetScreen
import app.ui.screens.InAppUpdateScreen
import navgraph.slideHorizontalTransitions

/**
 * The root graph of the app: the nested graphs of DispatchLambda (auth_flow 19, lesson 20,
 * downloads-graph 21, welcome_flow 22) and the top-level screens.
 */
object MainNavGraph {

    fun registerDestinations(builder: ComposeNavGraphBuilder) {
        nested(builder, AuthFlowDestination.AUTH_FLOW.route, "intro", 19)
        nested(builder, DownloadsGraphRoute.DOWNLOADS_GRAPH.route, "downloads", 21)
        nested(builder, WelcomeFlowRoute.welcomeFlow.route, "welcome", 22)
        nested(builder, "lesson-graph", "lesson", 20)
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
        // Home, articles, Bible stories and verses
        // Chat and journal
        // Lessons, chapter summaries and plans
        // Profile, settings and account
        // Subscription and community
        // Audio, downloads and widget
    }

    /** A nested graph whose destinations DispatchLambda(kind) registers. */
    private fun nested(builder: ComposeNavGraphBuilder, route: String, start: String, kind: Int) {
        val graph = ComposeNavGraphBuilder(builder.provider, start, route)
        DispatchLambda(kind).invoke(graph)
        // The host looks transitions up by route in the root builder.
        builder.destinations.putAll(graph.destinations)
        builder.destination(graph)
    }

    /** A screen drawn by its route's own [EntryContent.show]. */
    private fun <R> screen(builder: ComposeNavGraphBuilder, route: R) where R : NavRoute, R : EntryContent {
        builder.destinations[route.route] = slideHorizontalTransitions()
        builder.composable(route.route, route.getNavArguments()) { entry ->
            with(route) { entry.show() }
        }
    }

    /** A dialog drawn by its route's own content, placed at [alignment]. */
    private fun <R> dialog(builder: ComposeNavGraphBuilder, route: R, alignment: Alignment = Alignment.Center) where R : NavRoute, R : EntryContent {
        builder.dialog(route.route, route.getNavArguments(), route.deepLinks, DialogProperties(true, true, false), AlignedDialogContent(route, alignment, 0))
    }

    /** A bottom sheet drawn by its route's own content. */
    private fun <R> sheet(builder: ComposeNavGraphBuilder, route: R) where R : NavRoute, R : EntryContent {
        val destination = BottomSheetDestination(builder.provider.getNavigator(BottomSheetNavigator::class.java)) { entry -> with(route) { entry.show() } }
        destination.route = route.route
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
        val activity = remember { ActivityUtil.findActivity(context) as ComponentActivity }
        val mainViewModel = viewModel<MainViewModel>(viewModelStoreOwner = activity, factory = activity.defaultViewModelProviderFactory)
        // A notification, a launcher shortcut or a widget tap each become one navigation effect.
        LaunchedEffect(notificationId, shortcutAction, verseId) {
            MainShortcutEffect(mainViewModel, notificationId, 0)()
            MainShortcutEffect(mainViewModel, shortcutAction, 1)()
            if (verseId != null) MainShortcutEffect(mainViewModel, verseId, 2)()
        }
        // Once a logout has cleared the session, the activity starts again on the auth flow.
        LaunchedEffect(mainViewModel) { mainViewModel.onLogoutCompleted.collect(AuthStateCollector(context, 0)) }
        val tracker = (activity as MainActivity).analyticsTracker
        NavigationComponent(
            startDestination = startRoute.route,
            // MainViewModel's navigation effects go to the host's controller while the activity is started.
            onEffect = { navController ->
                LaunchedEffect(navController) { collectNavEffects(navController, mainViewModel, activity, tracker) }
            },
        ) { registerDestinations(this as ComposeNavGraphBuilder) }
    }
}
