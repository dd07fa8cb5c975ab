package com.lanrilio.ui.rate_us

import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import data.prefs.write
import feedback.PreferencesWrapper as MarkAsShowedInternalRateUsScreen
import model.StoreTarget
import app.cache.store.UserRepository

@HiltViewModel
class RateUsViewModel @Inject constructor(
    private val markAsShowedInternalRateUsScreen: MarkAsShowedInternalRateUsScreen,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * No replay: a URL emitted while nothing collects is dropped.
     */
    private val _openStore = MutableSharedFlow<String>()
    val openStore = _openStore.asSharedFlow()

    /**
     * The internal rate screen is not offered again. The store target gets an empty string (the
     * screen opens the store page); the other target gets the invitation link from the backend.
     */
    fun onRateUsClicked(target: StoreTarget) = runCoroutine {
        markAsShowedInternalRateUsScreen.settings.shouldShowInternalRateUsScreen.write(false)
        when (target) {
            StoreTarget.PlayStore -> _openStore.emit("")
            StoreTarget.PlayStoreWithUserId -> _openStore.emit(userRepository.fetchUserProfile())
        }
    }
}
