/*
 * Carries one analytics event: its type name plus optional maps of event, user, group and group
 * properties, each of which may be null.
 */
package analytics3

internal data class AnalyticsEvent(
    val eventType: String,
    val eventProperties: Map<String, Any?>?,
    val userProperties: Map<String, Any?>?,
    val groups: Map<String, Any?>?,
    val groupProperties: Map<String, Any?>?,
) {
    override fun toString(): String =
        "Event(eventType=$eventType, eventProperties=$eventProperties, userProperties=$userProperties, " +
            "groups=$groups, groupProperties=$groupProperties)"
}
