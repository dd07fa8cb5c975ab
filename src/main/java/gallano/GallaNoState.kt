/*
 * Immutable UI state for the screen; EMPTY has blank feedback, rating zero and no loading.
 */
package gallano

import app.mvi.UiState

data class GallaNoState(
    val feedback: String,
    val rating: Int,
    val isLoading: Boolean = false
) : UiState {
    companion object {
        val EMPTY = GallaNoState(feedback = "", rating = 0)
    }
}
