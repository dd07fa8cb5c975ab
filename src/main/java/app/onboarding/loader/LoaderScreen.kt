/*
 * Composes the onboarding loader screen: a scrolling ConstraintLayout kept clear of the system
 * bars, which hosts OnboardingLoaderContent with fixed wiring. The start of loading is reported
 * through analyticsAction, and a finished subscription check is sent to handleEvent as EmptyValue.
 */
package app.onboarding.loader

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.events.EmptyValue

@Composable
internal fun LoaderScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // Insets and the 56 dp top padding are applied before fillMaxSize and verticalScroll, so the
    // scrolling area sits inside the padded region.
    ConstraintLayout(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // The remembered refresh state survives recomposition, layout changes are ignored, and the
        // value given to onStartLoading is wrapped with 0 before it reaches analytics.
        OnboardingLoaderContent(
            refreshState = remember { mutableStateOf(Unit) },
            scope = this,
            onLayoutChanged = {},
            onStartLoading = { analyticsAction(AnalyticsQuizStepAction(it, 0)) },
            state = state,
            onSubscriptionStatusChecked = { handleEvent(EmptyValue) },
            variant = 0
        )
    }
}
