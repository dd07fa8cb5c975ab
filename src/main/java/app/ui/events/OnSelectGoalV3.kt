/*
 * Event for a selected GoalItem. It equals another OnSelectGoalV3 only when both goals are equal,
 * and an OnSelectGoal never matches it because neither class extends the other.
 */
package app.ui.events

import onboarding.GoalItem

class OnSelectGoalV3(val goal: GoalItem) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is OnSelectGoalV3 && goal == other.goal
    }

    override fun hashCode(): Int {
        return goal.hashCode()
    }

    override fun toString(): String {
        return "OnSelectGoalV3(goal=$goal)"
    }
}
