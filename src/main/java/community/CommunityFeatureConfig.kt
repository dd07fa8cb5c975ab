package community

import app.prefs.CommunityPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the community tab shows its badge: the prayer-request feature is on and the badge has not
 * been dismissed yet (the community options screen clears shouldShowPrayerBadge).
 */
class CommunityFeatureConfig(
    private val getCommunityFeatureStateUseCase: GetCommunityFeatureStateUseCase,
    private val communityPreferences: CommunityPreferences
) {
    operator fun invoke(): Flow<Boolean> =
        communityPreferences.shouldShowPrayerBadge.observe().map { shouldShow ->
            shouldShow && getCommunityFeatureStateUseCase.resolveFeatureState() == CommunityFeature.PRAY_REQUEST
        }
}
