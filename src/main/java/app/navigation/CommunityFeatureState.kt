package app.navigation

import android.net.Uri
import community.GetCommunityFeatureStateUseCase
import deeplink.DeepLinkManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CommunityFeatureState(
    override val featureConfig: GetCommunityFeatureStateUseCase
) : DeepLinkManager {
    /**
     * A replay of 1 lets late collectors get the latest link at once.
     */
    val deepLinks = MutableSharedFlow<Uri>(replay = 1)
    val state: SharedFlow<Uri> = deepLinks.asSharedFlow()

    override fun dispatchDeeplink(uri: Uri) {
        deepLinks.tryEmit(uri)
    }
}
