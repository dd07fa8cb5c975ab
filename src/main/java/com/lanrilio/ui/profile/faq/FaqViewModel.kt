/*
 * Loads FAQ entries from the network client and lets the user expand or collapse each answer.
 * Creation dispatches FetchFaqEvent through handleEvent, whose coroutine maps the response into
 * closed FaqItem values and stores them in the state. Clicks arrive as OnFaqItemClicked and
 * rewrite faqItems through changeState, so the list in state is the only copy the screen sees.
 */
package com.lanrilio.ui.profile.faq

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.mvi.NavEvent
import app.repository.DataRepositoryHolder
import faq.FaqEvent
import faq.FaqItem
import faq.FaqState
import faq.FetchFaqEvent
import faq.OnFaqItemClicked
import javax.inject.Inject
import app.mvi.ModificationScope

@HiltViewModel
class FaqViewModel @Inject constructor(
    private val getFaqUseCase: DataRepositoryHolder,
) : MviViewModel<FaqState, FaqEvent, NavEvent>(
    initialState = FaqState.Initial
) {
    init {
        // The fetch starts as soon as the view model is built, so the screen does not need to send
        // its own first event.
        handleEvent(FetchFaqEvent)
    }

    override fun ModificationScope<FaqState, FaqEvent, NavEvent>.doOnProgressChanged(progress: Boolean) {
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<FaqState, FaqEvent, NavEvent>.handleEvent() {
        when (val event = this.event) {
            is OnFaqItemClicked -> {
                // Toggles the expanded state of the item matching the clicked question
                changeState {
                    copy(
                        faqItems = faqItems.map {
                            // Items are matched by question text, not identity, so two entries
                            // with the same question flip together; each click inverts isOpened,
                            // for example false to true.
                            if (it.question == event.faqItem.question) it.copy(
                                isOpened = !it.isOpened
                            )
                            else it
                        }
                    )
                }

            }
            FetchFaqEvent -> {
                runCoroutine(withProgress = true) {
                    // Every item starts closed.
                    val res = getFaqUseCase.dataRepository.networkClient.fetchFaqs().data
                        .map { FaqItem(question = it.question, answer = it.answer, isOpened = false) }
                    // The fetched list replaces faqItems outright, so another FetchFaqEvent would
                    // close any items the user had opened.
                    changeState {
                        copy(faqItems = res)
                    }
                }
            }
        }
    }
}
