/*
 * Navigation route whose entry shows the audio announcement card and pops the back stack when its
 * button is pressed.
 */
package app.narrator

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

class PremiumAnnouncementDialog(path: String) : StaticRoute(path), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navigator = LocalNavController.current
        AudioPremiumAnnouncementContent(
            onGotItClicked = { navigator.popBackStack() },
        )
    }

    companion object {
        /**
         * Single shared instance bound to the fixed route path.
         */
        val premiumAudioAnnouncement = PremiumAnnouncementDialog("premium-audio-announcement")
    }
}
