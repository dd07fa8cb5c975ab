package app.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// mode 0 serves the lesson toolbar, any other value the chapter summary toolbar;
// both lay their content out in the same row.
class ToolbarLambda(val content: @Composable RowScope.() -> Unit, val mode: Int) :
    (Composer, Int) -> Unit {

    /**
     * A 64.dp full-width row with content at the top start, the same for every mode value.
     */
    private val row: @Composable () -> Unit = {
      Row (
        modifier = Modifier.height(64.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
           ){
        // content runs in RowScope, so it can use weight and align.
        content()
        }
    }

    /**
     * changed is passed on untouched, so the row recomposes or skips by the caller's flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a function of (Composer, Int).
        (row as (Composer, Int) -> Unit).invoke(composer, changed)
    }

}
