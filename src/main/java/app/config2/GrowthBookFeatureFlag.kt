package app.config2

/**
 * GrowthBook feature flag wrapper
 */
data class GrowthBookFeatureFlag(
    val key: String,
    val value: Any?
)
