/*
 * Defines a navigation route whose entry collects a view model's state and one-off effects, draws
 * the menu content and turns each effect into a platform action. Clicks go into the view model as
 * OnMenuItemClicked events, and effects come back through uiEffect to be handled in show. A
 * Deleted effect closes the screen through navigateBackWithResult. encodeResult and decodeResult
 * convert the TextHighlight result to and from JSON text.
 */
package highlights.actions

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.highlights.TextHighlight
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult
import app.core.JsonConfigs
import app.ui.compose.collectAsEffect
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.ui.highlights.menu.HighlightsMenuViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

object HighlightsMenuScreen : TypedRoute<TextHighlight>("highlights-menu", KotlinPolymorphSerializer<TextHighlight>(TextHighlight.serializer())), EntryContent, WithResult<TextHighlight> {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val context = LocalContext.current
        val clipboardManager = androidx.compose.ui.platform.LocalClipboardManager.current
        val viewModel: HighlightsMenuViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()

        // Each effect is handled as it arrives. The when covers four effect classes; any other
        // type matches no branch and is ignored.
        viewModel.uiEffect.collectAsEffect { event ->
            when (event) {
                is Deleted -> {
                    // The pop flag is passed as true here. The override below forces it to true
                    // for every caller anyway.
                    navigateBackWithResult(navController, event.highlight, true)
                }
                is ShareText -> {
                    // ACTION_SEND with a text/plain type and EXTRA_TEXT is the standard Android
                    // intent for sharing plain text.
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, event.text)
                    }
                    // createChooser with a null title makes the system show an app picker rather
                    // than going straight to a default handler.
                    context.startActivity(Intent.createChooser(sendIntent, null))
                }
                is CopyToClipboard -> {
                    // The clipboard API takes an AnnotatedString, so the plain text is wrapped
                    // with no styling.
                    event.text.let { text ->
                        clipboardManager.setText(AnnotatedString(text = text))
                    }
                }
                is NavigateTo -> event.destination.attach(navController)
            }
        }

        // Clicks are not handled here. Each clicked item is wrapped and passed to the view model's
        // handleEvent.
        HighlightsMenuContent(
            state = state, onItemClick = { viewModel.handleEvent(OnMenuItemClicked(it)) }
        )
    }

    /**
     * The decoder must use the same Json configuration as encodeResult, or a result written by one
     * may fail to parse in the other.
     */
    override fun decodeResult(result: String): TextHighlight {
        return JsonConfigs.defaultJson.decodeFromString<TextHighlight>(result)
    }

    override fun encodeResult(result: TextHighlight): String {
        return JsonConfigs.defaultJson.encodeToString<TextHighlight>(result)
    }

    // Always passes true for the flag, whatever the caller asked for
    override fun navigateBackWithResult(navController: NavController, result: TextHighlight, pop: Boolean) {
        super.navigateBackWithResult(navController, result, true)
    }
}
