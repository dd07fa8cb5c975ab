package app.navigation

import community.GetCommunityFeatureStateUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CommunityFeatureState(
    val featureStateUseCase: GetCommunityFeatureStateUseCase
) : StoreFactory {
    /**
     * A replay of 1 lets late collectors get the latest feature state at once.
     */
    val mutableState = MutableSharedFlow<CommunityFeatureState2>(replay = 1)
    val state: SharedFlow<CommunityFeatureState2> = mutableState.asSharedFlow()
}
