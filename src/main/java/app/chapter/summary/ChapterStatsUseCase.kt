package app.chapter.summary

import app.data.AppContainer

/**
 * Holds the container only and declares no members of its own.
 */
class ChapterStatsUseCase(val repository: AppContainer)
