/*
 * Action for a tap on a prayer request at a list position. Two actions are equal only when both
 * the prayer and the index match.
 */
package app.prayers

import app.data.model.BrideTor

class OnPrayerClicked(val prayer: BrideTor, val index: Int) : PrayersListAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnPrayerClicked) return false

        if (prayer != other.prayer) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = prayer.hashCode()
        // With a prayer hash of 2 and index 3, the result is 31 * 2 + 3 = 65, and Int overflow
        // simply wraps.
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        return "OnPrayerClicked(prayer=$prayer, index=$index)"
    }
}
