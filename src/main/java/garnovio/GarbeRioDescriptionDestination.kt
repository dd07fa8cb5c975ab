package garnovio

import app.analytics.rememberAnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import kotlinx.serialization.serializer
import model.BibleVersion
import app.navigation3.EntryContent
import app.navigation3.TypedRoute

class GarbeRioDescriptionDestination(path: String, argumentSerializer: NavArgumentsSerializer) :
    TypedRoute(path, argumentSerializer), EntryContent {

    companion object {
        @JvmField
        val instance = GarbeRioDescriptionDestination(
            path = "bible-version-description",
            argumentSerializer = KotlinSerializer(
                serializer = serializer<BibleVersion>()
            )
        )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val analyticsTracker = rememberAnalyticsTracker()
        val arguments = getArgs<BibleVersion>(this)

        // Keyed on Unit, so the screen view is tracked once when this entry enters composition,
        // not on every recomposition. It runs again only if the entry leaves and re-enters
        // composition.
        LaunchedEffect(Unit) { analyticsTracker.trackScreen(arguments) }

        GarbeRioDescriptionContent(arguments) { analyticsTracker.track(it) }
    }
}
