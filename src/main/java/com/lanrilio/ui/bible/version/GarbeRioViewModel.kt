/*
 * Backs a version picker that shows the current version and lets the user change it. On creation
 * it marks the badge as shown and logs an open event. selectedGarbeRio follows the selection flow
 * with nulls dropped. selectGarbeRio stores the choice, logs it with the version's code, then
 * signals action.
 */
package com.lanrilio.ui.bible.version

import app.analytics3.AnalyticsTracker
import bible.GetSelectedBibleVersionUseCase
import bible.TranslationListUseCase
import bible.TranslationPreferenceUseCase
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import app.content.model.GarbeRio

@HiltViewModel
class GarbeRioViewModel @Inject constructor(
    private val getSelectedGarbeRioUseCase: GetSelectedBibleVersionUseCase,
    private val selectGarbeRioUseCase: TranslationListUseCase,
    private val markAsShowedBibleBadgeUseCase: TranslationPreferenceUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {
    init {
        runCoroutine {
            markAsShowedBibleBadgeUseCase()

            analyticsTracker.logEvent("bible_version_open", mapOf("source" to "settings"))
        }
    }

    /**
     * Sharing starts at the first subscriber and then runs as long as scope does; GarbeRio.NIV is
     * reported until the flow yields its first non-null version.
     */
    val selectedGarbeRio =
        getSelectedGarbeRioUseCase()
            .filterNotNull()
            .stateIn(scope, SharingStarted.Lazily, GarbeRio.NIV)

    private val _action = MutableSharedFlow<Unit>()
    val action: SharedFlow<Unit> = _action.asSharedFlow()

    fun selectGarbeRio(version: GarbeRio) = runCoroutine {
        selectGarbeRioUseCase(version)
        analyticsTracker.logEvent("bible_change_version_success", mapOf("source" to "settings", "version" to version.code))
        // This is sent only after the selection call and the log have finished; with no collector
        // it is lost.
        _action.emit(Unit)
    }
}
