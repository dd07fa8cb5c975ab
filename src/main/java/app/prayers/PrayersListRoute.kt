/*
 * Navigation route registered under "prayers_list". Both the back-stack entry and the tab entry
 * point render the same screen content.
 */
package app.prayers

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.StaticRoute

class PrayersListRoute(path: String) : StaticRoute(path), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        PrayersListScreenContent()
    }

    @Composable
    fun Tab() {
        PrayersListScreenContent()
    }

    companion object {
        val route = PrayersListRoute("prayers_list")
    }
}
