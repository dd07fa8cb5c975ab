/*
 * Renders the root screen with bottom tabs. It reads an optional preselected tab from the
 * back-stack entry, then gathers the tab list, badge flags and content settings from two view
 * models. It draws crossfading tab content above a divider and a custom navigation bar. The
 * selected tab is saveable state inside BottomNavigationContent: the bar's click handler writes
 * it, and an effect keyed on it sends each new value to CommonTabHistory and to analytics. Each
 * tab's content gets its own SaveableStateProvider keyed by the tab, so its saved state stays
 * while another tab is shown. navigateToTab and navigateToJourney open this route with the tab key
 * filled in.
 */
package app.navigation4

import android.view.HapticFeedbackConstants
import androidx.activity.ComponentActivity
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.analytics.rememberAnalyticsTracker
import app.analytics3.AnalyticsTracker
import app.content.model.GarbeRio
import app.navigation3.ArgRoute
import app.navigation3.EntryContent
import app.theme.locals.extendedColors
import app.util.ActivityUtil
import com.lanrilio.ui.main.BottomNavigationViewModel
import com.lanrilio.ui.main.MainViewModel
import versions.ContentType

/**
 * The route carries the tab as an optional query argument, so navigateToTab fills it in and the
 * plain route opens the default tab.
 */
object BottomNavigationScreen : ArgRoute(
    route = "bottom_navigation?arg_preselected_tab={arg_preselected_tab}",
    arguments = listOf(
        navArgument("arg_preselected_tab") { type = NavType.StringType; nullable = true },
    )
), EntryContent {

    // Navigation arguments
    private const val ARG_PRESELECTED_TAB = "arg_preselected_tab"

    @Composable
    override fun NavBackStackEntry.show() {
        // Both steps may yield null: arguments is null when the entry has none, and the string is
        // null when the route was opened without the query value.
        val preselectedTabName = arguments
            ?.getString(ARG_PRESELECTED_TAB)

        // Three outcomes all end in a tab: no argument gives Journey, a key that matches no
        // BottomTab.key (e.g. "foo") gives Journey via the inner fallback, and a matching key
        // gives that tab.
        val preselectedTab = preselectedTabName
            ?.let { selectedTabName ->
                BottomTab.entries.firstOrNull { it.key == selectedTabName }
                    ?: BottomTab.Journey
            }
            ?: BottomTab.Journey

        val analyticsTracker = rememberAnalyticsTracker()

        val context = LocalContext.current
        // Looked up once and kept across recompositions; the non-null cast throws if the found
        // activity is not a ComponentActivity.
        val activity = remember { ActivityUtil.findActivity(context) as ComponentActivity }
        // Scoped to the activity rather than to this entry, so every screen in the same activity
        // that asks this way gets the same MainViewModel instance.
        val homeViewModel = viewModel<MainViewModel>(
            viewModelStoreOwner = activity,
            factory = activity.defaultViewModelProviderFactory,
        )

        // Unlike homeViewModel, this one comes from the current ViewModelStoreOwner, not the
        // activity.
        val bottomNavigationViewModel = hiltViewModel<BottomNavigationViewModel>()
        // collectAsState recomposes on each emission, and .value takes the latest list for this
        // pass.
        val tabs = bottomNavigationViewModel.tabs.collectAsState().value

        // Keyed on Unit, start() runs when this entry enters composition, not on recompositions;
        // it runs again only if the entry leaves and re-enters composition.
        LaunchedEffect(Unit) {
            homeViewModel.start()
        }

        val chatVersion = homeViewModel.chatScreenVersion.collectAsState().value
        val selectedGarbeRio = homeViewModel.selectedGarbeRio.collectAsState().value
        val showJournalBadge =
            bottomNavigationViewModel.shouldShowJournalOnboarding.collectAsState().value
        val shouldCommunityBadge =
            bottomNavigationViewModel.shouldCommunityBadge.collectAsState().value

        // The two badge flags are passed in as the isJournalEnabled and isCommunityEnabled
        // parameters.
        BottomNavigationContent(
            tabs = tabs,
            isJournalEnabled = showJournalBadge,
            isCommunityEnabled = shouldCommunityBadge,
            navigateTo = preselectedTab,
            start = chatVersion,
            language = selectedGarbeRio,
            onTabSelected = { analyticsTracker.onTabSelected(it) }
        )
    }

    // The tab's key becomes the query value that show() later matches against BottomTab.key.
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

    /** A tab switch shows another screen without a route of its own: it is reported as a screen view. */
    private fun AnalyticsTracker.onTabSelected(tab: BottomTab) = trackScreen(tab.key)
}

/**
 * Holds the selected tab and wires it both ways: down to the scaffold as selectedTab, and back up
 * from bar clicks.
 */
@Composable
fun BottomNavigationContent(
    tabs: List<BottomTab>,
    isJournalEnabled: Boolean,
    isCommunityEnabled: Boolean,
    navigateTo: BottomTab,
    start: ContentType,
    language: GarbeRio?,
    onTabSelected: (BottomTab) -> Unit
) {
    // Rebuilt only when tabs changes by equality, so the same element objects survive
    // recompositions that carry an equal list.
    val navigationElementList = remember(tabs) {
        tabs.map { BottomNavigationElement(it) }
    }

    // Survives recreation through saved state, but because it is keyed on navigateTo, a new
    // preselected tab resets the selection and discards the user's choice.
    var startDestination by rememberSaveable(navigateTo) { mutableStateOf(navigateTo) }

    // Runs for the initial tab and for each change after it. Tapping the already selected tab
    // writes an equal value, which does not change state, so nothing is recorded or tracked again.
    LaunchedEffect(startDestination) {
        CommonTabHistory.updateStartDestination(language, startDestination)
        onTabSelected(startDestination)
    }

    val view = LocalView.current

    // The click handler gives haptic feedback, then writes startDestination; that new value comes
    // back here as selectedTab on the next recomposition.
    BottomNavigationScaffold(
        tabsList = navigationElementList,
        selectedTab = startDestination,
        isJournalEnabled = isJournalEnabled,
        isCommunityEnabled = isCommunityEnabled,
        onTabSelected = { container ->
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            startDestination = container
        },
        content = { c ->
            val currentHistoryState = buildTabsHistoryState(start, c)
            ContentTypeContent(currentHistoryState)
        }
    )
}

@Composable
private fun BottomNavigationScaffold(
    tabsList: List<BottomNavigationElement>,
    selectedTab: BottomTab,
    isJournalEnabled: Boolean,
    isCommunityEnabled: Boolean,
    onTabSelected: (BottomTab) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(BottomTab) -> Unit,
) {
    // Keeps saveable state per key, which lets each tab's content restore its state when it is
    // shown again.
    val stateHolder = rememberSaveableStateHolder()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.extendedColors.backgroundPrimary),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives the content all the height left after the divider and the bar.
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            // While the fade runs, both the old and the new tab are composed, each under its own
            // state key.
            Crossfade(targetState = selectedTab, label = "") { container ->
                stateHolder.SaveableStateProvider(container) {
                    content(container)
                }
            }
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.extendedColors.strokePrimary,
        )
        // Built in the Column, so it receives the ColumnScope as this; the result is then invoked
        // with the bar's RowScope.
        val barContent = NavigationBarContent(tabsList, selectedTab, onTabSelected, this, isJournalEnabled, isCommunityEnabled)
        CustomNavigationBar(containerColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary) {
            barContent(this)
        }
    }
}

/**
 * Window-insets padding (by default the navigation-bar insets) keeps the items clear of the system
 * bar. selectableGroup marks the row as one group of selectable items for accessibility, and
 * SpaceBetween spreads the items across the full width.
 */
@Composable
fun CustomNavigationBar(
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = NavigationBarDefaults.Elevation,
    windowInsets: WindowInsets = NavigationBarDefaults.windowInsets,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        color = containerColor,
        contentColor = contentColor,
        modifier = modifier,
        tonalElevation = tonalElevation
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(windowInsets)
                .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
