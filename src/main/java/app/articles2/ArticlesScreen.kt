/*
 * Shows the articles route with the Hilt-provided ArticlesViewModel. ArticlesContent is drawn from
 * the collected uiState, and user events go back through handleEvent. Effects the view model emits
 * are handled through ViewModelBinder, where an ArticleSelected effect fetches the article before
 * navigating.
 */
package app.articles2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.articles.details.Args
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.articles.ArticlesViewModel
import kotlinx.coroutines.launch

internal object ArticlesScreen : StaticRoute(route = "articles"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val vm = hiltViewModel<ArticlesViewModel>()
        // Keyed on Unit, so ArticlesLoadEvent is sent once when this entry enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            vm.handleEvent(ArticlesLoadEvent)
        }
        with(vm) {
            val state = vm.uiState.collectAsState()
            // Effects act on this screen's NavController: a chosen article is loaded in full, then
            // opened.
            val scope = rememberCoroutineScope()
            ViewModelBinder(this) { effect ->
                when (effect) {
                    is NavigateToEvent.ArticleSelected -> scope.launch {
                        // Runs in the remembered scope, so the fetch is cancelled if this entry
                        // leaves composition before it returns.
                        val article = articlesRepository.getArticle(effect.articleId)
                        NavigationAction(Args(article, "articles"), 0).attach(navController)
                    }
                }
            }
            ArticlesContent(state.value, ::handleEvent)
        }
    }
}
