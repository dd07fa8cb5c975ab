/*
 * Composition local for the current NavHostController; reading it without a provider throws.
 */
package app.navigation3

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

val LocalNavController = compositionLocalOf<NavHostController> { error("No NavController provided") }
