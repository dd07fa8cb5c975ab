package app.changetheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.content.model.ThemeMode
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import com.lanrilio.ui.profile.change_theme.ChangeThemeViewModel

/**
 * Navigation route for the change theme screen.
 * Also provides the composable that displays the screen content.
 */
class ChangeThemeRoute(route: String) : StaticRoute(route), EntryContent {
    /**
     * Single shared instance; callers navigate with ROUTE rather than building a new route from
     * the string.
     */
    companion object {

        /** Route instance for the change theme screen */
        val ROUTE = ChangeThemeRoute("change-theme")
    }

    /* -------------------------------------------------------------------------
     * EntryContent: Content display
     * ------------------------------------------------------------------------- */

    /**
     * Displays the change theme screen.
     * Obtains the view model and passes the selected theme and click callbacks to the content.
     */
    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel = hiltViewModel<ChangeThemeViewModel>()
        // The checked item follows selectedTheme, so a click shows its check mark only once the
        // view model emits the new mode.
        val selectedTheme by viewModel.selectedTheme.collectAsState()

        // Each callback fixes one ThemeMode, so the content never sees the view model.
        val onSystemClick: () -> Unit = { viewModel.updateTheme(ThemeMode.SYSTEM)}
        val onLightClick: () -> Unit = { viewModel.updateTheme(ThemeMode.LIGHT)}
        val onDarkClick: () -> Unit = { viewModel.updateTheme(ThemeMode.DARK) }

        ChangeThemeContent(
            selectedTheme,
            onSystemClick,
            onLightClick,
            onDarkClick
        )
    }
}
