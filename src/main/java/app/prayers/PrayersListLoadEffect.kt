/*
 * Effect with two branches fixed by its constructor. The list branch, built from an index and a
 * prayers list view model, does nothing on an empty list. Otherwise it makes sure pray info is
 * loaded, posting an error toast and stopping if that fails, and then posts navigation built from
 * the index. The profile branch reads the remote-config presence and the audio-mode access, and
 * writes both into state through modify.
 */
package app.prayers

import app.mvi.ModificationScope
import app.pages.BrideTorRepositoryImpl
import app.coroutines.ValueCallback
import app.experiments.PremiumListeningAccess
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import com.lanrilio.ui.profile.ProfileViewModel
import app.model.ProfileType
import kotlinx.coroutines.CoroutineScope

class PrayersListLoadEffect private constructor(private val kind: Int, private val index: Int, private val viewModel: Any) {
    constructor(index: Int, viewModel: PrayersListViewModel) : this(0, index, viewModel)

    constructor(viewModel: ProfileViewModel) : this(1, 0, viewModel)

    suspend operator fun invoke(effects: ModificationScope, scope: CoroutineScope) {
        if (kind == 0) {
            // The view model is held as Any, so each branch casts it back to the type its
            // constructor accepted. The public constructors always pair kind 0 with a list view
            // model.
            val vm = viewModel as PrayersListViewModel
            val state = effects.getState() as PrayersListState
            if (state.pagingState.items.isEmpty()) {
                return
            }
            // Pray info is loaded first when it is still missing
            val repo = vm.brideTorRepository as BrideTorRepositoryImpl
            if (repo.getPrayInfo().value == null) {
                val result = repo.loadPrayInfo()
                result.exceptionOrNull()?.let {
                    vm.postUiEffect(effects, vm.errorToast(it))
                    return
                }
            }
            vm.postUiEffect(effects, NavigateToEffect(ChapterHeaderItem(index)))
        } else {
            val vm = viewModel as ProfileViewModel
            val isProfile = (vm.remoteConfig.getCancelFlowPresence() == ProfileType.Profile)
            val access = vm.getPremiumListeningAccess.resolveAudioModeAccess() as PremiumListeningAccess
            effects.modify(ValueCallback(kind = 4, flag = isProfile, target = access))
        }
    }
}
