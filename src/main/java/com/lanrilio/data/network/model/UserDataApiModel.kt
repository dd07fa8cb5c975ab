/*
 * Serializable per-user state payload; every field except isOnboardingPassed is nullable, so
 * readers must handle absent values.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class UserDataApiModel(
    val isOnboardingPassed: Boolean,
    val subscription: SubscriptionStatusApiModel?,
    val isLastJournalAnswerLegacy: Boolean?,
    val userFeatures: List<String>?,
) {
    companion object
}
