package app.articles.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.articles.details.ArticleViewModel

class ArticleScreen(route: String, serializer: NavArgumentsSerializer<Args>) :
    TypedRoute<Args>(route, serializer), EntryContent {

  @Composable
  override fun NavBackStackEntry.show() {
    val navController = LocalNavController.current
    val viewModel: ArticleViewModel = hiltViewModel()

    // Reading .value here recomposes the content whenever uiState emits.
    val uiState = viewModel.uiState.collectAsState().value
    // Keyed on navController, so the handler is rebuilt only when the controller changes.
    val context = LocalContext.current
    val effectHandler: (BaseUiEvent) -> Unit = remember(navController) {
        { effect ->
            when (effect) {
                is NavigateTo -> effect.destination.attach(navController)
                is ShowMessage -> Toast.makeText(context, effect.message.asString(context), Toast.LENGTH_SHORT).show()
            }
        }
    }

    ViewModelBinder(viewModel, effectHandler)
    ArticleContent(uiState, viewModel::handleEvent)
  }

  companion object {
    /**
     * One shared route "article", with Args encoded through the kotlinx serializer.
     */
    val DESTINATION: TypedRoute<Args> = ArticleScreen("article", KotlinSerializer(Args.serializer()))
  }
}
