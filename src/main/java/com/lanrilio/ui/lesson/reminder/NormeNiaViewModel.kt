/*
 * Tracks whether a lesson has a saved reminder and schedules new ones, holding the result, error
 * text and scheduling progress in NormeNiaState. The ModelBase and ModelBaseImpl aliases both name
 * NormeNiaEvent, so events and UI effects share one type. loadExistingReminder is the only public
 * helper, and other events arrive through handleEvent.
 */
package com.lanrilio.ui.lesson.reminder

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.ModificationScope
import app.lesson.reminder.NormeNiaState
import app.lesson.reminder.LoadExistingReminder
import app.lesson.reminder.NormeNiaEvent as ModelBase
import app.lesson.reminder.NavigateBack
import app.lesson.reminder.ShowErrorToast
import app.lesson.reminder.ShowReminderToast
import app.lesson.reminder.NormeNiaEvent as ModelBaseImpl
import reminderevents.ResetReminderState
import reminderevents.ResetReminderStatus
import app.lesson.reminder.ScheduleReminder
import app.normenia.LessonNotificationCanceller as GetNormeNiaUseCase
import app.normenia.NormeNiaRescheduler as ScheduleNormeNiaUseCase

@HiltViewModel
class NormeNiaViewModel @Inject constructor(
    private val scheduleNormeNiaUseCase: ScheduleNormeNiaUseCase,
    private val getNormeNiaUseCase: GetNormeNiaUseCase,
) : MviViewModel<NormeNiaState, ModelBaseImpl, ModelBase>(NormeNiaState.INITIAL) {
    /**
     * Loads the existing reminder for the given lesson.
     */
    fun loadExistingReminder(lessonId: String) {
        // It runs without progress, so isScheduling is left unchanged while it loads.
        handleEvent(LoadExistingReminder(lessonId))
    }

    override fun ModificationScope<NormeNiaState, ModelBaseImpl, ModelBase>.handleEvent() {
        when (val event = event) {
            // ResetReminderStatus clears only error. ResetReminderState also forgets the existing
            // reminder and its time.
            ResetReminderStatus -> changeState { resetStatus() }

            ResetReminderState -> changeState { resetState() }

            is LoadExistingReminder -> runCoroutine {
                // On success, a null value means no saved reminder and a non-null one supplies
                // scheduledTime. On failure, only error changes, so earlier reminder fields
                // survive.
                getNormeNiaUseCase.clearNotifications(event.lessonId)
                    .fold(
                        onFailure = { changeState { copy(error = it.message) } },
                        onSuccess = { saved ->
                            changeState { copy(hasExistingReminder = saved != null, existingReminderTime = saved?.scheduledTime) }
                        },
                    )
            }

            is ScheduleReminder -> runCoroutine(withProgress = true) {
                // withProgress sets isScheduling for this event only, since LoadExistingReminder
                // doesn't request progress.
                scheduleNormeNiaUseCase.rescheduleReminder(event.lessonId, event.time)
                    .fold(
                        onFailure = {
                            changeState { copy(error = it.message) }
                            postUiEffectAsync(this@handleEvent, ShowErrorToast(it.message ?: "Failed to schedule reminder"))
                        },
                        onSuccess = {
                            changeState { copy(hasExistingReminder = true, existingReminderTime = event.time, error = null) }
                            // The toast goes out before the page closes.
                            postUiEffectAsync(this@handleEvent, ShowReminderToast)
                            postUiEffectAsync(this@handleEvent, NavigateBack)
                        },
                    )
            }
        }
    }

    override fun ModificationScope<NormeNiaState, ModelBaseImpl, ModelBase>.doOnProgressChanged(
        progress: Boolean,
    ) {
        changeState { copy(isScheduling = progress) }
    }

    companion object {
        /**
         * Private extensions keep the reset rules beside the events that use them.
         */
        private fun NormeNiaState.resetState() = copy(
            hasExistingReminder = false, existingReminderTime = null, error = null,
        )

        private fun NormeNiaState.resetStatus() = copy(
            error = null,
        )
    }
}
