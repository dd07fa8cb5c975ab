/*
 * Defines the highlight-note navigation destination and the screen it shows. The route takes a
 * TextHighlight as its argument and hands a TextHighlight back as its result, with the result
 * encoded as JSON. When shown, it gets a HighlightNoteViewModel, draws HighlightNoteContent from
 * the view model's state and sends every user action to handleEvent as an event. Each effect the
 * view model emits pops back to the caller, carrying that effect's highlight. The content
 * composable only reads HighlightNoteState and emits events, so every change on screen goes
 * through the view model.
 */
package app.highlights

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import highlights.ClearNote
import highlights.OnSave
import widget.buttons.BackButton
import widget.buttons.ButtonPrimary
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.core.JsonConfigs
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult
import app.ui.compose.collectAsEffect
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.highlights.HighlightNoteViewModel

/**
 * TextHighlight is both the route's argument type and its result type, so the screen receives a
 * highlight and returns an edited one.
 */
class HighlightNoteDestination(routeName: String, navArgumentsSerializer: NavArgumentsSerializer<TextHighlight>) :
    TypedRoute<TextHighlight>(routeName, navArgumentsSerializer),
    EntryContent,
    WithResult<TextHighlight> {
    companion object {
        /**
         * One shared route, "highlight-note", whose arguments are a TextHighlight encoded through
         * its own serializer.
         */
        val destination =
            HighlightNoteDestination(
                "highlight-note",
                KotlinPolymorphSerializer(TextHighlight.serializer()),
            )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // hiltViewModel supplies the instance from the current ViewModel store owner, so it
        // persists across recompositions of this entry.
        val viewModel = hiltViewModel<HighlightNoteViewModel>()

        // Each new state from uiState triggers a recomposition of the content below.
        val state by viewModel.uiState.collectAsState()

        // The saved highlight goes back to the screen that opened the note.
        viewModel.uiEffect.collectAsEffect {
            // The override below replaces this pop flag with true anyway, so the entry is always
            // removed when the result is sent.
            navigateBackWithResult(navController, it.highlight, true)
        }
        HighlightNoteContent(
            state = state,
            onEvent = viewModel::handleEvent,
        )
    }

    /**
     * Uses the same JSON configuration as encodeResult, so a result round-trips between the two.
     */
    override fun decodeResult(serialized: String): TextHighlight {
        val json = JsonConfigs.prettyJson.decodeFromString<TextHighlight>(serialized)
        return json
    }

    override fun encodeResult(result: TextHighlight): String {
        val json = JsonConfigs.prettyJson.encodeToString(result)
        return json
    }

    // The result is always delivered to the original route.
    override fun navigateBackWithResult(
        navController: NavController,
        result: TextHighlight,
        pop: Boolean,
    ) =
        super<WithResult>.navigateBackWithResult(navController, result, true)

}

/** The note screen: the highlighted text, its colour, the note field and Save. */
@Composable
fun HighlightNoteContent(state: HighlightNoteState, onEvent: (ReaderEvent) -> Unit) {
    val colors = MaterialTheme.colorScheme.extendedColors
    // A fullscreen progress indicator covers the screen while state.isLoading is true.
    AppScaffold(showFullscreenProgress = state.isLoading, topBar = { BackButton() }) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // A highlight with no colour, such as an underlined one made by the factory, falls
            // back to a transparent background.
            Text(
                text = state.textHighlight.content,
                modifier = Modifier.background(state.textHighlight.markup.color?.color ?: Color.Transparent),
                color = colors.foregroundPrimary,
                style = MaterialTheme.typography.extendedTypography.bodyLarge,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Draws one swatch per HighlightColor. The selected swatch gets a visible 2dp
                // ring, and the others get a transparent ring of the same width. Tapping a swatch
                // sends OnColorChanged with that colour.
                HighlightColor.entries.forEach { color ->
                    Box(
                        Modifier.size(32.dp).clip(CircleShape).background(color.color)
                            .border(2.dp, if (state.textHighlight.markup.color == color) colors.foregroundPrimary else Color.Transparent, CircleShape)
                            .clickable { onEvent(OnColorChanged(color)) },
                    )
                }
                // This unfilled circle with a thin outline sends ClearNote instead of a colour.
                Box(
                    Modifier.size(32.dp).clip(CircleShape).border(1.dp, colors.strokePrimary, CircleShape).clickable { onEvent(ClearNote) },
                )
            }
            // The field shows state.note, and each edit only sends OnNoteChanged with the whole
            // TextFieldValue. Typed text therefore appears once the view model publishes new
            // state. weight with fill = false lets the field grow into the remaining space without
            // being stretched to fill it.
            OutlinedTextField(
                value = state.note,
                onValueChange = { onEvent(OnNoteChanged(it)) },
                modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
                minLines = 4,
            )
            // Save is enabled only when state.enableBtn is true. OnSave goes to the view model,
            // whose effect then drives the navigation back in show.
            ButtonPrimary(ButtonLabel(R.string.action_save), { onEvent(OnSave) }, Modifier.fillMaxWidth(), enabled = state.enableBtn)
        }
    }
}
