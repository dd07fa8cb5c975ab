/*
 * Action asking to remove the prayer request with a given id. Equality and hash use only the id
 * string, so actions with the same id are equal.
 */
package app.prayers

class RemovePrayer(val prayerId: String) : PrayersListAction {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is RemovePrayer) return false
            if (prayerId != other.prayerId) return false
            return true
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return prayerId.hashCode()
    }

    override fun toString(): String {
        return "RemovePrayer(prayerId=$prayerId)"
    }
}
