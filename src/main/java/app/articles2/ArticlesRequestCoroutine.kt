/*
 * Records the selected tag, and fetches that tag's first page of previews if its page entry exists
 * and is still empty. It then stores the previews back into pagesMap.
 */
package app.articles2

import app.mvi.ModificationScope
import com.lanrilio.ui.articles.ArticlesViewModel

private suspend fun ModificationScope<ArticlesState>.loadNextPage(
    action: ArticlesAction,
    vm : ArticlesViewModel
) {
    // Any action other than SelectTag makes this cast throw.
    val tagId = (action as SelectTag).tag.id
    modify { copy(selectedTag = action.tag) }

    val pageState = state.pagesMap[tagId] ?: return

    val maxLimit = 20

    // only the first page is loaded here
    if(pageState.articles.isNotEmpty()) return

    // the "all" tag loads articles without a tag filter
    val articles =  vm.articlesRepository
        .loadPreviews(maxLimit, null, if (tagId != "all") tagId else null, null)


    // A full page of 20 sets hasMoreItems; 7 results mean the list has ended.
    val map = state.pagesMap.toMutableMap().also { map ->
        map[tagId] = pageState.copy(
            hasMoreItems = articles.size == maxLimit,
            isLoadNextPage = false,
            articles = articles
        )
    }
    modify { copy(pagesMap = map) }
}
