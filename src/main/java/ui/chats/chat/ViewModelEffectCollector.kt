package ui.chats.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.lifecycle.ViewModel
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import com.lanrilio.ui.main.MainViewModel
import com.lanrilio.ui.welcome.BeginningViewModel
import effects.ActionEffect
import flows.FlowEmitter
import mainactions.MainActionLambda
import prefs.PreferenceWriter
import usersync.UserDataSync

/**
 * Suspend blocks for several screens, picked by [kind]:
 * 0 spins [model] as an [Animatable] while [animating] is set and stops it otherwise,
 * 1 stores the user's data entries when the Boolean argument is true,
 * 2 loads the last unlocked lesson and emits it when [animating] is set,
 * 3 marks the feedback prompt as shown and emits its effect when it should be shown,
 * any other kind returns the last unlocked lesson for a new journey.
 */
@Suppress("unused")
class ViewModelEffectCollector private constructor(
    val kind: Int,
    val model: Any?,
    val animating: Boolean,
) : suspend (Any?) -> Any? {

    /**
     * Argument order differs from the primary constructor; kind comes last.
     */
    constructor(model: ViewModel, animating: Boolean, kind: Int) : this(kind, model, animating)

    /**
     * The animating flag defaults to false.
     */
    constructor(model: Any?, kind: Int) : this(kind, model, false)

    /**
     * Always kind 0, the spinner.
     */
    constructor(animating: Boolean, animatable: Animatable<Float, AnimationVector1D>) : this(0, animatable, animating)

    /**
     * Every branch except the last returns Unit; only the new-journey branch returns a value.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val animatable = model as Animatable<Float, AnimationVector1D>
                // A stopped spinner returns at once; otherwise the loop below never returns, so
                // only cancelling the calling coroutine ends it.
                if (!animating) {
                    animatable.stop()
                    return Unit
                }
                // Spin a full turn, reset and repeat until cancelled.
                while (true) {
                    animatable.animateTo(
                        targetValue = 360f,
                        animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessLow),
                    )
                    // Without the reset to 0 the next animateTo would start at 360 and not turn at
                    // all; the snap keeps each pass a full 0 to 360 turn.
                    animatable.snapTo(0f)
                }
            }
            1 -> {
                val vm = model as UserDataSync
                // The argument must be a Boolean; false leaves the stored entries untouched.
                if (!(arg as Boolean)) return Unit
                // A failed fetch becomes null here and writes nothing.
                val data = vm.getUserDataUseCase.getUserData().getOrNull() ?: return Unit
                PreferenceWriter.write(vm.appPreferences.userEntriesKey, data.entries)
            }
            2 -> {
                val model = model as BeginningViewModel
                // The lesson is loaded even when it is not emitted.
                val unlockedResult = model.getLastUnlockedLessonUseCase.getLastUnlockedLesson(false)
                if (animating) {
                    FlowEmitter.emit(model._lesson, unlockedResult.lesson)
                }
            }
            3 -> {
                val model = model as MainViewModel
                val shouldShow = model.shouldShowFeedbackUseCase.shouldShow()
                if (!shouldShow) return Unit
                // The prompt is marked as shown before its effect is emitted, so it is recorded
                // even if collection of the effect never runs.
                PreferenceWriter.write(model.markAsShowedFeedbackUseCase.preferences.showFeedbackKey, false)
                FlowEmitter.emit(model._mainEffect, ActionEffect(MainActionLambda(27)))
            }
            else -> {
                val model = model as NewJourneyViewModel
                // The animating flag is passed through as the use case's Boolean argument here.
                return model.getLastUnlockedLessonUseCase.getLastUnlockedLesson(animating)
            }
        }
        return Unit
    }
}
