/*
 * Event for a chosen Challenge. Two instances are equal, and hash the same, exactly when their
 * challenges are equal.
 */
package app.ui.events

import onboarding.Challenge

class OnSelectChallenge(val challenge: Challenge) : UiEvent() {
    /**
     * The identity check returns true before any field comparison.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectChallenge && challenge == other.challenge
    }

    override fun hashCode(): Int {
        return challenge.hashCode()
    }

    override fun toString(): String {
        return "OnSelectChallenge(challenge=$challenge)"
    }
}
