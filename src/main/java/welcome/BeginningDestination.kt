package welcome

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.effects.SideEffectCoroutine
import app.playback.ui.PlaybackCoroutine
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.welcome.BeginningViewModel
import app.prayer.DispatchingThunk
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.analytics.rememberAnalyticsTracker
import app.analytics3.AnalyticsTracker

internal object BeginningDestination : TypedRoute<BeginningArgs>(
    route = "beginning",
    serializer = KotlinSerializer(BeginningArgs.serializer()),
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val nav = LocalNavController.current
        val viewModel: BeginningViewModel = hiltViewModel()
        val analytics: AnalyticsTracker = rememberAnalyticsTracker()

        // The arguments are decoded from this back stack entry's saved arguments.
        val type = getArgs(this).type
        val tutorialType = getArgs(this).tutorialType

        // Keyed on Unit, so it starts once when this entry enters composition and is cancelled
        // when it leaves. Recomposition never restarts it, so it keeps the first type it saw.
        LaunchedEffect(Unit) {
            PlaybackCoroutine(
                viewModel = viewModel,
                type = type,
                analytics = analytics,
                nav = nav,
            )
        }

        // This runs as a separate coroutine alongside the playback one, so neither waits for the
        // other.
        LaunchedEffect(Unit) {
            SideEffectCoroutine(type = type, analytics = analytics)
        }

        // Back presses are consumed on this screen
        BackHandler {
        }

        // Each new progress value recomposes the content below.
        val progress by viewModel.progress.collectAsState()

        BeginningContent(
            type = type,
            tutorialType = tutorialType,
            progress = progress,
            onDispatcherThunk = { DispatchingThunk(viewModel) }
        )
    }
}
