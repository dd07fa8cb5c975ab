/*
 * Navigation callback that, once given a NavController, opens the highlight note destination for
 * the held highlight when kind is 0 to 3.
 */
package app.lesson

import androidx.navigation.NavController
import app.highlights.HighlightNoteDestination
import app.highlights.TextHighlight
import app.navigation3.NavControllerCallback
import app.navigation3.TypedRoute
import com.lanrilio.ui.bible.BibleViewModel

class ScriptureNavAction(val route: TextHighlight, val kind: Int) : NavControllerCallback {
    override fun attach(controller: NavController) {
        // Kinds 0 to 3 all take the same typed route. Any other value, negative ones included,
        // goes through BibleViewModel.navigateToHighlight.
        if (kind == 0) TypedRoute.navigateTyped(HighlightNoteDestination.destination, controller, route) else if (kind == 1) TypedRoute.navigateTyped(HighlightNoteDestination.destination, controller, route) else if (kind == 2) TypedRoute.navigateTyped(HighlightNoteDestination.destination, controller, route) else if (kind == 3) TypedRoute.navigateTyped(HighlightNoteDestination.destination, controller, route) else BibleViewModel.navigateToHighlight(route, controller)
    }
}
