/*
 * An effect whose toast config the prompts screen passes to FeedbackStore.setCurrentState.
 */
package app.ui.components

import feedback.ToastConfig

data class ShowToast(val toastConfig: ToastConfig) : EventBase()
