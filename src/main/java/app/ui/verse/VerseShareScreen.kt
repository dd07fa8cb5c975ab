/*
 * Builds the verse share screen. It remembers a coroutine scope, a graphics layer and a
 * share-tapped flag across recompositions, and hands them with the context and the verse to the
 * body inside a scaffold.
 */
package app.ui.verse

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import app.content.model.Verse
import app.ui.widget.AppScaffold

@Composable
fun VerseShareContent(verse: Verse) {
    val scope = rememberCoroutineScope()
    val layer = rememberGraphicsLayer()
    val context = LocalContext.current
    // Starts as false and lives only as long as this composable stays in the composition.
    val shareTapped = remember { mutableStateOf(false) }

    AppScaffold(
        topBar = { VerseShareTopBar() },
        content = { VerseShareBody(layer, scope, context, verse, shareTapped) }
    )
}
