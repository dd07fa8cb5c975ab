/*
 * Event wrapping a FormEvent picked as the time answer, with equality and hashing delegated to
 * that FormEvent.
 */
package app.ui.events

import onboarding.FormEvent

class OnSelectTime(val time: FormEvent) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectTime && time == other.time
    }

    override fun hashCode(): Int {
        return time.hashCode()
    }

    override fun toString(): String {
        return "OnSelectTime(time=$time)"
    }
}
