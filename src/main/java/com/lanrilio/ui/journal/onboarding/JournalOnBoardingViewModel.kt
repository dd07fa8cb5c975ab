/*
 * Backs the journal onboarding screen. On creation it logs an onboarding start event and loads the
 * daily reflection question into randomQuestion. markAsCompleted writes false to the onboarding
 * preference in app preferences.
 */
package com.lanrilio.ui.journal.onboarding

import app.analytics3.AnalyticsTracker
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.prefs.write
import feedback.ToastConfig
import javax.inject.Inject
import app.journal.GetDailyReflectionQuestionUseCase
import app.journal.model.JournalQuestion
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.prefs.AppPreferences

@HiltViewModel
class JournalOnBoardingViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val getDailyReflectionQuestionUseCase: GetDailyReflectionQuestionUseCase,
    analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * Null until the first question load finishes; the UI observes it through the read-only
     * randomQuestion StateFlow.
     */
    private val _randomQuestion = MutableStateFlow<JournalQuestion?>(null)
    val randomQuestion = _randomQuestion.asStateFlow()

    private val _showErrorToast = MutableSharedFlow<ToastConfig>()
    val showErrorToast = _showErrorToast.asSharedFlow()

    init {
        analyticsTracker.logEvent("journal_onboarding_start", null)
        // Called from init, so a question load starts as soon as the view model is created;
        // calling fetchRandomQuestion again replaces the stored question with the new result.
        fetchRandomQuestion()
    }

    fun fetchRandomQuestion(): Job =
        runCoroutine {
            getDailyReflectionQuestionUseCase.getDailyQuestion().let { data ->
                _randomQuestion.update { data }
            }
        }

    fun markAsCompleted(): Job =
        runCoroutine {
            // Persists false to shouldShowJournalOnboarding; no code in this class reads the flag
            // back.
            appPreferences.shouldShowJournalOnboarding.write(false)
        }
}
