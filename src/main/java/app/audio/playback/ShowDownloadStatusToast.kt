/*
 * Service entry point asking for a toast built from this configuration.
 */
package app.audio.playback

import feedback.ToastConfig

data class ShowDownloadStatusToast(val toastConfig: ToastConfig) : ServiceEntryPoint
