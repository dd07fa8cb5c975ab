package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** A destination that draws its own back stack entry. */
interface EntryContent {

    @Composable
    fun NavBackStackEntry.show()
}
