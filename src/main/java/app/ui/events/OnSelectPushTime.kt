/*
 * Event holding the LocalTime chosen for pushTime. LocalTime compares by value, so two events for
 * the same clock time are equal.
 */
package app.ui.events

import java.time.LocalTime

class OnSelectPushTime(val pushTime: LocalTime) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectPushTime && pushTime == other.pushTime
    }

    override fun hashCode(): Int {
        return pushTime.hashCode()
    }

    override fun toString(): String {
        return "OnSelectPushTime(pushTime=$pushTime)"
    }
}
