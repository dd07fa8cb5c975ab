/*
 * Event for a chosen ChallengeV3 answer, compared and hashed only by that challenge, so equal
 * picks produce equal events.
 */
package app.ui.events

import onboarding.ChallengeV3

class OnSelectChallengeV3(val challenge: ChallengeV3) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectChallengeV3 && challenge == other.challenge
    }

    override fun hashCode(): Int {
        return challenge.hashCode()
    }

    override fun toString(): String {
        return "OnSelectChallengeV3(challenge=$challenge)"
    }
}
