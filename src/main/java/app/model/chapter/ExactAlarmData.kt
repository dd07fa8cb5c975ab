/*
 * Holds an alarm's trigger time, id and idle flag with value semantics: equals and hashCode both
 * use all three fields, so equal instances hash alike.
 */
package app.model.chapter

class ExactAlarmData(
    val triggerAt: Long,
    val id: String,
    val allowWhileIdle: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExactAlarmData) return false
        return id == other.id && allowWhileIdle == other.allowWhileIdle && triggerAt == other.triggerAt
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + allowWhileIdle.hashCode()
        return 31 * result + triggerAt.hashCode()
    }

    /**
     * toString labels the value "Exact" rather than with the class name.
     */
    override fun toString(): String =
        "Exact(id=$id, allowWhileIdle=$allowWhileIdle, triggerAt=$triggerAt)"
}
