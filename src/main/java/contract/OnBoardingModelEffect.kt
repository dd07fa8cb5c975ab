package contract

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

/** Navigation that the onboarding questionnaire asks of the screen's NavController. */
class OnBoardingModelEffect(val destination: NavControllerCallback) : NavEvent
