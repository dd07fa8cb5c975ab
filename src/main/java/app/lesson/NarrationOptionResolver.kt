/*
 * Reduces lesson state for narrator choice in listening mode. It can restore the saved narrator
 * from preferences, open a narrator picker, or open the audio unlock route. Narrator options come
 * from the premium audios of the current prayer or scripture activity; any other activity has
 * none. Results are returned as ReduceResult, and navigation is returned as a NavigateTo effect
 * rather than performed directly. The companion applySelection switches audioObject in both the
 * prayer and scripture states.
 */
package app.lesson

import app.content.model.Narrator
import app.experiments.AudioModeAccessChecker
import app.lesson2.LessonState
import app.lesson2.PrayerState
import app.lesson2.ScriptureState
import app.mvi.ReduceResult
import app.data.repository.PreferencesHolder
import app.lesson2.NavigateTo
import app.narrator.NarratorPickerArgs
import app.navigation3.NavControllerCallback
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import data.prefs.read
import navargs.encodeArguments

/**
 * Resolves the selected listening-mode narrator and navigates to the option picker.
 */
class NarrationOptionResolver(
    val getPremiumListeningAccess: AudioModeAccessChecker,
    val getNarratorUseCase: PreferencesHolder,
) {
    /** One lesson event applied to [state]; the branch for this reducer is in [ReducerFunctionRef]. */
    suspend fun reduce(state: app.lesson2.LessonState, event: app.lesson2.Message2): app.mvi.ReduceResult =
        ReducerFunctionRef(this, 4).invoke(event, state)


    /**
     * Applies the stored narrator choice to the prayer/scripture audio and stores the
     * current premium listening access in the state.
     */
    suspend fun restoreSelection(state: LessonState): ReduceResult {
        // Premium access is written into the state whether or not a narrator matched.
        val premiumListeningAccess = getPremiumListeningAccess.resolveAudioModeAccess()
        val preferredNarratorName: String? = getNarratorUseCase.prefs.narrator.read()
        // Each premium audio is mapped to its narrator. The result is null when the activity is
        // neither prayer nor scripture.
        val narratorOptions = when (state.currentActivity) {
            is PrayerState -> state.prayerState.premiumAudios
            is ScriptureState -> state.scriptureState.premiumAudios
            else -> null
        }?.map { it.narrator }

        var newState = state
        // The stored value is matched against narrator names. If nothing is stored or nothing
        // matches, the audio is left unchanged.
        val narrator = narratorOptions?.find { it.name == preferredNarratorName }
        if (narrator != null) {
            // The result's state is cast back to LessonState, which is safe because applySelection
            // builds it from the LessonState passed in.
            newState = applySelection(newState, narrator).state as LessonState
        }

        // The copy is taken from newState, so a restored narrator and the access value are both
        // kept.
        return newState.copy(premiumListeningAccess = premiumListeningAccess).toResult()
    }

    suspend fun showOptionPicker(state: LessonState): ReduceResult {
        // Other activities have no options and return the state unchanged, with no navigation.
        val narratorOptions = when (state.currentActivity) {
            is PrayerState -> state.prayerState.premiumAudios
            is ScriptureState -> state.scriptureState.premiumAudios
            else -> null
        }?.map { it.narrator } ?: return state.toResult()
        // An empty list also returns unchanged, which guards the first() call below.
        if (narratorOptions.isEmpty()) {
            return state.toResult()
        }

        // Although named as an id, this stored value is compared against narrator names.
        val selectedNarratorId: String? = getNarratorUseCase.prefs.narrator.read()
        // The picker ("narrator-picker") marks the stored narrator, or the first option.
        val args = NarratorPickerArgs(
            narrators = narratorOptions,
            selectedNarrator = narratorOptions.find { it.name == selectedNarratorId } ?: narratorOptions.first(),
        )
        return state.navigate {
            // The picker arguments are serialized into the route path after the "narrator-picker/"
            // prefix.
            it.navigate("narrator-picker/" + encodeArguments(args, KotlinPolymorphSerializer(NarratorPickerArgs.serializer())))
        }
    }

    suspend fun showAudioPrompt(state: LessonState): ReduceResult {
        val premiumListeningAccess = getPremiumListeningAccess.resolveAudioModeAccess()
        // Navigates to the unlock route and leaves the state unchanged.
        return state.navigate { it.navigate("unlock-audio-listen-mode") }
    }

    companion object {
        /**
         * A null narrator returns the state unchanged.
         */
        fun applySelection(
            state: LessonState,
            narrator: Narrator?,
        ): ReduceResult {
            if (narrator == null) {
                return state.toResult()
            }

            // Falls back to the current audio when the narrator has no premium audio here
            val updatedPrayer = state.prayerState.let {
                // Narrators are compared by equality. For example, if the narrator appears only
                // among the scripture audios, prayer keeps its current audio and only scripture
                // switches.
                val audio = it.premiumAudios.find { it.narrator == narrator } ?: it.audioObject
                it.copy(
                    audioObject = audio,
                )
            }
            val updatedScripture = state.scriptureState.let {
                val audio = it.premiumAudios.find { it.narrator == narrator } ?: it.audioObject
                it.copy(
                    audioObject = audio,
                )
            }

            val newState = state.copy(
                prayerState = updatedPrayer,
                scriptureState = updatedScripture,
            )

            return ReduceResult(newState)
        }
    }
}

/**
 * Wraps the state in a result with no effects.
 */
private fun LessonState.toResult() = ReduceResult(this)

/** The state unchanged, with one navigation effect to [destination]. */
private fun LessonState.navigate(destination: NavControllerCallback) =
    ReduceResult(this, listOf(NavigateTo(tryToShowMessage = false, destination = destination)))
