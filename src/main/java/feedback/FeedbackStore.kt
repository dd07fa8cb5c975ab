/*
 * Builds toast configurations for error, success and info messages, and holds the one currently on
 * screen in Compose state. The public factories (error, success, createHeartInfo) only return a
 * config, while showError, showInfo and setCurrentState publish one to the observable toast state
 * and hideToast clears it. Only one toast is kept at a time, and nothing in this object emits to
 * events.
 */
package feedback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.lanrilio.R
import kotlinx.coroutines.flow.MutableSharedFlow
import app.shape.ButtonLabel

object FeedbackStore {
    /**
     * Backing state for toast; null means nothing is shown, and Compose readers recompose when the
     * value is replaced.
     */
    private val currentState: MutableState<ToastConfig?> = mutableStateOf(null)
    /**
     * Replay is zero, so the one extra buffer slot lets an emitter hand off a config without
     * suspending while a collector is busy.
     */
    val events = MutableSharedFlow<ToastConfig>(extraBufferCapacity = 1)

    /**
     * Every error toast gets the error icon and ERROR type; only the message and optional action
     * vary.
     */
    private fun createError(
        message: ButtonLabel,
        action: ToastAction? = null
    ): ToastConfig {
        return ToastConfig(
            message = message,
            iconRes = R.drawable.ic_error,
            type = MessageType.ERROR,
            action = action
        )
    }

    /**
     * Shared by success, createHeartInfo and showInfo; a null iconRId produces a MESSAGE toast
     * with no icon.
     */
    private fun createInfo(
        message: ButtonLabel,
        iconRId: Int?,
        action: ToastAction?
    ): ToastConfig {
        return ToastConfig(
            message = message,
            iconRes = iconRId,
            type = MessageType.MESSAGE,
            action = action
        )
    }

    fun createHeartInfo(
        message: ButtonLabel,
        iconRId: Int? = R.drawable.ic_heart_hands
    ): ToastConfig {
        return createInfo(
            message, iconRId, null
        )
    }

    fun error(message: ButtonLabel, action: ToastAction? = null): ToastConfig = createError(message, action)

    fun success(message: ButtonLabel, action: ToastAction? = null): ToastConfig = createInfo(message, R.drawable.ic_checkmark_circle, action)

    /** The toast on screen, or null while none is shown. */
    val toast: State<ToastConfig?> get() = currentState

    fun hideToast() {
        currentState.value = null
    }

    /**
     * No queue exists: a second call before hideToast overwrites the first toast.
     */
    fun setCurrentState(state: ToastConfig) {
        currentState.value = state
    }

    fun showError(message: ButtonLabel) {
        setCurrentState(
            createError(message = message)
        )
    }

    fun showInfo(
        message: ButtonLabel,
        iconRId: Int? = R.drawable.ic_heart_hands
    ) {
        setCurrentState(createInfo(message, iconRId, null))
    }
}
