package onboarding.timepicker

import app.onboarding.DispatchAction
import app.permissions.PermissionState
import app.ui.events.OnBoardingState
import app.ui.events.OnPermissionRequested
import app.ui.events.UiEvent
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Continue of the time-picker steps: asks for the notification permission where it is a runtime
 * one and not yet granted (the push time was sent as the wheels moved), then goes to the next step.
 */
fun onContinueClicked(
    scope: CoroutineScope,
    permissionState: PermissionState?,
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    scope.launch {
        if (permissionState != null) {
            if (!permissionState.status.isGranted) permissionState.launchPermissionRequest()
            handleEvent(OnPermissionRequested(permissionState.status.isGranted))
        }
        DispatchAction(analyticsAction, handleEvent, state, 0).invoke()
    }
}
