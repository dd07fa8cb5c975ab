/*
 * Immutable UiState holding the verses, the current page index, the verse count and two display
 * flags.
 */
package ui.verse.details

import app.content.model.Verse
import app.mvi.UiState

data class VerseDetailsState(
    val verses: List<Verse>,
    val currentPage: Int,
    val versesCount: Int,
    val isDownloadEnabled: Boolean,
    val shouldShowTutorial: Boolean
) : UiState
