package app.prayers

import app.coroutines.NavigationAction
import app.mvi.ModificationScope
import app.pages.BrideTorRepositoryImpl
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import data.prefs.read
import data.prefs.write
import kotlinx.coroutines.CoroutineScope

/**
 * kind 0 navigates only when there are inbox requests; any other kind handles the stored
 * pending-navigation flag.
 */
class CommunityOptionsEffect(private val kind: Int, private val viewModel: PrayersListViewModel) {
    suspend operator fun invoke(effects: ModificationScope, scope: CoroutineScope) {
        if (kind == 0) {
            val state = effects.getState() as PrayersListState
            if (!state.hasInboxRequests) {
                return
            }
            val repo = viewModel.brideTorRepository as BrideTorRepositoryImpl
            if (repo.getPrayInfo().value == null) {
                val result = repo.loadPrayInfo()
                // On a failed pray-info load an error toast is posted instead of navigating.
                result.exceptionOrNull()?.let {
                    viewModel.postUiEffect(effects, viewModel.errorToast(it))
                    return
                }
            }
            viewModel.postUiEffect(effects, NavigateToEffect(NavigationAction(27)))
        } else {
            // The reset flag is cleared on every run, even when no navigation is pending.
            viewModel.communityPreferences.shouldShowPrayerBadge.write(false)
            if (!(viewModel.communityPreferences.shouldShowPrayerAnnouncement.read() as Boolean)) {
                return
            }
            // The pending flag is cleared before posting, so one set flag yields one navigation.
            viewModel.communityPreferences.shouldShowPrayerAnnouncement.write(false)
            viewModel.postUiEffect(effects, NavigateToEffect(NavigationAction(28)))
        }
    }
}
