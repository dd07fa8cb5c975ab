/*
 * Implements one function object whose behaviour is chosen by an integer kind. The kinds cover
 * navigation option setup, text layout and grid span callbacks, list placeholders, article ids and
 * state copies. Callers build it with a kind and pass it where a one-argument lambda is expected.
 * Invoke casts the argument, then either returns a computed value or falls through to Unit.
 */
package app.navigation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.actions.ActionReceiver
import app.articles.Article2
import app.articles.details.ArticleState
import app.articles2.ArticlesComposables
import app.articles2.ArticlesState
import app.navigation4.BottomNavigationScreen
import app.prayers.PrayersListAction
import app.ui.badge.BadgeAction
import com.lanrilio.ui.articles.details.ArticleViewModel

// Small callbacks selected by [kind]; each branch casts its argument to the type it expects.
class ActionLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * Branches that compute a value return early, and the rest, including the bare casts, reach
     * the final Unit. An argument of the wrong type throws ClassCastException at the cast.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Pops back to the start route and removes it too, so pressing back does not return
            // there; kind 15 does the same.
            0 -> (arg as NavOptionsBuilder).popUpTo(BottomNavigationScreen.startRoute()) { inclusive = true }
            1 -> (arg as PopUpToBuilder).inclusive = true
            2 -> return (arg as Int).toString()
            3 -> arg as TextLayoutResult
            4 -> arg as TextLayoutResult
            5 -> arg as TextLayoutResult
            6 -> arg as Rect
            7 -> arg as TextLayoutResult
            // Adds five placeholder rows built from the shared loading item content.
            8 -> (arg as LazyListScope).items(5, itemContent = ArticlesComposables.loadingItem)
            9 -> return (arg as Article2).id
            // Returns a copy with isRefreshing set and leaves the given state unchanged; kind 11
            // returns a copy with it cleared.
            10 -> return (arg as ArticlesState).copy(isRefreshing = true)
            11 -> return (arg as ArticlesState).copy(isRefreshing = false)
            12 -> arg as PrayersListAction
            13 -> arg as PrayersListAction
            14 -> arg as PrayersListAction
            15 -> (arg as NavOptionsBuilder).popUpTo(BottomNavigationScreen.startRoute()) { inclusive = true }
            16 -> (arg as PopUpToBuilder).inclusive = true
            17 -> arg as ActionReceiver
            18 -> return ArticleViewModel.updatedState(arg as ArticleState)
            19 -> return ArticleViewModel.refreshedState(arg as ArticleState)
            20 -> return (arg as ArticleState).copy(isDialogVisible = false)
            21 -> return (arg as ArticleState).copy(isSheetVisible = false)
            22 -> arg as BadgeAction
            23 -> arg as BadgeAction
            24 -> {
                arg as LazyGridItemSpanScope
                return GridItemSpan(2)
            }
            25 -> return (arg as Article2).id
            26 -> {
                arg as LazyGridItemSpanScope
                return GridItemSpan(2)
            }
            27 -> {
                arg as LazyGridItemSpanScope
                return GridItemSpan(2)
            }
            28 -> {
                arg as LazyGridItemSpanScope
                return GridItemSpan(2)
            }
            else -> {
                // Any kind not matched above, including negative values or values past 28, makes
                // the item span two grid columns.
                arg as LazyGridItemSpanScope
                return GridItemSpan(2)
            }
        }
        return Unit
    }
}
