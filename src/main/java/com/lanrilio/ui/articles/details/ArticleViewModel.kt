/*
 * Drives the article details screen by decoding the navigation arguments stored under "args" into
 * the first ArticleState and then reacting to screen events in handleEvent. Events that need work
 * are run through runCoroutine, each with a fresh ArticleEffectHandler that is given this view
 * model. Only the suggested-article path passes withProgress = true, which is the path that
 * reaches doOnProgressChanged and isLoading. Failures go to doOnError, which only switches loading
 * off.
 */
package com.lanrilio.ui.articles.details

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import app.articles.details.ArticleEffectHandler
import app.articles.details.ArticleOpened
import app.articles.details.ArticleState
import app.articles.details.Args
import app.articles.details.BaseUiEvent
import app.articles.details.OnArticleRead
import app.articles.details.OnRateClicked
import app.articles.details.OnSuggestedArticleClicked
import app.articles.details.ShareArticleIntent
import app.articles.details.UiAction
import kotlinx.collections.immutable.toImmutableList
import navargs.decodeArguments
import app.mvi.ModificationScope
import app.result.ResultFailure
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.articles3.ArticleRepository as ArticlesRepository

@HiltViewModel
class ArticleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val analyticsTracker: AnalyticsTracker,
    val articlesRepository: ArticlesRepository
) : MviViewModel<ArticleState, UiAction, BaseUiEvent>(
    initialState = createInitialState(savedStateHandle.decodeArgs())
) {
    /**
     * Decodes the same "args" entry a second time, so the analytics branch can read the title and
     * referer, which ArticleState does not hold.
     */
    val args = savedStateHandle.decodeArgs()

    companion object {
        // Reads the encoded string under the "args" key and decodes it with the Args serializer. A
        // missing entry throws IllegalStateException, so the view model cannot be built without
        // arguments.
        private fun SavedStateHandle.decodeArgs(): Args {
            val serializer = KotlinSerializer(Args.serializer())
            val encoded = get<String>("args")
                ?: throw IllegalStateException("arguments not found for key: args")
            return decodeArguments(encoded, serializer)
        }

        // Copies the passed article straight into the state, so the screen can render at once
        // without loading. Loading and the references card start off, and the list fields are
        // turned into immutable lists.
        private fun createInitialState(args: Args): ArticleState {
            val article = args.article
            return ArticleState(
                articleId = article.id,
                isLoading = false,
                imageUrl = article.imageUrl,
                durationMs = article.durationMs,
                references = article.references,
                rating = article.rating,
                suggestedArticles = article.recommendedArticles.toImmutableList(),
                isReferencesCardExpanded = false,
                blocks = article.blocks.toImmutableList(),
                isRead = article.isRead,
                // rating is only possible while the article has not been rated yet
                shouldShowRate = article.rating == null
            )
        }
    }

    init {
        // Dispatches ArticleOpened once per view model instance, which sends the article_open
        // analytics event.
        handleEvent(ArticleOpened)
    }

    override fun ModificationScope<ArticleState, UiAction, BaseUiEvent>.handleEvent() {
        when (val event = event) {
            is ArticleOpened -> {
                analyticsTracker.trackEvent(
                    "article_open",
                    mapOf(
                        "article_id" to state.articleId,
                        "article_title" to args.article.title,
                        "referer" to args.referer
                    )
                )
            }

            is OnSuggestedArticleClicked -> runCoroutine(
                withProgress = true,
            ) { ArticleEffectHandler(this@ArticleViewModel).openSuggestedArticle(it, event) }

            is ShareArticleIntent -> {
                changeState { copy(isReferencesCardExpanded = !isReferencesCardExpanded) }
            }

            is OnArticleRead -> runCoroutine { ArticleEffectHandler(this@ArticleViewModel).markRead(it, event) }

            is OnRateClicked -> runCoroutine { ArticleEffectHandler(this@ArticleViewModel).rateArticle(it, event) }
        }
    }

    override fun ModificationScope<ArticleState, UiAction, BaseUiEvent>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<ArticleState, UiAction, BaseUiEvent>.doOnError(
        appError: ResultFailure
    ) {
        // Any failure, whatever its kind, only clears isLoading. The rest of the state keeps what
        // it had.
        changeState { copy(isLoading = false) }
    }
}
