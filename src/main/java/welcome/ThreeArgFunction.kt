/*
 * Names the composable lambda type run with an AnimatedVisibilityScope receiver.
 */
package welcome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal typealias ThreeArgFunction = @Composable AnimatedVisibilityScope.() -> Unit
