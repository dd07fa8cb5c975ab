/*
 * Event carrying the FreeTextAnswer given as lifeFeel. Two events are equal when their answers are
 * equal, and they hash the same way.
 */
package app.ui.events

import onboarding.FreeTextAnswer

class OnSelectLifeFeel(val lifeFeel: FreeTextAnswer) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectLifeFeel && lifeFeel == other.lifeFeel
    }

    override fun hashCode(): Int {
        return lifeFeel.hashCode()
    }

    override fun toString(): String {
        return "OnSelectLifeFeel(lifeFeel=$lifeFeel)"
    }
}
