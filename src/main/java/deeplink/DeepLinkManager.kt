package deeplink

import android.net.Uri
import community.GetCommunityFeatureStateUseCase

/**
 * Takes the links the app is opened with (MainActivity.handleIntent) and hands them to the main
 * screen, which parses them and navigates once a user is signed in.
 */
interface DeepLinkManager {
    /** Decides whether community links (prayer requests) may open. */
    val featureConfig: GetCommunityFeatureStateUseCase

    fun dispatchDeeplink(uri: Uri)
}
