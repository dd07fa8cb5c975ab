/*
 * Pairs a typed route, whose argument is a GarbeRio value encoded with its kotlinx serializer,
 * with the screen it opens. show() decodes that argument from the back-stack entry, logs a screen
 * view once, and passes the value to GarbeRioDescriptionContent, which lays out the version's
 * texts inside a scaffold with a back button.
 */
package garnovio

import app.analytics.rememberAnalyticsTracker
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.lanrilio.R
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import app.content.model.GarbeRio
import app.navigation3.EntryContent
import app.navigation3.TypedRoute
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import widget.buttons.BackButton

class GarbeRioDescriptionDestination(path: String, argumentSerializer: NavArgumentsSerializer<GarbeRio>) :
    TypedRoute<GarbeRio>(path, argumentSerializer), EntryContent {

    companion object {
        @JvmField
        val instance = GarbeRioDescriptionDestination(
            path = "bible-version-description",
            argumentSerializer = KotlinSerializer(
                serializer = GarbeRio.serializer()
            )
        )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val analyticsTracker = rememberAnalyticsTracker()
        // Decodes the GarbeRio value supplied when navigating here, using the serializer passed to
        // the constructor.
        val arguments = getArgs(this)

        // Keyed on Unit, so the screen view is tracked once per entry composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { analyticsTracker.trackScreen(routeKey()) }

        GarbeRioDescriptionContent(arguments)
    }
}

/** The version's name and what it is; the NIV adds its copyright notice. */
@Composable
fun GarbeRioDescriptionContent(version: GarbeRio) {
    // The name, description and footer use the primary, secondary and tertiary foreground colors,
    // from most to least prominent.
    val colors = MaterialTheme.colorScheme.extendedColors
    AppScaffold(topBar = { BackButton() }) {
        // 16dp padding on all sides and a 12dp gap between the two or three texts.
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(version.versionName, color = colors.foregroundPrimary, style = MaterialTheme.typography.extendedTypography.titleSmall)
            Text(version.description, color = colors.foregroundSecondary, style = MaterialTheme.typography.extendedTypography.bodyMedium)
            // Only a value equal to GarbeRio.NIV gets the footer; every other version shows just
            // the name and description.
            if (version == GarbeRio.NIV) {
                // The footer comes from string resources, so it follows the device locale.
                Text(stringResource(R.string.NIV_copyright_footer), color = colors.foregroundTertiary, style = MaterialTheme.typography.extendedTypography.caption)
            }
        }
    }
}
