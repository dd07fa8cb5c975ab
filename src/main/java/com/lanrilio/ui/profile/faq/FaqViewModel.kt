package com.lanrilio.ui.profile.faq

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import faq.FaqEvent
import faq.FaqState
import faq.FetchFaqEvent
import faq.OnFaqItemClicked
import faqdomain.FetchFaqUseCase
import javax.inject.Inject
import app.mvi.ModificationScope

@HiltViewModel
class FaqViewModel @Inject constructor(
    private val getFaqUseCase: FetchFaqUseCase,
) : MviViewModel<FaqState, FaqEvent, Any>(
    initialState = FaqState.Initial
) {
    init {
        // Fetching on creation means the list starts loading as soon as the screen gets this view
        // model, with no UI trigger.
        handleEvent(FetchFaqEvent)
    }

    override fun ModificationScope<FaqState, FaqEvent, Any>.doOnProgressChanged(progress: Boolean) {
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<FaqState, FaqEvent, Any>.handleEvent() {
        when (val event = this.event) {
            is OnFaqItemClicked -> {
                // Toggles the expanded state of the item matching the clicked question
                changeState {
                    copy(
                        faqItems = faqItems.map {
                            // Items are matched by question text, so items sharing a question
                            // toggle together.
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
                    val res = getFaqUseCase.invoke()
                    changeState {
                        // Replaces the whole list, so any opened items go back to whatever state
                        // the use case returns.
                        copy(faqItems = res)
                    }
                }
            }
        }
    }
}
