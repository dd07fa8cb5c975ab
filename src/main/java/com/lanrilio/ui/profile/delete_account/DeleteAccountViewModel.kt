/*
 * Deletes the account through the injected use case. When the use case reports success, it logs an
 * event and signals the screen. The screen then opens the confirmation route with the whole back
 * stack removed.
 */
package com.lanrilio.ui.profile.delete_account

import app.analytics3.AnalyticsTracker
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.navigation.NavController
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.coroutines.continuations.LogoutUseCase

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val deleteUserUseCase: LogoutUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * With no replay or buffer, a success emitted while exitOnSuccess is not collecting is lost.
     */
    private val _successful = MutableSharedFlow<Unit>()
    val successful: SharedFlow<Unit> = _successful.asSharedFlow()

    fun deleteAccount() {
        runCoroutine(withProgress = true) {
            if (deleteUserUseCase.logout()) {
                analyticsTracker.logEvent("account_deleted", null)
                _successful.emit(Unit)
            }
        }
    }

    /** After a successful delete, opens the confirmation with nothing left behind it. */
    suspend fun exitOnSuccess(navController: NavController): Nothing = successful.collect {
        // Popping inclusively up to the graph's own id empties the back stack, so Back cannot
        // return to the screens of the deleted account.
        navController.navigate("delete-account-confirmed") { popUpTo(navController.graph.id) { inclusive = true } }
    }
}
