package app.prayer

import feedback.ToastConfig

/**
 * Show toast event
 */
data class ShowToast(val toastConfig: ToastConfig) : BaseEvent()
