/*
 * Forwards the onboarding view model's error-toast stream to ErrorToastCollector and writes the
 * journal onboarding preference off.
 */
package app.ui.flow

import com.lanrilio.ui.journal.onboarding.JournalOnBoardingViewModel
import data.prefs.StoreHelper

class OnboardingErrorToastCollector(private val model: JournalOnBoardingViewModel) {

    suspend fun collectErrorToasts() {
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        model.showErrorToast.collect(ErrorToastCollector)
    }

    /** Turns the journal onboarding preference off. */
    suspend fun updateAppPreference() {
        StoreHelper.write(model.appPreferences.shouldShowJournalOnboarding, false)
    }
}
