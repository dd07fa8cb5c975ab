/*
 * Adapts a screen's transition set and the graph builder into a function that NavHost calls for an
 * enter, exit, pop-enter or pop-exit animation. The kind picks which back stack entry, and which
 * ChapterHeaderItem code, are handed to resolveContent.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class NavTransitionLambda(
    val transitions: Callbacks4,
    val builder: ComposeNavGraphBuilder,
    val kind: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {

    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        val animator: Any? = when (kind) {
            // Kinds 0 and 1 resolve against the target entry; kind 1 passes code 3.
            0 -> {
                resolveContent(
                    transitionScope.targetState,
                    this.transitions,
                    this.builder,
                    ChapterHeaderItem(transitionScope, 0)
                )
            }

            1 -> {
                resolveContent(
                    transitionScope.targetState,
                    this.transitions,
                    this.builder,
                    ChapterHeaderItem(transitionScope, 3)
                )
            }

            // Kind 2 and any other kind resolve against the initial entry; the else branch passes
            // code 1, so kind 3 maps to code 1.
            2 -> {
                resolveContent(
                    transitionScope.initialState,
                    this.transitions,
                    this.builder,
                    ChapterHeaderItem(transitionScope, 2)
                )
            }

            else -> {
                resolveContent(
                    transitionScope.initialState,
                    this.transitions,
                    this.builder,
                    ChapterHeaderItem(transitionScope, 1)
                )
            }
        }
        // A null result from resolveContent throws NullPointerException here.
        return animator!!
    }
}
