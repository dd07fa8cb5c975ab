/*
 * Drives the explore screen as an MVI view model: ExploreEvent values come in through handleEvent
 * and become ExploreState changes, analytics events or NavigateTo effects that later run against a
 * NavController. Creation sends OnLoad, which loads verses, story categories, article previews and
 * chat messages with progress shown, and OnRefresh repeats that load without progress. The
 * articles repository's "new" flag is observed from init and fed back as OnArticleBadgeUpdated
 * events, so that flag reaches state only through handleEvent. Progress and error callbacks go
 * through the companion helpers, which touch only the loading flags.
 */
package com.lanrilio.ui.explore

import app.analytics3.AnalyticsTracker
import androidx.navigation.NavController
import app.chat.ChatMessageLoader as GetChatMessagesUseCase
import com.lanrilio.core.mvi.MviViewModel
import community.CommunityFeature
import community.GetCommunityFeatureStateUseCase
import app.ui.badge.BadgeAction as ExploreEvent
import app.content.model.Verse
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ui.badge.ExploreState
import app.ui.badge.NavigateTo
import app.ui.badge.OnArticleBadgeUpdated
import app.ui.badge.OnArticleClicked
import app.ui.badge.OnChatBannerClicked
import app.ui.badge.OnCyveVexCategoryClicked
import explore.OnDismiss
import explore.OnLoad
import explore.OnRefresh
import app.ui.badge.OnVerseClicked
import javax.inject.Inject
import app.mvi.ModificationScope
import app.articles3.ArticleRepository
import app.data.remote.CyveVexRepository as BibleStoryRepository
import app.result.ResultFailure
import app.journey.fetch.LeadingUnreadLoader as GetBibleStoriesUseCase
import flow.collect.VerseFetcher as GetUserVersesUseCase
import ui.verse.details.VerseDetailsArgs
import ui.verse.details.VerseDetailsScreen as VerseDetailsDestination
import ui.bible_stories.video.Args
import ui.bible_stories.video.BibleStoriesVideoRoute
import ui.chats.chat.ChatDestination
import ui.chats.chat.ChatScreenArgs

/**
 * shouldShowNewBadge is resolved once, at construction, and is true for every community feature
 * state except DISABLED.
 */
@HiltViewModel
class ExploreViewModel @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    val getUserVersesUseCase: GetUserVersesUseCase,
    val articlesRepository: ArticleRepository,
    val cyveVexRepository: BibleStoryRepository,
    val getBibleStoriesUseCase: GetBibleStoriesUseCase,
    val getChatMessagesUseCase: GetChatMessagesUseCase,
    getCommunityFeatureStateUseCase: GetCommunityFeatureStateUseCase,
) : MviViewModel<ExploreState, ExploreEvent, NavigateTo>(
    ExploreState(
        shouldShowNewBadge = getCommunityFeatureStateUseCase.resolveFeatureState().let { it != CommunityFeature.DISABLED },
    ),
) {
    // Only the two progress flags are reset, so content already on screen stays as it was.
    override fun ModificationScope<ExploreState, ExploreEvent, NavigateTo>.doOnError(
        appError: ResultFailure,
    ) {
        changeState { applyError(this) }
    }

    override fun ModificationScope<ExploreState, ExploreEvent, NavigateTo>.doOnProgressChanged(
        progress: Boolean,
    ) {
        changeState { applyProgress(progress, this) }
    }

    override fun ModificationScope<ExploreState, ExploreEvent, NavigateTo>.handleEvent() {
        when (val event = event) {
            // OnLoad shows progress while loading; OnRefresh below runs the same load without it.
            OnLoad -> runCoroutine(withProgress = true) { loadContent() }

            is OnArticleBadgeUpdated -> changeState {
                copy(isArticlesNewToggledOn = event.`$shouldShow`)
            }

            is OnVerseClicked -> {
                // "number" is the clicked verse's position in the current list, or -1 if indexOf
                // finds no equal verse.
                analyticsTracker.trackEvent(
                    "verse_of_the_day_open",
                    mapOf(
                        "reference" to event.verse.reference,
                        "number" to state.verses.indexOf(event.verse),
                        "verse_id" to event.verse.id,
                        "is_seen" to event.verse.isSeen,
                    ),
                )

                // Verse details receive the list in the order the backend gave it.
                val sortedVerses = state.verses

                // The list is captured now, so the navigation uses the verses as they were when
                // the click was handled, even if state changes before the effect runs.
                postUiEffect(
                    NavigateTo { controller -> navigateToVerse(sortedVerses, event, controller) },
                )
            }

            OnRefresh -> runCoroutine { loadContent() }

            is OnArticleClicked -> runCoroutine {
                articlesRepository.markArticleAsSeen(event.article.id)
            }

            // The category opens at its first unseen story.
            is OnCyveVexCategoryClicked -> runCoroutine {
                // The use case returns a pair: the page to open first and the stories of that
                // category, passed on together in Args.
                val (initialPage, stories) = getBibleStoriesUseCase.indexOfFirstUnread(event.category.id)
                postUiEffect(NavigateTo { BibleStoriesVideoRoute.ROUTE.navigate(it, Args(event.category, stories, initialPage)) })
            }

            // The chat preview opens the chat with the history it shows.
            OnChatBannerClicked -> postUiEffect(
                NavigateTo { ChatDestination.navigate(it, ChatScreenArgs(state.chatMessages, "", true)) },
            )

            // No state is changed here; isArticlesNewToggledOn only changes when an
            // OnArticleBadgeUpdated event arrives from the flag observed in init.
            OnDismiss -> runCoroutine {
                articlesRepository.setNewToggledOn(false)
            }
        }
    }

    // The four sources are fetched one after another and state is changed once at the end, so a
    // failure in any of them leaves the previous content in place. The chat preview shows once the
    // user has a chat history.
    private suspend fun ModificationScope<ExploreState, ExploreEvent, NavigateTo>.loadContent() {
        val verses = getUserVersesUseCase.fetchVerses()
        val bibleStories = cyveVexRepository.loadCategories()
        // Keeps at most three of the loaded previews, whatever the request returns.
        val articles = articlesRepository.loadPreviews(10, null, null, null).take(3)
        // The same list decides showChatBanner and is what a banner click later hands to the chat
        // screen.
        val chatMessages = getChatMessagesUseCase.loadMessages(10, null)
        changeState {
            copy(verses = verses, bibleStories = bibleStories, articles = articles, showChatBanner = chatMessages.isNotEmpty(), chatMessages = chatMessages)
        }
    }

    private fun navigateToVerse(
        sortedVerses: List<Verse>,
        event: OnVerseClicked,
        controller: NavController,
    ) {
        // indexOf gives the position of the first equal verse; for a list of five verses where the
        // third was clicked, the details screen opens at page 2.
        val index = sortedVerses.indexOf(event.verse)
        VerseDetailsDestination.navigate(
            controller,
            VerseDetailsArgs(
                initialPage = index,
                verses = sortedVerses,
            ),
        )
    }

    companion object {
        /**
         * Used for progress changes from runCoroutine(withProgress = true).
         */
        private fun applyProgress(
            progress: Boolean,
            state: ExploreState,
        ) = state.copy(isLoading = progress)

        /**
         * Clears both isLoading and fullScreenProgress so no spinner stays up after a failure.
         */
        private fun applyError(state: ExploreState): ExploreState {
            return state.copy(
                isLoading = false,
                fullScreenProgress = false,
            )
        }
    }

    // OnLoad is handled before the flag collection starts; each emitted value becomes an
    // OnArticleBadgeUpdated event.
    init {
        handleEvent(OnLoad)
        articlesRepository.observeIsNewToggledOn()
            .collectAsEvent { OnArticleBadgeUpdated(it) as ExploreEvent }
    }
}
