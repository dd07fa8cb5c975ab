package com.lanrilio.ui.rate_us

import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.datetime.Clock
import app.content.model.AppSettings
import rateus.MarkAsShowedInternalRateUsScreen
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
     * Google Play wins when both stores are enabled. With neither enabled, nothing is emitted, but
     * the prompt is still marked as shown.
     */
    fun onRateUsClicked(rateUsType: AppSettings) = runCoroutine {
        if (rateUsType.isGooglePlayEnabled) {
            _openStore.emit(rateUsType.googlePlayUrl)
        } else if (rateUsType.isAppleAppStoreEnabled) {
            _openStore.emit(rateUsType.appleStoreUrl)
        }
        markAsShowedInternalRateUsScreen(true)
        userRepository.setNeedAskUserToRateApp(needAsk = false, lastTimeAsk = Clock.System.now().epochSeconds)
    }
}
