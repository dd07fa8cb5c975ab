/*
 * Runs one lesson reminder action against the screen's ModificationScope, with variant choosing
 * both the intent cast and the use case. Variant 0 looks up a reminder by lesson id and copies its
 * time into NormeNiaState only when one exists. Other variants schedule a reminder, then either
 * post effects or clear isScheduling and record the error.
 */
package app.lesson.reminder

import app.mvi.ModificationScope
import com.lanrilio.ui.lesson.reminder.NormeNiaViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a lesson reminder intent: variant 0 loads an existing reminder,
 * any other variant schedules a new one.
 */
class NormeNiaSetupLambda(
    val viewModel: NormeNiaViewModel,
    val intent: NormeNiaIntent,
    val variant: Int
) : suspend (ModificationScope, CoroutineScope) -> Unit {

    override suspend fun invoke(modification: ModificationScope, coroutineScope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The intent must match the variant; a mismatch throws ClassCastException here.
                viewModel.getNormeNiaUseCase((intent as LoadReminderIntent).lessonId)
                    .onSuccess { reminder ->
                        if (reminder != null) {
                            // A null reminder leaves state untouched, so hasExistingReminder keeps
                            // its prior value.
                            modification.modify { state: NormeNiaState ->
                                state.copy(existingReminderTime = reminder.time, hasExistingReminder = true)
                            }
                        }
                    }
            }
            else -> {
                val scheduleIntent = intent as ScheduleReminderIntent
                viewModel.scheduleNormeNiaUseCase(scheduleIntent.lessonId, scheduleIntent.time)
                    .onSuccess {
                        // The scheduled effect is posted before the close effect.
                        viewModel.postUiEffect(modification, ReminderScheduledEffect)
                        viewModel.postUiEffect(modification, CloseReminderEffect)
                    }
                    .onFailure { throwable ->
                        modification.modify { state: NormeNiaState ->
                            state.copy(isScheduling = false, error = throwable.message)
                        }
                        // State error may stay null while the effect carries the fallback text.
                        viewModel.postUiEffect(
                            modification,
                            ReminderErrorEffect(throwable.message ?: "Failed to schedule reminder")
                        )
                    }
            }
        }
    }

}
