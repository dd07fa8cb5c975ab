package app.prayers

import app.data.model.BrideTor

class OnPrayerCreated(val brideTor: BrideTor) : PrayersListAction {
    /**
     * Two actions are equal when their prayer requests are equal, so BrideTor's own equals
     * decides.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is OnPrayerCreated) return false
            if (brideTor != other.brideTor) return false
            return true
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return brideTor.hashCode()
    }

    override fun toString(): String {
        return "OnPrayerCreated(brideTor=" + brideTor + ")"
    }
}
