package app.downloads.events

import app.mvi.UiState

/** State of the downloads screen: loading, nothing downloaded, or the loaded groups ([Success]). */
sealed class ResultState : UiState {
    data object Loading : ResultState()
    data object Empty : ResultState()
}
