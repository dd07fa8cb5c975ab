package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** A destination that draws its own back stack entry. */
interface EntryContent {

    @Composable
    fun NavBackStackEntry.show()
}

/** Draws [entry] with its destination's own content (the dialog and sheet layers call this). */
@Composable
fun renderEntryNode(entryContent: EntryContent, entry: NavBackStackEntry) = with(entryContent) { entry.show() }
