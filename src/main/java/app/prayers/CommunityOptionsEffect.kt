/*
 * Runs one of two branches, picked by the kind set at construction, and sends the results as UI
 * effects through the view model. Kind 0 opens prayer details from the community tab, but only
 * when the state has inbox requests and pray info is available. Any other kind clears the prayer
 * badge and shows the announcement popup, but only while the announcement preference is still set.
 */
package app.prayers

import app.prayer.PrayerDetailsArgs
import app.ui.dialog.PrayerAnnouncementPopup
import app.navigation3.NavControllerCallback
import app.mvi.ModificationScope
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import data.prefs.read
import data.prefs.write
import kotlinx.coroutines.CoroutineScope

class CommunityOptionsEffect(private val kind: Int, private val viewModel: PrayersListViewModel) {
    suspend operator fun invoke(effects: ModificationScope<PrayersListState, PrayersListAction, PrayersListEffect>, scope: CoroutineScope) {
        if (kind == 0) {
            val state = effects.getState()
            if (!state.hasInboxRequests) {
                return
            }
            val repo = viewModel.brideTorRepository
            // Pray info is fetched only when the repository holds null. A failed load posts an
            // error toast and ends the effect, so navigation is never posted without pray info.
            if (repo.prayInfo.value == null) {
                val result = repo.loadPrayInfo()
                result.exceptionOrNull()?.let {
                    viewModel.postUiEffect(effects, viewModel.errorToast(it))
                    return
                }
            }
            viewModel.postUiEffect(effects, NavigateToEffect(PrayersListViewModel.openDetails(PrayerDetailsArgs(0, true, null, "community_tab"))))
        } else {
            viewModel.communityPreferences.shouldShowPrayerBadge.write(false)
            if (!(viewModel.communityPreferences.shouldShowPrayerAnnouncement.read() as Boolean)) {
                return
            }
            // The flag is cleared before the popup is posted, so later calls return early until
            // something sets the preference true again.
            viewModel.communityPreferences.shouldShowPrayerAnnouncement.write(false)
            viewModel.postUiEffect(effects, NavigateToEffect(NavControllerCallback { PrayerAnnouncementPopup.navigateSimple(it) }))
        }
    }
}
