/*
 * Wraps a toast configuration as a one-off effect. JournalLoader posts it with an error config
 * when the daily question cannot be fetched. Equality and the hash use only the config.
 */
package app.ui.onboarding

import feedback.ToastConfig

class ShowToast(
    val toastConfig: ToastConfig,
) : OnboardingEventBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ShowToast) {
            false
        } else if (toastConfig == other.toastConfig) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return toastConfig.hashCode()
    }

    override fun toString(): String {
        return "ShowToast(toastConfig=$toastConfig)"
    }
}
