package app.navigation2

import androidx.navigation.NavController
import app.content.model.AppSettings
import app.navigation3.NavControllerCallback
import app.playback.ui.RateUsDestination

/**
 * After a rating: the rate-us screen replaces the feedback screen when the user is due to be asked
 * ([isRatePopupAvailable]); otherwise the feedback screen is closed.
 */
class PopOrNavigateAction(
    private val isRatePopupAvailable: Boolean,
    private val scope: Any?,
    private val storeType: AppSettings,
) : NavControllerCallback {
    override fun attach(navController: NavController) {
        navController.popBackStack()
        if (isRatePopupAvailable) RateUsDestination.navigate(navController, storeType)
    }
}
