/*
 * Runs the side effects of article screen actions against ArticleViewModel's repositories and
 * analytics tracker. Results are written into ArticleState through the ModificationScope. One-off
 * events such as navigation and messages go out through postUiEffect.
 */
package app.articles.details

import app.shape.ButtonLabel
import app.articles.Article
import app.articles2.NavigationAction
import app.mvi.ModificationScope
import com.lanrilio.R
import com.lanrilio.ui.articles.details.ArticleViewModel
import kotlinx.coroutines.delay

class ArticleEffectHandler(private val viewModel: ArticleViewModel) {

  suspend fun openSuggestedArticle(
      emitter: ModificationScope<ArticleState, UiAction, BaseUiEvent>,
      event: OnSuggestedArticleClicked
  ) {
    // Loads the full article by the preview's id before building Args, so the next screen gets a
    // complete Article rather than the preview. The referer is set to may_also_like.
    val article: Article = viewModel.articlesRepository.getArticle(event.article.id)

    val args = Args(article = article, referer = "may_also_like")

    viewModel.postUiEffect(emitter, NavigateTo(NavigationAction(args, 1)))
  }

  suspend fun markRead(emitter: ModificationScope<ArticleState, UiAction, BaseUiEvent>, event: OnArticleRead) {
    // Skips the repository when the state already says read, so repeated OnArticleRead events mark
    // the article only once.
    if (emitter.state.isRead) return

    viewModel.articlesRepository.markRead(event.articleId)
    emitter.modify { copy(isRead = true) }
  }

  suspend fun rateArticle(emitter: ModificationScope<ArticleState, UiAction, BaseUiEvent>, event: OnRateClicked) {
    // Only the first rating counts; any later tap is ignored once rating is non-null.
    if (emitter.state.rating != null) return

    viewModel.analyticsTracker.trackEvent(
        "article_vote",
        mapOf(
            "article_id" to emitter.state.articleId,
            "article_title" to viewModel.args.article.title,
            "stars" to event.rating,
        )
    )

    // The state gets the rating before the repository call, so the stars show the choice at once.
    emitter.modify { copy(rating = event.rating) }

    viewModel.articlesRepository.setRating(
        event.rating,
        emitter.state.articleId,
    )

    // A one-second pause keeps the filled stars visible before the thanks message appears and the
    // card is hidden.
    delay(1000)

    viewModel.postUiEffect(
        emitter,
        ShowMessage(ButtonLabel(R.string.feedback_thanks_info_message_short)),
    )
    emitter.modify { copy(shouldShowRate = false) }
  }
}
