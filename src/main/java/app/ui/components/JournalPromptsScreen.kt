/*
 * A typed navigation route whose composable entry binds a Hilt view model, draws the prompts
 * content from its state and returns a chosen JournalQuestion to the previous screen. View model
 * effects reach the screen through ViewModelBinder: NavigateWithQuestion pops back with the
 * question as the result, ShowToast passes its config to FeedbackStore, and any other effect is
 * ignored. Results cross the back stack as JSON strings, encoded and decoded with
 * JournalQuestion's serializer on the shared default Json. The companion exposes one instance
 * under the route name "journal_prompts".
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.core.JsonConfigs
import feedback.FeedbackStore
import app.flow2.ViewModelBinder
import app.journal.model.JournalQuestion
import app.mvi.UiState
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.journal.prompts.JournalPromptsViewModel

/**
 * Prompt catalog screen for the journal.
 * Returns the selected JournalQuestion via navigation result.
 */
class JournalPromptsScreen(routeName: String, serializer: NavArgumentsSerializer<Args>) :
  TypedRoute<Args>(routeName, serializer), EntryContent, WithResult<JournalQuestion> {

  @Composable
  override fun NavBackStackEntry.show() {
    val viewModel: JournalPromptsViewModel = hiltViewModel<JournalPromptsViewModel>()
    // The content call below casts this value to JournalPromptsState, so the view model must only
    // emit that state type.
    val state: State<UiState> = viewModel.uiState.collectAsStateWithLifecycle()
    val navController: NavController = LocalNavController.current

    // Side effects
    val effectHandler: (EventBase) -> Unit = remember(navController) {
      { effect ->
        when (effect) {
          is NavigateWithQuestion -> navigateBackWithResult(navController, effect.question, true)
          is ShowToast -> FeedbackStore.setCurrentState(effect.toastConfig)
          else -> Unit
        }
      }
    }
    // The effect handler is remembered per navController, so the binder keeps the same lambda
    // until the controller changes.
    ViewModelBinder(viewModel = viewModel, effectHandler = effectHandler)

    // UI
    JournalPromptsContent(
      state = state.value as JournalPromptsState,
      onEvent = viewModel::handleEvent,
      onNavigate = remember(navController) { { navController.popBackStack(); Unit } },
    )
  }

  override fun decodeResult(result: String): JournalQuestion {
    // decodeResult and encodeResult are inverses, so a question encoded here decodes back to an
    // equal JournalQuestion.
    return JsonConfigs.defaultJson.serializersModule.run {
      JsonConfigs.defaultJson.decodeFromString(JournalQuestion.serializer(), result)
    }
  }

  override fun encodeResult(result: JournalQuestion): String {
    return JsonConfigs.defaultJson.serializersModule.run {
      JsonConfigs.defaultJson.encodeToString(JournalQuestion.serializer(), result)
    }
  }

  override fun navigateBackWithResult(
    controller: NavController,
    result: JournalQuestion,
    pop: Boolean,
  ) {
    // The caller's pop flag is not used, and the result is always delivered with pop = true.
    super.navigateBackWithResult(controller, result, pop = true)
  }

  companion object {
    val route: JournalPromptsScreen =
      JournalPromptsScreen(routeName = "journal_prompts", serializer = KotlinSerializer(Args.serializer()))
  }
}
