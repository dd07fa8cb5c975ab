/*
 * Navigation destination for the bottom-sheet navigator, holding composable content that receives
 * its back stack entry; FloatingWindow marks it as floating.
 */
package app.navigation3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

internal class BottomSheetDestination(
    navigator: BottomSheetNavigator,
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit
) : NavDestination(navigator), FloatingWindow
