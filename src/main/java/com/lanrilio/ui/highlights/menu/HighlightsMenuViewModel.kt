/*
 * Backs the menu for one text highlight. The highlight is decoded from the "args" navigation
 * argument and seeds the initial state with isLoading false. Each event goes to a new
 * HighlightsMenuEffectHandler inside a coroutine started with progress, and doOnProgressChanged
 * turns that progress into isLoading. The handler receives this ViewModel, so it can reach the
 * injected collaborators, which are public vals for that reason.
 */
package com.lanrilio.ui.highlights.menu

import androidx.lifecycle.SavedStateHandle
import navargs.decodeArguments
import app.analytics3.AnalyticsTracker
import app.journal.domain.DebugMetaCacheStore
import app.journal.domain.JournalItemsProvider
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import app.highlights.TextHighlight
import app.coroutine.continuation.LessonUseCase
import highlights.actions.AbstractNavigationListener
import highlights.actions.HighlightsMenuEffectHandler
import highlights.actions.HighlightsMenuState
import highlights.actions.OnMenuItemClicked
import app.mvi.ModificationScope
import app.prefs.AppPreferences
import app.highlight.domain.HighlightSource
import javax.inject.Inject

@HiltViewModel
class HighlightsMenuViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val deleteHighlightUseCase: HighlightSource,
    val getLessonUseCase: LessonUseCase,
    val updateBibleReaderStateUseCase: DebugMetaCacheStore,
    val getBibleDataUseCase: JournalItemsProvider,
    val analyticsTracker: AnalyticsTracker,
    val appPreferences: AppPreferences,
) : MviViewModel<HighlightsMenuState, OnMenuItemClicked, AbstractNavigationListener>(
    initialState = HighlightsMenuState(isLoading = false, highlight = decodeHighlight(savedStateHandle)),
) {

    /**
     * Decodes the same argument string a second time instead of reading it from state, so this
     * value and the initial state's highlight come from two separate decodings.
     */
    val args: TextHighlight = decodeHighlight(savedStateHandle)

    val highlight: TextHighlight = args

    /**
     * Copies the progress flag into isLoading, so the state shows loading while work started with
     * withProgress = true is running.
     */
    override fun ModificationScope<HighlightsMenuState, OnMenuItemClicked, AbstractNavigationListener>.doOnProgressChanged(
        progress: Boolean,
    ) {
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<HighlightsMenuState, OnMenuItemClicked, AbstractNavigationListener>.handleEvent() {
        // Captures the current event in a local before the coroutine starts, so the handler gets
        // the event that triggered this call.
        val event = event
        runCoroutine(withProgress = true) {
            // Builds a handler for each event, then invokes it with this ModificationScope.
            HighlightsMenuEffectHandler(event, this@HighlightsMenuViewModel)(this@handleEvent)
        }
    }

    companion object {
        // Reads the "args" navigation argument as the route encoded it (navargs.encodeArguments).
        private fun decodeHighlight(savedStateHandle: SavedStateHandle): TextHighlight {
            // Wraps the generated TextHighlight serializer in the NavArgumentsSerializer type that
            // decodeArguments takes.
            val serializer: NavArgumentsSerializer<TextHighlight> =
                KotlinPolymorphSerializer(TextHighlight.serializer())
            // Runs during construction, so a missing key throws and creating the ViewModel fails.
            val arguments = savedStateHandle.get<String>("args")
                ?: throw IllegalStateException("arguments not found for key: args")
            return decodeArguments(arguments, serializer)
        }
    }
}
