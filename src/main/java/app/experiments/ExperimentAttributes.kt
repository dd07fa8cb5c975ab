/*
 * Gathers the current experiment and feature-flag assignments into one string-keyed map. Values
 * come from the two variant use cases, from two remote config sources and from GrowthBook.
 * Booleans become "true" or "false" strings, and enum-like variants contribute their value
 * property.
 */
package app.experiments

import app.config2.GrowthBookManager
import app.config2.RemoteConfigReader
import app.remoteconfig2.RemoteConfigHolder

class ExperimentAttributes(
    val remoteConfig: RemoteConfigReader,
    val getSubscriptionScreenTypeUseCase: SubscriptionScreenTypeUseCase,
    val getChatScreenVersionUseCase: ChatScreenVersionUseCase,
    val featureFlagRepository: RemoteConfigHolder,
    val growthBookManager: GrowthBookManager,
) {
    /**
     * The suspend calls run one after another in the order written, so a slow source delays the
     * whole map.
     */
    suspend fun collectAttributes(): Map<String, Any?> {
        // Both use cases fall back to a default variant for empty or unknown config, so these
        // entries hold a known variant's value.
        val subscriptionScreenType = getSubscriptionScreenTypeUseCase.execute().value
        val chatSuggestionsAbValue = getChatScreenVersionUseCase().value

        // Check if onboarding tutorial feature is enabled
        val onboardingWelcomeAbValue =
            featureFlagRepository.remoteConfig.isOnboardingTutorialEnabled().toString()
        // Add versesSaveVsCopy feature flag
        val versesSaveVsCopyAbValue = remoteConfig.getVersesSaveVsCopyVariant()

        // Add unlimitedDays feature flag
        val unlimitedDaysAbValue = remoteConfig.isUnlimitedDays().toString()

        // Add cancel flow presence feature flag
        val cancelFlowPresenceValue = remoteConfig.getCancelFlowPresence().value

        // Add onboarding tutorial type feature flag
        val onboardingTutorialTypeValue = remoteConfig.getOnboardingTutorialType().value

        // Add journaling tab feature flag
        val isJournalingTabEnabledValue = remoteConfig.isJournalingTabEnabled().toString()

        // GrowthBook flags, keyed by flag key
        val growthBookFlags: Map<String, String> = listOf(
            growthBookManager.getBrideTorFlag(),
            growthBookManager.getOnboardingWelcomeFlag(),
        ).associate { flag -> flag.key to flag.value.toString() }

        // The plus operator adds the GrowthBook entries last, so a GrowthBook flag whose key
        // equals a fixed key replaces that entry. When two GrowthBook flags share a key, associate
        // keeps the later one.
        return mapOf(
            "subscription_screen_type" to subscriptionScreenType,
            "ab_test_ChatSuggestions" to chatSuggestionsAbValue,
            "onboarding_tutorial" to onboardingWelcomeAbValue,
            "ab_test_verses_save_vs_copy" to versesSaveVsCopyAbValue,
            "unlimited_days" to unlimitedDaysAbValue,
            "cancel_flow_presence" to cancelFlowPresenceValue,
            "onboarding_tutorial_type" to onboardingTutorialTypeValue,
            "is_journaling_tab_enabled" to isJournalingTabEnabledValue,
        ) + growthBookFlags
    }
}
