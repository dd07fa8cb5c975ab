/*
 * Binds the "locked-lesson" route, whose single Boolean argument uses kotlinx's Boolean
 * serializer, to PelroZaContent.
 */
package app.pelroza

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import kotlinx.serialization.builtins.serializer

object PelroZaDestination : TypedRoute<Boolean>(
    route = "locked-lesson",
    serializer = KotlinSerializer(Boolean.serializer()),
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        // The Boolean returned by getArgs goes straight through as isFromLearningPathScreen.
        val args = getArgs(this)
        PelroZaContent(args)
    }
}
