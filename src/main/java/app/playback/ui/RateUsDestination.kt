package app.playback.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.content.model.AppSettings
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.ui.compose.collectAsEffect
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.rate_us.RateUsViewModel
import model.StoreTarget

/**
 * The internal rate-us screen, for the store that [AppSettings] names: rating opens the app's
 * store page (Google Play) or the invitation link the backend gives (Trustpilot), then the screen
 * closes; "not now" only closes it.
 */
object RateUsDestination : TypedRoute<AppSettings>("rate-us", KotlinSerializer(AppSettings.serializer())), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val context = LocalContext.current
        val viewModel = hiltViewModel<RateUsViewModel>()
        val appSettings = getArgs(this)
        viewModel.openStore.collectAsEffect { link ->
            val uri = Uri.parse(link.ifEmpty { "market://details?id=${context.packageName}" })
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
            navController.popBackStack()
        }
        RateUsContent(
            appSettings,
            onPrimaryAction = {
                viewModel.onRateUsClicked(if (appSettings == AppSettings.GooglePlay) StoreTarget.PlayStore else StoreTarget.PlayStoreWithUserId)
            },
            onSecondaryAction = { navController.popBackStack() },
        )
    }
}
