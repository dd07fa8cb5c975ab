package app.ui.haptics

import android.view.HapticFeedbackConstants

/** A haptic effect of the sign-in screen; value is the HapticFeedbackConstants the view performs. */
open class HapticFeedback2(val value: Int) : HapticFeedbackBase() {
    /** The sign-in was refused. */
    object AnimateSignInFailed : HapticFeedback2(HapticFeedbackConstants.REJECT)

    /** Signed in and the first-run tutorial is due. */
    object NavigateToOnboarding : HapticFeedback2(HapticFeedbackConstants.CONFIRM)

    /** Signed in; the app opens on its main screen. */
    object NavigateToFeatureIntro : HapticFeedback2(HapticFeedbackConstants.CONFIRM)
}
