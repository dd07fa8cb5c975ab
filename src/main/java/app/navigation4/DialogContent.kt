package app.navigation4

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.navigation.NavBackStackEntry
import functions.ThreeArgFunction
import app.navigation3.ComposeLocals
import app.navigation3.NavRoute
import app.ui.compose.composeWith

/**
 * Content of a dialog destination: provides the back stack entry as a
 * composition local and renders the dialog body selected by `kindTag`
 * for the given host and alignment.
 */
internal class DialogContent(
    private val host: NavRoute,
    private val alignment: Alignment,
    private val kindTag: Int,
) : ThreeArgFunction {
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        // b and c are the Composer and its change flags; an a that is not a NavBackStackEntry
        // throws ClassCastException here.
        val entry = a as NavBackStackEntry
        // Body index passed on to the content; tags 3..15 are not in the same order as the bodies.
        val traitIndex = when (kindTag) {
            in 16..27 -> kindTag
            // Negative tags and tags above 27 fall through to index 28.
            0 -> 0
            1 -> 1
            2 -> 2
            // Tags 3..12 shift up by one (3 -> 4, 12 -> 13), leaving index 3 for tag 13.
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 8
            8 -> 9
            9 -> 10
            10 -> 11
            11 -> 12
            12 -> 13
            13 -> 3
            // Tags 14 and 15 swap indices.
            14 -> 15
            15 -> 14
            else -> 28
        }
        composeWith(b, c) {
            CompositionLocalProvider(
                ComposeLocals.LocalProvider provides entry,
                content = {
                    DialogContentFactory(host, entry, alignment, traitIndex).invoke(currentComposer, 0)
                },
            )
        }
        return Unit
    }
}
