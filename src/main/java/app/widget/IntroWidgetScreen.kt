package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import com.lanrilio.widget.IntroWidgetViewModel

internal object IntroWidgetScreen : StaticRoute(route = "intro-widget"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val analytics = rememberAnalyticsTracker()

        val viewModel: IntroWidgetViewModel = hiltViewModel()

        // Unit keys run each effect once on entering composition; recompositions never repeat the
        // log or onScreenShown.
        LaunchedEffect(Unit) {
            analytics.logScreenView(route)
        }

        LaunchedEffect(Unit) {
            viewModel.onScreenShown()
        }

        IntroWidgetContent()
    }
}
