package com.lanrilio.ui.welcome

import app.prefs.AppPreferences
import app.content.model.Lesson
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.coroutine.continuation.LastUnlockedLessonUseCase

@HiltViewModel
internal class BeginningViewModel @Inject constructor(
    private val getLastUnlockedLessonUseCase: LastUnlockedLessonUseCase,
    appPreferences: AppPreferences,
) : BaseViewModel() {
    /**
     * No replay, so a lesson emitted while nothing collects is lost.
     */
    private val _lesson = MutableSharedFlow<Lesson>()
    val lesson: SharedFlow<Lesson> = _lesson.asSharedFlow()

    /**
     * True only when playback speed is the normal one (stored code 2, the default) and the tooltip flag is set. It starts false and
     * collects eagerly, so a value exists before any UI subscribes.
     */
    val shouldShowTooltip: StateFlow<Boolean> = combine(
        appPreferences.playbackSpeed.observe(),
        appPreferences.shouldShowPlayerTooltip.observe(),
    ) { playbackSpeed, shouldShowPlayerTooltip -> playbackSpeed == 2 && shouldShowPlayerTooltip }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = false,
    )


    init {
        loadLesson()
    }

    /**
     * The init load never publishes. Only loadLesson(emit = true) pushes the lesson to collectors.
     */
    fun loadLesson(emit: Boolean = false): Job = runCoroutine(withProgress = true) {
        val lastUnlockedLesson = getLastUnlockedLessonUseCase.getLastUnlockedLesson(false).lesson
        if (emit) {
            _lesson.emit(lastUnlockedLesson)
        }
    }
}
