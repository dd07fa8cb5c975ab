package app.chapter.summary

import app.data.AppContainer

class ChapterStatsUseCase(val repository: AppContainer) {
    /** Tells the backend the chapter summary was seen, so it is no longer a first view. */
    suspend fun markAsViewed(chapterId: String) = repository.markAsViewed(chapterId)
}
