/*
 * Event carrying the chosen IdealExperience. Equality, hashing and the printed form all come from
 * that single experience value, so two events with equal experiences are interchangeable.
 */
package app.ui.events

import onboarding.IdealExperience

class OnSelectIdealExperience(val experience: IdealExperience) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectIdealExperience && experience == other.experience
    }

    override fun hashCode(): Int {
        return experience.hashCode()
    }

    override fun toString(): String {
        return "OnSelectIdealExperience(experience=$experience)"
    }
}
