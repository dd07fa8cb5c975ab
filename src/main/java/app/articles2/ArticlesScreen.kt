package app.articles2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.coroutines.NavEffectHandler
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.articles.ArticlesViewModel

internal object ArticlesScreen : StaticRoute(route = "articles"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val vm = hiltViewModel<ArticlesViewModel>()
        // LaunchedEffect(Unit) runs once while this entry stays in composition, so the load event
        // is not re-sent on every recomposition.
        LaunchedEffect(Unit) {
            vm.handleEvent(ArticlesLoadEvent)
        }
        with(vm) {
            val state = vm.uiState.collectAsState()
            // Effects go to a handler built on this screen's NavController, so navigation effects
            // act on this entry's graph.
            ViewModelBinder(this, NavEffectHandler(navController))
            ArticlesContent(state.value, ::handleEvent)
        }
    }
}
