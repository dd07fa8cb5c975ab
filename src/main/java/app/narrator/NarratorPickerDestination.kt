/*
 * Shows a narrator picker that decodes its arguments from the entry's saved state and keeps the
 * tentative choice in local Compose state. On first composition it sends a change-requested event
 * to the audio view model shared with the parent entry. On continue it sends a narrator-changed
 * event only when the chosen name differs from the original one, then pops back. Nothing is
 * committed until continue is tapped.
 */
package app.narrator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.content.model.Narrator
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.rememberParentBackStackEntry
import navargs.decodeArguments
import app.audio.playback.NarratorChanged
import playback.NarratorChangeRequested
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.core.navigation.KotlinSerializer

object NarratorPickerDestination : TypedRoute<NarratorPickerArgs>(
    route = "narrator-picker",
    serializer = KotlinPolymorphSerializer(NarratorPickerArgs.serializer()),
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val serializer = KotlinSerializer(NarratorPickerArgs.serializer())
        // A missing args entry means the route was opened without encoded arguments, so this
        // throws instead of showing an empty picker.
        val encodedArgs = savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args")
        val narratorPickerArgs: NarratorPickerArgs = decodeArguments(encodedArgs, serializer)
        val parentEntry = rememberParentBackStackEntry()
        val viewModel = hiltViewModel<AudioViewModel>(parentEntry)
        // The selection survives recompositions and starts from the narrator passed in the
        // arguments.
        val selectedNarrator = remember { mutableStateOf(narratorPickerArgs.selectedNarrator) }

        LaunchedEffect(Unit) {
            viewModel.handleEvent(NarratorChangeRequested)
        }

        NarratorPickerContent(
            narrators = narratorPickerArgs.narrators,
            selected = selectedNarrator.value,
            onNarratorSelected = { selectedNarrator.value = it },
            onContinueClicked = { onDoneClicked(viewModel, narratorPickerArgs, navController, selectedNarrator) },
        )
    }

    private fun onDoneClicked(
        viewModel: AudioViewModel,
        args: NarratorPickerArgs,
        navController: NavController,
        selectedNarrator: MutableState<Narrator>
    ) {
        val narrator = selectedNarrator.value
        // Narrators are compared by name only, so reselecting the originally selected name sends
        // no event and just closes the picker.
        if (args.selectedNarrator.name != narrator.name) {
            viewModel.handleEvent(NarratorChanged(narrator))
        }
        navController.popBackStack()
    }
}
