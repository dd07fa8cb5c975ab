/*
 * Picks the active community feature: a stored debug override wins, else the remote flag being
 * true gives PRAY_REQUEST, and false or null gives DISABLED.
 */
package community

import app.config2.GrowthBookManager
import app.state3.SharedHolder
import kotlinx.coroutines.runBlocking

class GetCommunityFeatureStateUseCase(
    private val debugOverrides: SharedHolder,
    private val growthBookManager: GrowthBookManager
) {
    fun resolveFeatureState(): CommunityFeature {
        // A debug override takes precedence over the remote flag
        val override = runBlocking { debugOverrides.getForcedCommunityFeatureState() }
        return if (override != null) {
            // Exact name match; an unrecognised override still falls back to PRAY_REQUEST.
            CommunityFeature.entries.firstOrNull { it.name == override }
                ?: CommunityFeature.PRAY_REQUEST
        } else if (growthBookManager.getBrideTorFlag().value == true) {
            CommunityFeature.PRAY_REQUEST
        } else {
            CommunityFeature.DISABLED
        }
    }
}
