package navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.NavRoute
import app.theme.locals.extendedColors

/**
 * The body of a dialog destination: [route]'s own content on the theme's background, placed at
 * [alignment] in the dialog's window (a dialog window itself is transparent). [kind] numbers the
 * graph's dialog bodies (one per registration); all draw the same way.
 */
@Suppress("UNUSED_PARAMETER")
fun AlignedDialogContent(route: NavRoute, alignment: Alignment, kind: Int): @Composable (NavBackStackEntry) -> Unit =
    { entry ->
        Box(Modifier.fillMaxSize(), contentAlignment = alignment) {
            Box(Modifier.background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary)) {
                with(route as EntryContent) { entry.show() }
            }
        }
    }
