/*
 * Publishes the main screen's bottom tabs plus two Boolean flows, one for journal onboarding and
 * one for the community badge. A single coroutine started in init updates the streak and, if the
 * journal already has entries, turns journal onboarding off. It then resolves the community
 * feature and publishes the tab list. Until that coroutine finishes, tabs holds an empty list.
 */
package com.lanrilio.ui.main

import com.lanrilio.core.arch.BaseViewModel
import community.CommunityFeature
import community.GetCommunityFeatureStateUseCase
import community.CommunityFeatureConfig as IsCommunityBadgeShownUseCase
import app.config2.RemoteConfigReader
import dagger.hilt.android.lifecycle.HiltViewModel
import data.prefs.write
import javax.inject.Inject
import app.journal.GetJournalEntriesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import app.navigation4.BottomTab
import app.prefs.AppPreferences
import app.streak.StreakTracker as IncreaseActiveDaysUseCase

@HiltViewModel
class BottomNavigationViewModel @Inject constructor(
    isCommunityBadgeShownUseCase: IsCommunityBadgeShownUseCase,
    private val remoteConfig: RemoteConfigReader,
    private val appPreferences: AppPreferences,
    private val getJournalEntriesUseCase: GetJournalEntriesUseCase,
    private val increaseActiveDaysUseCase: IncreaseActiveDaysUseCase,
    private val getCommunityFeatureStateUseCase: GetCommunityFeatureStateUseCase,
) : BaseViewModel() {

    /**
     * Written once, at the end of the init coroutine, so observers first see an empty list.
     */
    private val _tabs: MutableStateFlow<List<BottomTab>> = MutableStateFlow(emptyList())
    val tabs: StateFlow<List<BottomTab>> = _tabs.asStateFlow()

    /**
     * With SharingStarted.Lazily, the preference is first read on the first subscription, and
     * false is reported until then.
     */
    val shouldShowJournalOnboarding: StateFlow<Boolean> =
        appPreferences.shouldShowJournalOnboarding.observe()
            .stateIn(scope, SharingStarted.Lazily, false)

    val shouldCommunityBadge: StateFlow<Boolean> =
        isCommunityBadgeShownUseCase()
            .stateIn(scope, SharingStarted.Lazily, false)

    init {
        runCoroutine {
            // This call is not wrapped, so an exception here skips the journal check and leaves
            // tabs empty.
            increaseActiveDaysUseCase.updateStreak()
            // Failures are swallowed by runCatching, and onboarding then keeps its stored value.
            // Any non-empty result turns it off, because the user has already written entries.
            runCatching { getJournalEntriesUseCase.getEntries(10, null) }
                .onSuccess { entries ->
                    if (entries.isNotEmpty()) {
                        // Because shouldShowJournalOnboarding observes this preference, the write
                        // also reaches the StateFlow above.
                        appPreferences.shouldShowJournalOnboarding.write(false)
                    }
                }

            // Any other CommunityFeature value hides the tab.
            val isCommunityEnabled =
                getCommunityFeatureStateUseCase.resolveFeatureState() == CommunityFeature.PRAY_REQUEST

            // The tab order is fixed. Community sits between Chapters and Journal, and only when
            // its state is PRAY_REQUEST.
            _tabs.value = buildList {
                add(BottomTab.Home)
                add(BottomTab.Chapters)
                // With the feature on, there are seven tabs and Community is third. Otherwise
                // there are six, with Journal third.
                if (isCommunityEnabled) {
                    add(BottomTab.Community)
                }
                add(BottomTab.Journal)
                add(BottomTab.Chat)
                add(BottomTab.Bible)
                add(BottomTab.Profile)
            }

        }
    }
}
