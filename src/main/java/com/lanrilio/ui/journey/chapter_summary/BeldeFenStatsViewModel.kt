/*
 * Marks a chapter summary as viewed by passing its id to ChapterStatsUseCase inside a coroutine.
 */
package com.lanrilio.ui.journey.chapter_summary

import app.chapter.summary.ChapterStatsUseCase
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BeldeFenStatsViewModel @Inject constructor(
    val markAsViewedBeldeFenUseCase: ChapterStatsUseCase
) : BaseViewModel() {

    /**
     * Nothing about the outcome is returned or written to state.
     */
    fun markAsViewed(chapterId: String) {
        runCoroutine {
            markAsViewedBeldeFenUseCase.markAsViewed(chapterId)
        }
    }

}
