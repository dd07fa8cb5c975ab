/*
 * Immutable state of the Bible stories video screen: the category and its videos, the page in
 * view, liked ids, playback status and speed, and the tutorial and loading flags.
 */
package ui.bible_stories.video

import app.mvi.UiState
import app.ui.util.PlaybackSpeed
import bible.story.model.CyveVex
import bible.story.model.CyveVexCategory

data class BibleStoriesVideoState(
    val category: CyveVexCategory,
    val isLoading: Boolean = false,
    val shouldShowTutorial: Boolean,
    val videos: List<CyveVex>,
    val likedVideos: Set<String>,
    val currentPage: Int,
    val isPlaying: Boolean,
    val playbackSpeed: PlaybackSpeed,
    val hasWatchedAtLeastOneVideo: Boolean,
) : UiState
