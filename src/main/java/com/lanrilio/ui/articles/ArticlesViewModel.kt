/*
 * Drives the articles screen in MVI style. Each UI event is handled in its own coroutine, and
 * every page load goes through requestPage. requestPage drops duplicate or pointless requests,
 * applies an optional state change, calls the repository, and merges the result into pagesMap,
 * which is keyed by tag id. Failures from the coroutines clear every page's loading flag in
 * doOnError. Progress changes are mirrored into isLoading.
 */
package com.lanrilio.ui.articles

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.articles2.OnArticleClicked as ArticleClickedEvent
import app.articles.ArticleTag
import app.articles2.ArticlesLoadEvent
import app.articles2.ArticlesState
import app.shape.ButtonLabel
import kotlinx.collections.immutable.toImmutableList
import app.articles2.LoadMoreEvent
import app.articles2.NavigateToEvent
import app.articles2.PageState
import app.articles2.RefreshEvent
import app.articles2.OnTagChanged as TagChangedEvent
import app.articles2.UiEvent
import app.mvi.ModificationScope
import app.articles3.ArticleRepository as ArticlesRepository
import javax.inject.Inject
import app.result.ResultFailure

@HiltViewModel
class ArticlesViewModel @Inject constructor(
    val articlesRepository: ArticlesRepository,
) : MviViewModel<ArticlesState, UiEvent, NavigateToEvent>(
    initialState = ArticlesState.EMPTY
) {

    override fun ModificationScope<ArticlesState, UiEvent, NavigateToEvent>.handleEvent() {
        when (val event = this.event) {

            is ArticlesLoadEvent -> runCoroutine(withProgress = true) {
                // The tags, with "all" after them, then page 1 of the selected tag.
                val tags = articlesRepository.loadTags() + ArticleTag(ALL_TAG_ID, ButtonLabel("All"))
                changeState { copy(tags = tags.toImmutableList()) }
                // This call uses the defaults: the currently selected tag, page 1, and the cache
                // allowed.
                requestPage(it)
            }

            is RefreshEvent -> runCoroutine(withProgress = true) {
                // Pages cached for every other tag are dropped, leaving only the selected tag
                // marked as loading. A refresh is still skipped if that tag's page is already
                // loading.
                requestPage(it, bypassCache = true) { currentState ->
                    currentState.copy(pagesMap = buildMap {
                        put(
                            currentState.selectedTag, PageState(isLoading = true)
                        )
                    })
                }
            }

            is TagChangedEvent -> runCoroutine {
                // The guard in requestPage checks the new tag's entry before selectedTag is
                // switched. So a tag that already has a page still reloads page 1, and only an
                // in-flight load is skipped.
                requestPage(it, tag = event.tag.id, bypassCache = false) { currentState ->
                    currentState.copy(
                        selectedTag = event.tag.id
                    )
                }
            }

            is LoadMoreEvent -> runCoroutine {
                // Example: if page 2 is loaded, page 3 is requested. With no entry for the tag,
                // this gives 0 + 1 = 1, which loads page 1.
                val currentPage = (state.pagesMap[state.selectedTag]?.page
                    ?: 0) + 1
                requestPage(it, pageIndex = currentPage) { state ->
                    state.copy(pagesMap = buildMap {
                        // The other tags' pages are copied over so that they survive, and the
                        // selected tag keeps its list while it is marked as loading.
                        putAll(state.pagesMap)
                        put(
                            state.selectedTag,
                            state.pagesMap[state.selectedTag]?.copy(isLoading = true)
                                ?: PageState(isLoading = true)
                        )
                    })
                }
            }

            is ArticleClickedEvent -> runCoroutine {
                emitNavigation {
                    NavigateToEvent.ArticleSelected(it, event.article.id)
                }
            }

        }
    }

    override fun ModificationScope<ArticlesState, UiEvent, NavigateToEvent>.doOnError(
        appError: ResultFailure
    ) {
        // Only the loading flags are cleared here. The error list is left as it was.
        val pages = state.pagesMap.mapValues { page -> page.value.copy(isLoading = false) }
        changeState {
            withErrors(pages)
        }
    }

    override fun ModificationScope<ArticlesState, UiEvent, NavigateToEvent>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState {
            copy(isLoading = progress)
        }
    }

    private suspend fun requestPage(
        scope: ModificationScope<ArticlesState, UiEvent, NavigateToEvent>,
        tag: String = scope.state.selectedTag,
        pageIndex: Int = 1,
        bypassCache: Boolean = false,
        beforeRequest: (ArticlesState) -> ArticlesState = { it }
    ) {
        val alreadyRequestedPage = scope.state.pagesMap[tag]

        // A later page needs an existing entry that is idle and not fully loaded. Page 1 is
        // blocked only by a load already in flight.
        if (pageIndex > 1) {
            if (alreadyRequestedPage == null) return // nothing to load
            if (alreadyRequestedPage.isLoading) return
            if (alreadyRequestedPage.allDataLoaded) return
        } else {
            if (alreadyRequestedPage?.isLoading == true) return
        }

        // beforeRequest runs only after the guards pass, so a skipped request never changes state.
        scope.changeState(beforeRequest)

        when (val articles = articlesRepository.getArticles(
            tag = tag,
            pageIndex = pageIndex,
            bypassCache = bypassCache,
            pageSize = PAGE_SIZE
        )) {
            is ModificationScope.Error -> scope.changeState {
                // The repository's error list is stored, and only this tag's loading flag is
                // cleared.
                withErrors(articles.error).withErrors(pagesMap.mapValues { page ->
                    if (page.key == tag) page.value.copy(isLoading = false) else page.value
                })
            }

            is ModificationScope.Success -> {
                scope.changeState {
                    val pageState = pagesMap[tag]

                    val modifiedPages = pagesMap.toMutableMap().apply {
                        put(
                            key = tag,
                            value = if (pageState != null && pageIndex > 1) {
                                pageState.copy(
                                    list = pageState.list + articles.data.list,
                                    page = pageIndex,
                                    isLoading = false,
                                    hasError = false,
                                    allDataLoaded = articles.data.allDataLoaded
                                )
                            } else {
                                PageState(
                                    list = articles.data.list,
                                    page = pageIndex,
                                    isLoading = false,
                                    allDataLoaded = articles.data.allDataLoaded,
                                    hasError = false,
                                    error = ""
                                )
                            }
                        )
                    }

                    copy(pagesMap = modifiedPages)
                        .withProgress()
                }
            }
        }
    }

    private fun ArticlesState.withProgress(
        allPageLoading: Boolean = false,
        isLoading: Boolean = false,
    ): ArticlesState = copy(
        isLoading = isLoading, fullScreenProgress = allPageLoading
    )

    private fun ArticlesState.withErrors(error: List<String>): ArticlesState = copy(
        isLoading = false, fullScreenProgress = false, error = error
    )

    /**
     * Replaces the whole pagesMap and clears both progress flags. The error list is left
     * untouched.
     */
    private fun ArticlesState.withErrors(mapValues: Map<String, PageState>): ArticlesState = copy(
        isLoading = false, fullScreenProgress = false, pagesMap = mapValues
    )

    companion object {
        // The id of the synthetic tag appended after the loaded tags.
        private const val ALL_TAG_ID = "all"
        // The number of articles requested from the repository per page.
        private const val PAGE_SIZE = 20
    }
}
