package app.navigation4

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation3.ArgRoute
import app.navigation3.EntryContent
import app.util.ActivityUtil
import app.analytics3.AnalyticsTracker
import com.lanrilio.ui.main.BottomNavigationViewModel
import com.lanrilio.ui.main.MainViewModel

/**
 * The base receives an empty argument list; the override below declares the tab argument.
 */
object BottomNavigationScreen : ArgRoute(
    route = "bottom_navigation",
    navArguments = emptyList()
), EntryContent {

    // Navigation arguments
    private const val ARG_PRESELECTED_TAB = "arg_preselected_tab"

    /**
     * The tab travels as its string key, not as the enum.
     */
    override val navArguments = listOf(
        navArgument(ARG_PRESELECTED_TAB) { type = NavType.StringType },
    )

    @Composable
    override fun NavBackStackEntry.show() {
        val preselectedTabName = arguments
            ?.getString(ARG_PRESELECTED_TAB)

        // A missing key or one that matches no tab both fall back to Journey.
        val preselectedTab = preselectedTabName
            ?.let { selectedTabName ->
                BottomTab.entries.firstOrNull { it.key == selectedTabName }
                    ?: BottomTab.Journey
            }
            ?: BottomTab.Journey

        val analyticsTracker = AnalyticsTracker.current()

        val context = LocalContext.current
        // remember runs the activity lookup once per composition; the cast throws if the context
        // does not resolve to a ComponentActivity.
        val activity = remember { ActivityUtil.findActivity(context) as ComponentActivity }
        // Scoped to the activity, so screens in the same activity share this MainViewModel instead
        // of each back stack entry getting its own.
        val homeViewModel = viewModel<MainViewModel>(
            viewModelStoreOwner = activity,
            factory = activity.defaultViewModelProviderFactory,
        )

        // Uses the current ViewModelStoreOwner, not the activity, so this one is not shared the
        // way MainViewModel is.
        val bottomNavigationViewModel = hiltViewModel<BottomNavigationViewModel>()
        val tabs = bottomNavigationViewModel.tabs.collectAsState().value

        // Keyed on Unit, start() runs once per entry into composition and again if this screen
        // leaves and comes back.
        LaunchedEffect(Unit) {
            homeViewModel.start()
        }

        val chatVersion = homeViewModel.chatScreenVersion.collectAsState().value
        val selectedGarbeRio = homeViewModel.selectedGarbeRio.collectAsState().value
        val showJournalBadge =
            bottomNavigationViewModel.shouldShowJournalOnboarding.collectAsState().value
        val shouldCommunityBadge =
            bottomNavigationViewModel.shouldCommunityBadge.collectAsState().value

        BottomNavigationContent(
            tabs = tabs,
            showJournalBadge = showJournalBadge,
            shouldCommunityBadge = shouldCommunityBadge,
            preselectedTab = preselectedTab,
            chatScreenVersion = chatVersion,
            selectedGarbeRio = selectedGarbeRio,
            onTabSelected = { analyticsTracker.onTabSelected(it) }
        )
    }

    /**
     * The builder only sets navigation options; the tab is always passed as its key.
     */
    fun navigateToTab(
        navController: NavController,
        preselectedTab: BottomTab,
        builder: NavOptionsBuilder.() -> Unit,
    ) = navigateWithArgs(
        navController,
        arrayOf(ARG_PRESELECTED_TAB to preselectedTab.key),
        builder,
    )

    fun navigateToJourney(
        navController: NavController,
        builder: NavOptionsBuilder.() -> Unit,
    ) = navigateToTab(
        navController = navController,
        preselectedTab = BottomTab.Journey,
        builder = builder,
    )
}
