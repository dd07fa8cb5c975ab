/*
 * Event holding the picked Gender. Instances with equal genders are equal and share a hash code.
 */
package app.ui.events

import onboarding.Gender

class OnSelectGender(val gender: Gender) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectGender && gender == other.gender
    }

    override fun hashCode(): Int {
        return gender.hashCode()
    }

    override fun toString(): String {
        return "OnSelectGender(gender=$gender)"
    }
}
