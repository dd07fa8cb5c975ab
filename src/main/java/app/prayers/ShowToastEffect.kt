/*
 * Effect asking the screen to show a toast with a given configuration. Equality and hash depend
 * only on that config, so equal configs make equal effects.
 */
package app.prayers

import feedback.ToastConfig

class ShowToastEffect(val config: ToastConfig) : PrayersListEffect() {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is ShowToastEffect) return false
            if (config != other.config) return false
            return true
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun toString(): String {
        return "ShowToast(config=" + config + ")"
    }
}
