package community

import app.prefs.CommunityPreferences

/**
 * Holds the feature-state use case and community preferences; it declares no members of its own.
 */
class CommunityFeatureConfig(
    private val getCommunityFeatureStateUseCase: GetCommunityFeatureStateUseCase,
    private val communityPreferences: CommunityPreferences
)
