package app.articles2

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable

/** Content of the articles screen: kind 0 is the scaffold body, any other kind the crossfaded part. */
class ArticlesContentLambda(val state: ArticlesState, val onSelect: (UiEvent) -> Unit, val kind: Int) {
    @Composable
    operator fun invoke(value: Any?) {
        when(kind) {
            // Crossfade animates whenever isLoading flips. The kind 1 instance gets that boolean
            // as value and picks loading or list.
            0 -> Crossfade(state.isLoading) { isLoading ->
                ArticlesContentLambda(state, onSelect, 1)(isLoading)
            }
            else -> if (value as Boolean) {
                LoadingContent()
            } else {
                ArticlesList(state.pagesMap[state.selectedTag] ?: PageState(), onSelect)
            }
        }
    }
}
