/*
 * Checks the MviViewModel base class through a small counter view model. Events are reduced into
 * state inside ModificationScope, a transaction applies its queued changes together, and a failing
 * coroutine reports progress on and off and then reaches doOnError. The tests assert right after
 * handleEventAsync returns, so they rely on it finishing the event's work first.
 */
package com.lanrilio.core.mvi

import app.mvi.ModificationScope
import app.mvi.NavEvent
import app.mvi.UiEvent
import app.mvi.UiState
import app.result.ExceptionResult
import app.result.ResultFailure
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MviViewModelTest {

    data class CounterState(val count: Int = 0, val loading: Boolean = false, val error: ResultFailure? = null) : UiState

    sealed interface CounterEvent : UiEvent {
        data object Increment : CounterEvent
        data class AddTwiceInTransaction(val step: Int) : CounterEvent
        data object Fail : CounterEvent
    }

    object NoEffect : NavEvent

    class CounterViewModel : MviViewModel<CounterState, CounterEvent, NoEffect>(CounterState(), logger = null) {
        /**
         * Records each flag passed to doOnProgressChanged, in order, so a test can see the start
         * and the end of work run with progress.
         */
        val progress = mutableListOf<Boolean>()

        override fun ModificationScope<CounterState, CounterEvent, NoEffect>.doOnProgressChanged(progress: Boolean) {
            this@CounterViewModel.progress += progress
        }

        override fun ModificationScope<CounterState, CounterEvent, NoEffect>.doOnError(appError: ResultFailure) {
            changeState { copy(error = appError) }
        }

        override fun ModificationScope<CounterState, CounterEvent, NoEffect>.handleEvent() {
            when (val e = event) {
                CounterEvent.Increment -> changeState { copy(count = count + 1) }
                is CounterEvent.AddTwiceInTransaction -> runCoroutineTransactional {
                    it.modify { copy(count = count + e.step) }
                    it.modify { copy(count = count + e.step) }
                    // Inside the transaction the queued changes are already visible.
                    check(it.state.count == state.count + 2 * e.step)
                }
                // With withProgress = true the base class is expected to report true before the
                // block and false after it fails. The thrown IOException becomes the failure
                // handed to doOnError.
                CounterEvent.Fail -> runCoroutine(withProgress = true) { throw IOException("offline") }
            }
        }
    }

    @Test
    fun eventsReduceState() = runBlocking {
        val model = CounterViewModel()
        model.handleEventAsync(CounterEvent.Increment)
        model.handleEventAsync(CounterEvent.AddTwiceInTransaction(5))
        // Worked through: 0, plus 1 from Increment, then plus 5 twice in the transaction, gives
        // 11.
        assertEquals(11, model.uiState.value.count)
    }

    @Test
    fun failedWorkReachesDoOnErrorAndEndsProgress() = runBlocking {
        val model = CounterViewModel()
        model.handleEventAsync(CounterEvent.Fail)
        // The IOException arrives wrapped as an ExceptionResult in the error field that doOnError
        // set.
        assertTrue(model.uiState.value.error is ExceptionResult)
        assertEquals(listOf(true, false), model.progress)
    }
}
