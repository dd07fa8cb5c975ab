package help

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.composition.lambdas.DefaultTopBar
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import app.ui.widget.AppScaffold
import com.lanrilio.R

/**
 * The profile's help entry ("help"). The tree holds no more of it than the route that the profile
 * opens, so it shows its title bar alone.
 */
object HelpScreen : StaticRoute("help"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        AppScaffold(topBar = { DefaultTopBar(title = stringResource(R.string.profile_screen_help_item)) }) {}
    }
}
