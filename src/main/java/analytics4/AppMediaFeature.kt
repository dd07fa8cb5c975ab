package analytics4

import kotlinx.serialization.Serializable

/** The part of the app a played media item belongs to (analytics and downloads tell them apart). */
@Serializable
enum class AppMediaFeature {
    Prayer,
    Scripture,
    BrideTor,
}
