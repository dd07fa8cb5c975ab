/*
 * Event for one selected goal AnswerOption, with value equality on the goal so repeated picks
 * compare equal.
 */
package app.ui.events

import onboarding.AnswerOption

class OnSelectGoal(val goal: AnswerOption): UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectGoal && goal == other.goal
    }

    override fun hashCode(): Int {
        return goal.hashCode()
    }

    override fun toString(): String {
        return "OnSelectGoal(goal=$goal)"
    }
}
