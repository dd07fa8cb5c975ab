package com.lanrilio.ui.lesson.reminder

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.ModificationScope
import app.lesson.reminder.NormeNiaState
import app.lesson.reminder.LoadExistingReminder
import app.lesson.reminder.ModelBase
import app.lesson.reminder.ModelBaseImpl
import reminderevents.ResetReminderState
import reminderevents.ResetReminderStatus
import app.lesson.reminder.ScheduleReminder
import reminders.GetNormeNiaUseCase
import reminders.ScheduleNormeNiaUseCase

/**
 * Loads and schedules a lesson reminder. isScheduling in the state mirrors the progress of the
 * running request.
 */
@HiltViewModel
class NormeNiaViewModel @Inject constructor(
    private val scheduleNormeNiaUseCase: ScheduleNormeNiaUseCase,
    private val getNormeNiaUseCase: GetNormeNiaUseCase,
) : MviViewModel<NormeNiaState, ModelBaseImpl, ModelBase>(NormeNiaState.DEFAULT) {
    /**
     * Loads the existing reminder for the given lesson.
     */
    fun loadExistingReminder(lessonId: String) {
        // Entry point for the screen to load the saved reminder of one lesson.
        handleEvent(LoadExistingReminder(lessonId))
    }

    override fun ModificationScope<NormeNiaState, ModelBaseImpl, ModelBase>.handleEvent() {
        when (val event = event) {
            // Status and state resets are separate events, so the status can be cleared without
            // touching the rest.
            ResetReminderStatus -> changeState { resetStatus() }

            ResetReminderState -> changeState { resetState() }

            is LoadExistingReminder -> runCoroutine {
                getNormeNiaUseCase(event.lessonId)
                    .fold(
                        ifLeft = {
                        },
                        ifRight = {
                        },
                    )
            }

            is ScheduleReminder -> runCoroutine(withProgress = true) {
                // Times are sent empty when the reminder is disabled
                val hour = if (event.isEnabled) event.timeHour else ""
                val minute = if (event.isEnabled) event.timeMinute else ""

                // Both the enabled flag and the times are passed, so disabling sends empty hour
                // and minute.
                scheduleNormeNiaUseCase(
                    event.lessonId,
                    event.lessonTitle,
                    event.isEnabled,
                    hour,
                    minute,
                )
                    .onEach { update { copy(isScheduling = it) } }
                    .fold(
                        ifLeft = { _ ->
                        },
                        ifRight = { _ ->
                        },
                    )
            }
        }
    }

    override fun ModificationScope<NormeNiaState, ModelBaseImpl, ModelBase>.doOnProgressChanged(
        progress: Boolean,
    ) {
        // Progress callbacks drive the same isScheduling flag that onEach sets during scheduling.
        changeState { copy(isScheduling = progress) }
    }

    companion object {
        private fun NormeNiaState.resetState() = copy(
        )

        private fun NormeNiaState.resetStatus() = copy(
        )
    }
}
