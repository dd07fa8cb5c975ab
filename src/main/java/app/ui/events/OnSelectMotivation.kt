/*
 * Event for one picked motivation AnswerItem. equals checks the class and then the item, and
 * hashCode returns the item's hash so the two stay consistent.
 */
package app.ui.events

import onboarding.AnswerItem

class OnSelectMotivation(val motivation: AnswerItem) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectMotivation && motivation == other.motivation
    }

    override fun hashCode(): Int {
        return motivation.hashCode()
    }

    override fun toString(): String {
        return "OnSelectMotivation(motivation=$motivation)"
    }
}
