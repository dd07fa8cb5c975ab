/*
 * Renders a top-bar icon button whose click pops the navigation back stack, as a composable
 * three-argument function. The index fixed at construction only picks which icon content is drawn.
 * The three invocation arguments are ignored, so every branch behaves the same apart from its
 * icon.
 */
package app.widget

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.garberio.BackIconContent
import changeplan.ComposableLambdaCache
import functions.ThreeArgFunction
import app.widget.WidgetComposables

class TopBarNavigationButton(
    private val navController: NavController,
    private val index: Int,
) : ThreeArgFunction {
    @Composable
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        // Index 0 shows WidgetComposables.primaryContent and 1 shows BackIconContent. Any other
        // value, negatives included, falls through to ComposableLambdaCache.content.
        when (index) {
            0 -> {
                // remember keyed on navController keeps one lambda across recompositions, so
                // IconButton gets a stable onClick. Passing a different controller builds a new
                // lambda bound to it.
                val onClick: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }
                IconButton(
                    onClick = onClick,
                    content = WidgetComposables.primaryContent
                )
            }
            1 -> {
                val onClick: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }
                IconButton(
                    onClick = onClick,
                    content = BackIconContent
                )
            }
            else -> {
                val onClick: () -> Unit = remember(navController) {
                    { navController.popBackStack() }
                }
                IconButton(
                    onClick = onClick,
                    content = ComposableLambdaCache.content
                )
            }
        }
    }
}
