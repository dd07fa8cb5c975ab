/*
 * Turns a RemoteConfigCache's JSON values into typed app flags and experiment variants. Each
 * getter reads one key and takes the primitive's content. When the key is missing, it falls back
 * to a fixed default. Enum getters match that content against each entry's value. fetch refreshes
 * the cache, while the getters read whatever it currently holds.
 */
package app.config2

import app.model.BeginningVersion
import app.model.ProfileType
import app.remoteconfig.RemoteConfigCache
import kotlinx.serialization.json.jsonPrimitive

// Reads feature flags and A/B test values from the remote config cache.
class RemoteConfigReader(val source: RemoteConfigCache) {
    /** Refreshes the cached values (a no-op within ten minutes of the last refresh). */
    suspend fun fetch() {
        source.fetchAllValues()
    }

    suspend fun getVersesSaveVsCopyVariant(): String {
        // jsonPrimitive throws if the stored element is an object or array; only a missing key
        // reaches the empty-string default.
        return source.getValue("ab_test_verses_save_vs_copy")?.jsonPrimitive?.content ?: ""
    }

    suspend fun getCancelFlowPresence(): ProfileType {
        // A missing key yields Profile, but a present yet unmatched value such as "xyz" yields
        // entries.first(), which is Profile only if Profile is declared first.
        val rawValue = source.getValue("cancel_flow_presence")?.jsonPrimitive?.content ?: return ProfileType.Profile
        return ProfileType.entries.find { it.value == rawValue } ?: ProfileType.entries.first()
    }

    suspend fun getChatSuggestionsVariant(): String {
        return source.getValue("ab_test_ChatSuggestions")?.jsonPrimitive?.content ?: ""
    }

    suspend fun getMinRequiredAppVersion(): String {
        val rawValue = source.getValue("min_required_app_version")?.jsonPrimitive?.content ?: return ""
        return rawValue
    }

    suspend fun getOnboardingTutorialType(): BeginningVersion {
        // Same two-level fallback: a missing key gives FirstStep, while an unknown value gives the
        // first declared entry.
        val rawValue = source.getValue("onboarding_tutorial_type")?.jsonPrimitive?.content ?: return BeginningVersion.FirstStep
        return BeginningVersion.entries.find { it.value == rawValue } ?: BeginningVersion.entries.first()
    }

    suspend fun getReviewScreenType(): String {
        // Unlike the other string getters, a missing key here yields "google_play" rather than an
        // empty string.
        return source.getValue("review_screen_type")?.jsonPrimitive?.content ?: "google_play"
    }

    suspend fun getSubscriptionScreenType(): String {
        return source.getValue("subscription_screen_type")?.jsonPrimitive?.content ?: ""
    }

    suspend fun isUnlimitedDays(): Boolean {
        // toBoolean on a nullable String is true only for "true" in any letter case; a missing
        // key, "1" or "yes" all give false.
        return source.getValue("unlimited_days")?.jsonPrimitive?.content.toBoolean()
    }

    suspend fun isJournalingTabEnabled(): Boolean {
        return source.getValue("journaling_tab_enable")?.jsonPrimitive?.content.toBoolean()
    }

    suspend fun isOnboardingTutorialEnabled(): Boolean {
        return source.getValue("onboarding_tutorial")?.jsonPrimitive?.content.toBoolean()
    }

    suspend fun isUseDeferredAppsflyerInit(): Boolean {
        // A missing key reads as false, so deferred init stays off until the key is set to "true".
        return source.getValue("use_deferred_appsflyer_init")?.jsonPrimitive?.content.toBoolean()
    }
}
