package app.journey

import app.experiments.PremiumListeningAccess
import app.mvi.UiState
import journey.model.JourneyModule
import kotlinx.collections.immutable.ImmutableList
import journey.model.JourneyLessonPreview

data class NewJourneyState(
    val isLoading: Boolean,
    val initials: String,
    val modules: ImmutableList<JourneyModule>,
    val inProgressLesson: InProgressLesson?,
    val lessons: ImmutableList<JourneyLessonPreview>,
    val journeyItems: ImmutableList<JourneyItem>,
    val shouldShowClouds: Boolean,
    val showCelebrationCard: Boolean,
    val nextModuleUnlockedAt: ModuleTiming?,
    val errorType: ErrorType?,
    val retryCount: Int,
    val isLastModule: Boolean,
    val inProgress: Boolean,
    val userId: String,
    val userEmail: String,
    val premiumListeningAccess: PremiumListeningAccess,
    val userData: Map<String, Any>,
    // The journey-plan intro, which NewJourneyModuleLambda hides.
    val isJourneyIntroVisible: Boolean = false,
) : UiState {

    /**
     * Returns the first module marked as selected, or null if there is none.
     */
    fun currentModule(): JourneyModule? = modules.firstOrNull { module ->
        module.isSelected
    }

    /**
     * One-based number of the selected module, falling back to 1 when none is selected. For
     * example, index 2 gives 3.
     */
    fun currentModuleNumber(): Int {
            // indexOf gives -1 when no module is selected, which the check below turns into 1.
            val currentModuleIndex = modules.indexOf(this.currentModule())
            return if (currentModuleIndex < 0) 1 else currentModuleIndex + 1
        }

    /** The modules taken so far: the next-module offer comes once the last unlocked one is finished. */
    fun completedModuleCount(): Int = modules.count { it.isUnlocked }

    /**
     * True when nothing is selected, and false when no module is unlocked, since lastOrNull then
     * yields null.
     */
    fun isCurrentModuleLast(): Boolean {
        val currentModule = currentModule() ?: return true
        return currentModule == modules.lastOrNull { it.isUnlocked }
    }
}
