/*
 * Screen state holding the FAQ items and a loading flag; Initial starts with no items and not
 * loading.
 */
package faq

import app.mvi.UiState

data class FaqState(val faqItems: List<FaqItem>, val isLoading: Boolean) : UiState {

    companion object {
        val Initial = FaqState(
            faqItems = emptyList(),
            isLoading = false
        )
    }
}
