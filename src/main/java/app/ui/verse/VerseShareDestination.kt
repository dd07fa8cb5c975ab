/*
 * Declares the "verse-share" route, whose Verse argument is converted by its Kotlin serializer,
 * and shows VerseShareContent with the Verse that getArgs reads from the back stack entry.
 */
package app.ui.verse

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.content.model.Verse
import app.navigation3.EntryContent
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer

object VerseShareDestination : TypedRoute<Verse>(
    route = "verse-share", 
    serializer = KotlinSerializer(Verse.serializer()),
), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        VerseShareContent(getArgs(this))
    }
}
