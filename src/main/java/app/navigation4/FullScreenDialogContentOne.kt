/*
 * Shows a back stack entry as a sheet over a full-screen layer. Tapping the outer Box pops the
 * navigation back stack. The inner Box, placed by the caller's alignment, draws the sheet and
 * renders the entry.
 */
package app.navigation4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.flow2.EmptyAction
import app.flow2.clickable
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavRoute
import app.navigation3.renderEntryNode
import app.theme.locals.extendedColors

@Composable
fun FullScreenDialogContentOne(
  alignment: Alignment,
  dialogState: NavRoute,
  backStackEntry: NavBackStackEntry,
) {
  // The pop lambda is remembered per controller, so recomposition reuses one click handler until
  // the controller changes.
  val navController = LocalNavController.current
  Box(
    modifier = Modifier
      .fillMaxSize()
      .clickable(
        onClick = remember(navController) { { navController.popBackStack() } }
      ),
    contentAlignment = Alignment.TopStart
  ) {
    val colors = MaterialTheme.colorScheme.extendedColors
    // .align(alignment) overrides the outer TopStart default. Modifier order matters here. The
    // 16dp padding comes before background, so it stays an unpainted margin outside the sheet. The
    // 20dp top padding comes after the border, so it is space inside the sheet.
    Box(
      modifier = Modifier
        // Swallows clicks so they don't reach the dismissing background
        .clickable(onClick = EmptyAction)
        .align(alignment)
        .padding(
          start = 16.dp,
          end = 16.dp,
          bottom = 16.dp
        )
        .background(
          color = colors.backgroundPrimary,
          shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp
          )
        )
        .border(
          width = 1.dp,
          color = colors.strokePrimary,
          shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp
          )
        )
        .padding(
          top = 20.dp
        )
    ) {
      // dialogState must be an EntryContent, or this cast throws ClassCastException.
      renderEntryNode(dialogState as EntryContent, backStackEntry)
    }
  }
}
