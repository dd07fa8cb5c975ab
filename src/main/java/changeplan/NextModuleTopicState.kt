/*
 * UI state of the next-module topic screen; shouldConfirm makes selection open the confirmation
 * sheet first.
 */
package changeplan

import app.mvi.UiState
import journey.model.JourneyModule

data class NextModuleTopicState(
        val isRecommended: Boolean,
        val passedModulesCount: Int,
        val module: JourneyModule,
        val shouldConfirm: Boolean,
        val isLoading: Boolean,
) : UiState
