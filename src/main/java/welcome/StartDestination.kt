/*
 * Defines the "welcome" route, whose argument is a BeginningVersion, and shows StartContent for
 * it. On entry it logs a tutorial start event once and swallows back presses. The content's
 * callback navigates to BeginningDestination with the FirstDay type, forwarding the same version
 * so the next screen shows the same tutorial.
 */
package welcome

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.lanrilio.core.navigation.KotlinSerializer
import app.model.BeginningVersion
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import kotlinx.serialization.serializer
import app.analytics.rememberAnalyticsTracker

internal object StartDestination : TypedRoute<BeginningVersion>(
    route = "welcome",
    serializer = KotlinSerializer(serializer<BeginningVersion>()),
), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val nav = LocalNavController.current
        val analytics = rememberAnalyticsTracker()

        // Back presses are consumed on this screen
        BackHandler {
        }

        LaunchedEffect(Unit) {
            analytics.logEvent("onboarding_tutorial_start", null)
        }

        StartContent(
            tutorialType = getArgs(this),
            onDispatcherThunk = { BeginningDestination.navigate(nav, BeginningArgs(BeginningType.FirstDay, getArgs(this))) },
        )
    }
}
