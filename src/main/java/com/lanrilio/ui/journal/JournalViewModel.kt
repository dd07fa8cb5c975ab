/*
 * Drives the journal list screen as an MVI view model that starts from JournalEmpty and reacts to
 * events in handleEvent. Each loading event builds a fresh JournalLoader around this view model
 * and hands it the modification scope. Click events post navigation effects that open the entry
 * screen, the entry menu, onboarding or support. In init, a preference flow is turned into
 * onboarding events, so onboarding opens whenever the stored flag reads true.
 */
package com.lanrilio.ui.journal

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.support.SupportScreen
import app.ui.onboarding.JournalEmpty
import app.ui.onboarding.NavigateToNavigator as JournalNavigate
import journal.LoadDailyQuestion
import journal.LoadEntries
import journal.LoadNextPage
import journal.OnEntryChanged
import app.ui.onboarding.OnEntryMenuClicked
import app.ui.onboarding.OnEntryViewClicked
import app.ui.onboarding.OnEntryEditClicked
import journal.OnFeatureClicked
import app.ui.onboarding.OnOnBoardingStateChanged as OnOnboardingStateChanged
import app.ui.onboarding.OnboardingActionBase
import app.ui.onboarding.OnboardingEventBase
import app.ui.onboarding.OnboardingStateBase
import app.ui.composables.Args as JournalEntryArgs
import app.ui.composables.JournalEntryMode
import app.ui.composables.JournalEntryScreen.Companion.JournalEntryScreen
import app.ui.onboarding.JournalLoader
import journal.menu.JournalEntryMenuDestination
import app.ui.flow.JournalOnBoardingDestination
import app.mvi.ModificationScope
import navigation.navigateTo
import navigation.navigateWithArgs
import app.prefs.AppPreferences
import app.journal.GetDailyReflectionQuestionUseCase
import app.journal.GetJournalEntriesUseCase
import javax.inject.Inject

@HiltViewModel
class JournalViewModel @Inject constructor(
    appPreferences: AppPreferences,
    internal val getDailyReflectionQuestionUseCase: GetDailyReflectionQuestionUseCase,
    internal val getJournalEntriesUseCase: GetJournalEntriesUseCase,
) : MviViewModel<OnboardingActionBase, OnboardingStateBase, OnboardingEventBase>(JournalEmpty) {

    /**
     * Only LoadEntries resets this to zero; OnEntryChanged and LoadNextPage start their loads with
     * whatever count earlier loads left behind.
     */
    internal var consecutiveErrorCount = 0

    init {
        // Each value the preference flow emits is wrapped in OnOnboardingStateChanged, which the
        // branch further down handles.
        collectAsEvent(appPreferences.shouldShowJournalOnboarding.observe()) { shouldShowOnboarding ->
            OnOnboardingStateChanged(shouldShowOnboarding)
        }
    }

    override fun ModificationScope<OnboardingActionBase, OnboardingStateBase, OnboardingEventBase>.handleEvent() {
        when (val event = event) {
            is LoadEntries -> runCoroutine {
                consecutiveErrorCount = 0
                // The counter is cleared first, so this load starts from zero. The loader gets
                // both the modification scope and the receiver that runCoroutine supplies.
                JournalLoader(this@JournalViewModel).load(this@handleEvent, this)
            }

            is LoadDailyQuestion -> runCoroutine {
                JournalLoader(this@JournalViewModel).loadDailyReflectionQuestion(this@handleEvent, this)
            }

            is OnEntryChanged -> runCoroutine {
                JournalLoader(this@JournalViewModel).load(this@handleEvent, this)
            }

            is OnEntryViewClicked -> postUiEffect(
                JournalNavigate {
                    // The referer records how the entry screen was opened: "entry_pop_up" when
                    // asResult is true, otherwise "entry_tap". JournalEntryViewModel sends it with
                    // its analytics events.
                    navigateWithArgs(
                        JournalEntryScreen,
                        it,
                        JournalEntryArgs(
                            event.entry,
                            JournalEntryMode.View,
                            if (event.asResult) "entry_pop_up" else "entry_tap",
                        ),
                    )
                },
            )

            is OnEntryEditClicked -> postUiEffect(
                JournalNavigate {
                    // Opens the same entry screen, but straight into Edit mode, always with
                    // referer "entry_tap".
                    navigateWithArgs(JournalEntryScreen, it, JournalEntryArgs(event.entry, JournalEntryMode.Edit, "entry_tap"))
                },
            )

            is OnEntryMenuClicked -> postUiEffect(
                JournalNavigate {
                    // The menu destination receives the entry itself as its arguments, not a
                    // wrapping Args object.
                    navigateWithArgs(JournalEntryMenuDestination, it, event.entry)
                },
            )

            is LoadNextPage -> runCoroutine {
                JournalLoader(this@JournalViewModel).loadNextPage(this@handleEvent, this)
            }

            is OnOnboardingStateChanged -> {
                // A false value posts nothing, so the list stays where it is.
                if (event.shouldShow) {
                    postUiEffect(JournalNavigate { navigateTo(JournalOnBoardingDestination.instance, it) })
                }
            }

            is OnFeatureClicked -> postUiEffect(
                JournalNavigate { SupportScreen.navigateWithSource(it, "journal") },
            )
        }
    }

    companion object {
        /**
         * Fixed page size of ten entries; it is internal so other code in the module can read it.
         */
        internal const val PageSize = 10
    }
}
