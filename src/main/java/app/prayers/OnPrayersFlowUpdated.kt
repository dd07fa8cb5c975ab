/*
 * Action that delivers the latest list of prayer requests. Equality and hash go to the list, so
 * two updates with the same elements in the same order are equal.
 */
package app.prayers

import app.data.model.BrideTor

class OnPrayersFlowUpdated(val prayers: List<BrideTor>) : PrayersListAction {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is OnPrayersFlowUpdated) return false
            if (prayers != other.prayers) return false
            return true
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return prayers.hashCode()
    }

    override fun toString(): String {
        return "OnPrayersFlowUpdated(prayers=" + prayers + ")"
    }
}
