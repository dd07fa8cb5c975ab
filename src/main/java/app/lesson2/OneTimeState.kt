/*
 * Keyed state of a one-time activity: its id, content, key and completion flag. hashCode mixes the
 * same four fields that data-class equality compares, using the factor 31 and its own field order.
 */
package app.lesson2

data class OneTimeState(
    val activityId: String,
    val content: String,
    override val key: String,
    val completed: Boolean
) : Keyed {
    override fun hashCode(): Int {
        var result = activityId.hashCode()
        result = result * 31 + content.hashCode()
        result = result * 31 + completed.hashCode()
        result = result * 31 + key.hashCode()
        return result
    }

    override fun toString(): String =
        "OneTimeState(activityId=$activityId, content=$content, isCompleted=$completed, key=$key)"
}
