/*
 * Carries the Age a user picked as a UiEvent, with equality and hashing based on that age alone.
 */
package app.ui.events

import onboarding.Age

class OnSelectAge(val age: Age) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectAge && age == other.age
    }

    override fun hashCode(): Int {
        return age.hashCode()
    }

    override fun toString(): String {
        return "OnSelectAge(age=$age)"
    }
}
