/*
 * Hands one untyped value to a callback, and the integer checker, fixed when the object is built,
 * decides how that value is cast and what reaches the callback. Each branch casts p1 to one
 * expected type. It then wraps the value in an event, passes it on unchanged, or pulls out one
 * field or derived value, and calls callback once. The byte branch is the exception and may call
 * it many times. Because instances can be called as functions, one class can serve as many
 * different listeners.
 */
package app.onboarding.time

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import app.io.ByteBuffer2
import app.journal.model.JournalQuestion
import app.onboarding.model.Challenge
import app.onboarding.model.Challenge2
import app.onboarding.model.ConnectGod
import app.onboarding.model.FormEvent
import app.onboarding.model.Topic
import app.password.OnConfirmPasswordChanged
import app.password.OnNewPasswordChanged
import app.ui.components.FormState
import app.ui.components.OnPromptsTypeChanged
import app.ui.components.OnQuestionSelected
import app.ui.events.OnSelectChallenge
import app.ui.events.OnSelectChallengeV3
import app.ui.events.OnSelectConnectGod
import app.ui.events.OnSelectTime
import app.ui.events.TrackingAction
import app.ui.util.PlaybackSpeed

/** Converts a value into the matching event for [callback]; [checker] selects the conversion. */
class ActionMapper(val callback: (Any) -> Unit, val checker: Int) : (Any) -> Any {
    /**
     * If p1 does not have the runtime type that the chosen branch expects, the cast throws
     * ClassCastException before callback runs. Every branch returns Unit except 11, which returns
     * true.
     */
    override fun invoke(p1: Any): Any {
        return when (checker) {
            0 -> {
                val obj = p1 as FormEvent
                callback(OnSelectTime(obj))
                Unit
            }

            1 -> {
                val obj = p1 as Challenge
                callback(OnSelectChallenge(obj))
                Unit
            }

            2 -> {
                val obj = p1 as Challenge2
                callback(OnSelectChallengeV3(obj))
                Unit
            }

            3 -> {
                val obj = p1 as Topic
                callback(TrackingAction(obj))
                Unit
            }

            // Branches 4 and 5 send the same OnSelectConnectGod event.
            4 -> {
                val obj = p1 as ConnectGod
                callback(OnSelectConnectGod(obj))
                Unit
            }

            5 -> {
                val obj = p1 as ConnectGod
                callback(OnSelectConnectGod(obj))
                Unit
            }

            6 -> {
                val obj = p1 as String
                callback(obj)
                Unit
            }

            7 -> {
                val obj = p1 as FormState
                callback(OnPromptsTypeChanged(obj))
                Unit
            }

            8 -> {
                val obj = p1 as JournalQuestion
                callback(OnQuestionSelected(obj))
                Unit
            }

            9 -> {
                val obj = p1 as Float
                // The float is truncated toward zero before the match, so 1.9f is compared as 1.
                // If no entry's value equals the result, NORMAL is sent instead.
                val speed = PlaybackSpeed.entries.find { it.value == obj.toInt() }
                    ?: PlaybackSpeed.NORMAL
                callback(speed)
                Unit
            }

            10 -> {
                val obj = p1 as IntSize
                // Only the height in pixels is forwarded, and the width is dropped.
                callback(obj.height)
                Unit
            }

            11 -> {
                val obj = p1 as ByteBuffer2
                // Each byte goes to the callback in its own call, in read order, until the buffer
                // reports that it is exhausted. A buffer that is already exhausted triggers no
                // calls but still returns true.
                while (!obj.exhausted()) {
                    callback(obj.readByte())
                }
                true
            }

            12 -> {
                val obj = p1 as String
                callback(obj)
                Unit
            }

            13 -> {
                val obj = p1 as String
                callback(obj)
                Unit
            }

            14 -> {
                val obj = p1 as FocusState
                // Only the hasFocus flag is sent, not the whole FocusState.
                callback(obj.hasFocus)
                Unit
            }

            15 -> {
                val obj = p1 as TextFieldValue
                callback(obj)
                Unit
            }

            16 -> {
                val obj = p1 as String
                callback(OnNewPasswordChanged(obj))
                Unit
            }

            else -> {
                // Any checker outside 0 through 16, negative values included, lands here and
                // treats p1 as the confirm-password text.
                val obj = p1 as String
                callback(OnConfirmPasswordChanged(obj))
                Unit
            }
        }
    }

}
