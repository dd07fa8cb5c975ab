package app.navigation3

import androidx.navigation.FloatingWindow
import androidx.navigation.NavDestination
import app.functions.QuadFunction

/**
 * As a FloatingWindow, the destination underneath stays visible while the sheet is on top.
 */
internal class BottomSheetDestination(
    navigator: BottomSheetNavigator,
    val content: QuadFunction
) : NavDestination(navigator), FloatingWindow
